package card.picker;

import card.game.Card;
import card.game.GameState;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Picks cards for the bots, reading trump and led suit from GameState. Uptown a card's strength is
 * its rank; downtown (the "Down" methods) it runs joker 16, joker 15, ace, 2, 3 ... king. A joker
 * is a trump only when there is a trump suit: with no trump ("N") it never wins a trick. Every card
 * returned is an element of the list given; an empty list gives null.
 */
public class CardPicker {
    public static CardPicker instance;

    // the argument is unused
    public CardPicker(int mode) {
    }

    public Card pickHighest(ArrayList<Card> cards) {
        return best(cards, false, true);
    }

    public Card pickLowest(ArrayList<Card> cards) {
        return best(cards, false, false);
    }

    public Card pickCheapest(ArrayList<Card> cards) {
        // Same as pickLowest; kept as its own name for callers.
        return pickLowest(cards);
    }

    // the card now winning the trick
    public Card pickWinning(ArrayList<Card> trick) {
        return winning(trick, false);
    }

    // true when the card at index i (the partner's) is winning the trick
    public boolean isWinningAt(ArrayList<Card> trick, int i) {
        // Compares by reference, so trick must hold the very Card objects given. An empty trick
        // throws.
        return pickWinning(trick) == trick.get(i);
    }

    // the lowest card that is not a joker; leading, from the shortest suit
    public Card pickFallback(ArrayList<Card> hand, boolean leading) {
        return fallback(hand, leading, false);
    }

    // a copy, strongest first, in downtown order
    public ArrayList<Card> strongestFirst(ArrayList<Card> cards) {
        // A copy, so the caller's list keeps its order.
        ArrayList<Card> sorted = new ArrayList<>(cards);
        Collections.sort(sorted, (a, b) -> strength(b, true) - strength(a, true));
        return sorted;
    }

    public Card pickWinningDown(ArrayList<Card> trick) {
        return winning(trick, true);
    }

    public Card pickLowestDown(ArrayList<Card> cards) {
        return best(cards, true, false);
    }

    public boolean isWinningAtDown(ArrayList<Card> trick, int i) {
        return pickWinningDown(trick) == trick.get(i);
    }

    public Card pickFallbackDown(ArrayList<Card> hand, boolean leading) {
        return fallback(hand, leading, true);
    }

    private int strength(Card card, boolean down) {
        // Downtown example: ace 14, 2 gives 13, 3 gives 12, king 2; jokers keep 15 and 16.
        if (!down || card.getRank() >= 14)
            return card.getRank();
        return 15 - card.getRank();
    }

    private Card best(ArrayList<Card> cards, boolean down, boolean highest) {
        Card pick = null;
        for (Card card : cards) {
            // Strict comparison, so of equal cards the earlier one is kept.
            if (pick == null || (highest ? strength(card, down) > strength(pick, down)
                    : strength(card, down) < strength(pick, down)))
                pick = card;
        }
        return pick;
    }

    // the strongest trump played, else the strongest card of the led suit
    private Card winning(ArrayList<Card> trick, boolean down) {
        GameState state = GameState.getInstance();
        ArrayList<Card> cards = new ArrayList<>();
        // With no trump only the led suit can win.
        if (!state.trumpSuit.equals("N"))
            cards = state.filterBySuit(trick, state.trumpSuit);
        if (cards.isEmpty())
            cards = state.filterBySuit(trick, state.currentSuit);
        // No trump and no led-suit card gives null.
        return best(cards, down, true);
    }

    private Card fallback(ArrayList<Card> hand, boolean leading, boolean down) {
        GameState state = GameState.getInstance();
        Card pick = null;
        for (Card card : hand) {
            if (card.getSuit().equals("J"))
                continue;
            // Leading, a negative value means this card's suit is shorter in the hand than the
            // pick's.
            int shorter = pick == null || !leading ? 0
                    : state.filterBySuit(hand, card.getSuit()).size() - state.filterBySuit(hand, pick.getSuit()).size();
            // Not leading, shorter is always 0, so this picks the weakest non-joker.
            if (pick == null || shorter < 0 || (shorter == 0 && strength(card, down) < strength(pick, down)))
                pick = card;
        }
        // A hand of only jokers gives its first card.
        return pick != null ? pick : hand.get(0);
    }
}
