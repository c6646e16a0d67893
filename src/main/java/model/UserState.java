package model;

/**
 * A player's place at the end of a solo game; Playing sends the list to WinnerSolo as Gson JSON
 * ("WINNER_INFO") and each row of the winner list shows one.
 */
public class UserState {
    /** 1 is the player. */
    public int seatId;
    public int avatarRes;
    public int total;
    public String name;
    /** 1 for the highest total; equal totals share a rank. */
    public int rank;
    /** Coins won. */
    public long bonus;

    /**
     * rank and bonus start at 0 and are set later; rank 0 shows no trophy in WinnerSolo.
     */
    public UserState(int seatId, int avatarRes, int total, String name) {
        this.seatId = seatId;
        this.avatarRes = avatarRes;
        this.total = total;
        this.name = name;
    }
}
