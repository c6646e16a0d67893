package card.game;

import java.util.ArrayList;

/**
 * Shared game view used by CardStrategy: trick-so-far in currentTrick, led suit, trump suit and the
 * cards out of play (played tricks, laid-away kitty) in cards.
 */
public class GameState {

    public ArrayList<String> currentTrick = new ArrayList<>();
    public String currentSuit = "N";
    public String trumpSuit = "N";
    public ArrayList<Card> cards = new ArrayList<>();

    public boolean leading = false;
    public boolean controlling = false;
    public boolean started = false;
    public boolean trumpChosen = false;
    public boolean goingAlone = false;
    // the bots play a whist hand by CardRanker (no trump, uptown)
    public boolean useRanker = false;
    public RoundState sharedRound;

    public static GameState instance;

    /**
     * Every GameState shares the single RoundState instance, creating it on first use, so sharedRound
     * data is global.
     */
    public GameState(){
        if(RoundState.instance == null){
            RoundState.instance = new RoundState();
        }
        sharedRound = RoundState.instance;
    }

    public static GameState getInstance(){
        if(instance == null){
            instance = new GameState();
        }
        return instance;
    }

    public ArrayList<Card> filterByRank(ArrayList<Card> cards, int rank){
        ArrayList<Card> ofRank = new ArrayList<>();

        for(Card card : cards){
            if(card.getRank() == rank)
                ofRank.add(card);
        }

        return ofRank;
    }

    /**
     * A joker ("J") counts as holding the given rank in the trump suit, so isOutOfPlay(trump, 16) is
     * true when a joker of rank 16 is out of play.
     */
    public boolean isOutOfPlay(String suit, int rank){
        for(int i = 0; i < this.cards.size(); i++){
            if((this.cards.get(i).getSuit().equals(suit) ||
                    (suit.equals(trumpSuit) && this.cards.get(i).getSuit().equals("J"))) && cards.get(i).getRank() == rank)
                return true;
        }

        return false;
    }

    public ArrayList<Card> filterBySuit(ArrayList<Card> cards, String suit){
        ArrayList<Card> ofSuit = new ArrayList<>();

        for(Card card : cards){
            // Jokers are treated as members of the trump suit here, matching isOutOfPlay().
            if(card.getSuit().equals(suit) || (suit.equals(trumpSuit) && card.getSuit().equals("J")))
                ofSuit.add(card);
        }

        return ofSuit;
    }

    public boolean containsJoker(ArrayList<Card> cards){
        for(Card card : cards){
            if(card.getSuit().equals("J")){
                return true;
            }
        }
        return false;
    }

    /**
     * True for any trump-suit card or any joker; empty list gives false.
     */
    public boolean hasTrump(ArrayList<Card> cards){
        for(Card card : cards){
            if(card.getSuit().equals(trumpSuit) || card.getSuit().equals("J")){
                return true;
            }
        }
        return false;
    }

    public boolean containsRank(ArrayList<Card> cards, int rank){
        for(Card card : cards){
            if(card.getRank() == rank){
                return true;
            }
        }
        return false;
    }

    /**
     * The hand of the seat after the given seat (2 gives seat 3, 3 gives seat 4, 4 gives seat 1) as
     * Cards; an index other than 2, 3 or 4 returns an empty list.
     */
    public ArrayList<Card> nextSeatHand(int seat) {
        ArrayList<Card> nextHand = new ArrayList<>();
        switch (seat) {
            case 4:
                for (int i = 0; i < this.sharedRound.playerCards.size(); i++) {
                    nextHand.add(new Card(this.sharedRound.playerCards.get(i)));
                }
                break;
            case 3:
                for (int i = 0; i < this.sharedRound.seat4Cards.size(); i++) {
                    nextHand.add(new Card(this.sharedRound.seat4Cards.get(i)));
                }
                break;
            case 2:
                for (int i = 0; i < this.sharedRound.seat3Cards.size(); i++) {
                    nextHand.add(new Card(this.sharedRound.seat3Cards.get(i)));
                }
                break;
        }
        return nextHand;
    }
}
