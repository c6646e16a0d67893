package card.game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import model.BidInfo;

/**
 * The round as Playing keeps it: the four hands, the trick, lead and trump suits, the bidding and
 * whose turn it is. One instance, shared with GameState.
 */
public class RoundState {

    public static RoundState instance;

    public static final String ORDER_UP = "order_up";
    public static final String ORDER_DOWN = "order_down";
    public static final String ORDER_NO_TRUMP = "order_no_trump";

    // hands by seat: 1 is the player at the bottom, play goes 1, 2, 3, 4
    public ArrayList<String> playerCards = new ArrayList<>();
    public ArrayList<String> seat2Cards = new ArrayList<>();
    public ArrayList<String> seat3Cards = new ArrayList<>();
    public ArrayList<String> seat4Cards = new ArrayList<>();

    public ArrayList<String> trickCards = new ArrayList<>();
    public ArrayList<String> allPlayedCards = new ArrayList<>();
    public ArrayList<String> losingCards = new ArrayList<>();
    public ArrayList<String> referenceCards = new ArrayList<>();

    // "N" is no suit led / no trump
    public String leadSuit = "N";
    public String trumpSuit = "N";
    // order of the highest bid, "" while there is none; pendingOrder is the up/down of a no-trump bid
    public String bidOrder = "";
    public String pendingOrder = "";

    public boolean noTrump;
    public boolean trumpChosen;
    public boolean active;

    public int bidWinnerSeat;
    public int firstSeatIndex;
    public int turn;
    public int leadSeat;
    public int trickCount;
    public int currentTurn;
    public int currentBid;
    public int bidValue;
    public int bidWinner;

    // per seat, the suits it has shown void in
    public boolean[] voidSuitsSeat1 = new boolean[4];
    public boolean[] voidSuitsSeat2 = new boolean[4];
    public boolean[] voidSuitsSeat3 = new boolean[4];
    public boolean[] voidSuitsSeat4 = new boolean[4];

    public Random random = new Random();

    /**
     * A bot's bid from its hand: books over six, 3 to 7, counting its jokers and its high cards
     * (queen, king, ace) uptown or its low cards (ace, 2, 3) downtown. A bid that would not top
     * highestBid passes. A hand without jokers but with three aces bids no trump, and then lays its
     * jokers away with the kitty.
     */
    public BidInfo computeBid(ArrayList<String> hand, int highestBid) {
        // Aces count both uptown and downtown; jokers (15 and up) count in all three.
        int up = 0, down = 0, jokers = 0, aces = 0;
        for (String code : hand) {
            int rank = new Card(code).getRank();
            if (rank >= 12) up++;
            if (rank >= 14 || rank <= 3) down++;
            if (rank >= 15) jokers++;
            if (rank == 14) aces++;
        }
        BidInfo bid = new BidInfo();
        bid.suit = longestSuit(hand);
        // Two books less than the cards counted, capped at 7. Example: up 6, down 4 gives 4.
        bid.amount = Math.min(Math.max(up, down) - 2, 7);
        // Must top highestBid strictly: with highestBid 4, an amount of 4 passes.
        if (bid.amount < 3 || bid.amount <= highestBid) {
            bid.amount = 0;
            bid.passed = true;
            return bid;
        }
        bid.noTrump = jokers == 0 && aces >= 3;
        bid.swapJokers = bid.noTrump;
        if (bid.noTrump) bid.suit = "N";
        // A tie between up and down bids uptown.
        bid.order = bid.noTrump ? ORDER_NO_TRUMP : up >= down ? ORDER_UP : ORDER_DOWN;
        return bid;
    }

    // the suit the hand holds most cards of: the trump a bot names with its bid
    private String longestSuit(ArrayList<String> hand) {
        // An empty hand names S.
        String longest = "S";
        int most = -1;
        for (String suit : new String[]{"S", "F", "L", "K"}) {
            int count = 0;
            for (String code : hand) {
                if (code.startsWith(suit)) count++;
            }
            // Strictly more, so a tie goes to the earlier suit in S, F, L, K order.
            if (count > most) {
                most = count;
                longest = suit;
            }
        }
        return longest;
    }

    public boolean containsCard(ArrayList<String> cards, String code) {
        for (String card : cards) {
            // Substring match, not equality: any card whose code holds code counts.
            if (card.contains(code))
                return true;
        }
        return false;
    }

    // the first card of the given suit and rank, null when there is none
    public String findCard(ArrayList<String> cards, String suit, String rank) {
        for (String card : cards) {
            // Every code must hold a "-", or parts[1] throws.
            String[] parts = card.split("-");
            if (parts[0].equals(suit) && parts[1].equals(rank))
                return card;
        }
        return null;
    }

    // true when a card of the rank is in the trick or among the reference cards
    public boolean hasRank(ArrayList<String> trick, ArrayList<String> reference, String rank) {
        // A copy, so the caller's trick list is not extended with the reference cards.
        ArrayList<String> cards = new ArrayList<>(trick);
        cards.addAll(reference);
        for (String card : cards) {
            if (card.split("-")[1].equals(rank))
                return true;
        }
        return false;
    }

    /**
     * The bid winner takes the kitty into the hand and lays away as many of its weakest cards for
     * the contract; those make the new kitty. Jokers are kept.
     */
    public String[] takeKitty(String[] kitty, ArrayList<String> hand) {
        // Only non-null kitty slots count, and as many cards are laid away.
        int count = 0;
        for (String card : kitty) {
            if (card != null) {
                hand.add(card);
                count++;
            }
        }
        ArrayList<Card> cards = new ArrayList<>();
        for (String card : hand) {
            cards.add(new Card(card));
        }
        // Weakest first; the sort is stable, so equal strengths keep hand order. Depends on
        // bidOrder being set before this call.
        Collections.sort(cards, (a, b) -> strength(a) - strength(b));
        String[] away = new String[count];
        for (int i = 0; i < count; i++) {
            away[i] = cards.get(i).getText();
            // The hand changes in place: kitty added above, the laid-away cards removed here.
            hand.remove(away[i]);
        }
        return away;
    }

    // higher is stronger: downtown the ace, 2 and 3 are the best plain cards, jokers top both ways
    private int strength(Card card) {
        // Jokers (15 and 16) and the ace keep their rank, so they top both orders.
        if (card.getRank() >= 14 || !bidOrder.equals(ORDER_DOWN))
            return card.getRank();
        // Downtown: 2 gives 13, 3 gives 12, king gives 2.
        return 15 - card.getRank();
    }
}
