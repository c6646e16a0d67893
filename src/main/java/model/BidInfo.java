package model;

/**
 * One seat's bid in the bidding of a hand.
 */
public class BidInfo {
    /** The number of books bid; 0 when none. */
    public int amount;
    /** "order_up", "order_down", "order_no_trump" or "" before one is chosen. */
    public String order = "";
    /** The trump suit code the bid names. */
    public String suit;
    public boolean passed;
    public boolean noTrump;
    public boolean forcedUp;
    public boolean canBid;
    public boolean pending;
    public boolean active;
    public boolean swapJokers;
}
