package model;

/**
 * The score of one round. Playing keeps the list and sends it to ScoreBoard as Gson JSON under
 * "DATA", so these names are the JSON's names. Seats: 1 is the player, 2 left, 3 top, 4 right;
 * team one is seats 1 and 3.
 */
public class RoundResult {
    /** The trump suit code, "N" for no trump. */
    public String trump;
    /** The game's target, e.g. "(7)" or "(-5/5)". */
    public String totalPoints;

    // Team games
    public int teamOneScore;
    /**
     * Team two is seats 2 and 4.
     */
    public int teamTwoScore;
    /** The team that won the bid, 1 or 2. */
    public int bidTeam;
    /** The points the bid won (negative when it failed). */
    public int bidAmount;
    public int dealerId;
    public int myTotal;
    public int opponentTotal;

    // Per seat
    public int tricks1, tricks2, tricks3, tricks4;
    public String playerName1, playerName2, playerName4;
    /** Solo games: this round's points and the running totals. */
    public int roundPoints1, roundPoints2, roundPoints3, roundPoints4;
    /**
     * The running totals including this round.
     */
    public int points1, points2, points3, points4;
    /** The bid per seat, e.g. "8[img src=uparrow/]", "-" for none. */
    public String bid1, bid2, bid3, bid4;
    public int avatarRes2, avatarRes3, avatarRes4;
    public long coins;
    public int hasBonus;
}
