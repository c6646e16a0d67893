package model;

/**
 * The table a game is played at; DashBoard and PrivateTable put it in QuavoniaHelper.playerList
 * and Playing takes it from there.
 */
public class GameSettings {
    public String name;
    /** The bet the table is played for. */
    public long chips;
    /** The chips a player needs to sit down. */
    public long minChips;
    /** The score that ends the game, e.g. 7 for "-7/7". */
    public int points;
    /** The chips added to the balance on a won game. */
    public long prize;
}
