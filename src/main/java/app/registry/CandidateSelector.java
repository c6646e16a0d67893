/*
 * Chooses which card a bot plays from its candidate card strings. It reads the current trick, lead
 * suit, cards out of play and the next seat's hand from the shared GameState, and uses CardPicker
 * for ordering and fallback picks. pickCandidate branches on how many cards are already in the
 * trick, from 0 to 3. It follows the lead suit when it can, and otherwise plays a held card of
 * suit "J" or a fallback pick. Some branches overwrite GameState.currentSuit, so later calls for
 * the same trick see the suit set here.
 */
package app.registry;

import card.picker.CardPicker;

import card.game.Card;
import card.game.GameState;

import androidx.collection.ArrayMap;

import strategy.Strategy;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicReference;

public class CandidateSelector implements Strategy {
    /**
     * Filled lazily by getInstance with a mode-1 selector.
     */
    public static CandidateSelector single_instance = null;
    /**
     * pickCandidate casts this to GameState and helper to CardPicker, so it throws
     * ClassCastException unless the fields hold exactly those types.
     */
    public Object state;
    public Object helper;

    /**
     * Mode 1 wires the shared game state and the shared CardPicker instance; any other mode gets
     * placeholder objects unusable by pickCandidate.
     */
    public CandidateSelector(int mode) {
        if (mode != 1) {
            state = new AtomicReference<>();
            helper = new ArrayMap<>();
            return;
        }
        state = GameState.getInstance();
        // Lazily creates the shared CardPicker so every selector built in mode 1 uses the same one.
        if (CardPicker.instance == null) {
            CardPicker.instance = new CardPicker(2);
        }
        helper = CardPicker.instance;
    }

    /**
     * Stores both objects unchanged; pickCandidate still needs them to be a GameState and a
     * CardPicker.
     */
    public CandidateSelector(Strategy state, Comparator helper) {
        this.state = state;
        this.helper = helper;
    }

    public static CandidateSelector getInstance() {
        if (single_instance == null) {
            single_instance = new CandidateSelector(1);
        }
        return single_instance;
    }

    private GameState getState() {
        return (GameState) state;
    }

    public String pickCandidate(int botSeat, ArrayList candidates, boolean soloMode) {
        // Returned only when the trick already holds four or more cards; an empty candidate list
        // throws here.
        String return_candidate = (String) candidates.get(0);
        ArrayList<Card> my_cards = new ArrayList<Card>();
        ArrayList<Card> filtered_cards;
        ArrayList<Card> next_hand_cards;

        // Each candidate string becomes a Card so that suit and rank can be compared.
        for (int i = 0; i < candidates.size(); i++) {
            my_cards.add(new Card((String) candidates.get(i)));
        }
        ArrayList<Card> opened_cards = new ArrayList<Card>();

        for (int i = 0; i < getState().currentTrick.size(); i++) {
            opened_cards.add(new Card(getState().currentTrick.get(i)));
        }
        // When the first trick card has suit "J" and a second card exists, the lead suit is taken
        // from the second card.
        if (opened_cards.size() > 1) {
            if (opened_cards.get(0).suit.equals("J")) {
                getState().currentSuit = opened_cards.get(1).suit;
            }
        }

        // Leading: prefer rank 14, then a 2 whose suit's 14 is gone, then a 3 whose suit's 14 and
        // 2 are gone, else fall back to pickFallbackDown.
        if (opened_cards.size() == 0) {
            /*
             * 현재 아무 카드도 놓여있지 않은 경우.
             * */
            filtered_cards = getState().filterByRank(my_cards, 14);
            if (filtered_cards.size() > 0) {
                return filtered_cards.get(0).text;
            }
            filtered_cards = getState().filterByRank(my_cards, 2);
            if (filtered_cards.size() > 0) {
                for (Card card : filtered_cards) {
                    if (getState().isOutOfPlay(card.suit, 14)) {
                        return card.text;
                    }
                }
            }
            filtered_cards = getState().filterByRank(my_cards, 3);
            if (filtered_cards.size() > 0) {
                for (Card card : filtered_cards) {
                    if (getState().isOutOfPlay(card.suit, 14) && getState().isOutOfPlay(card.suit, 2)) {
                        return card.text;
                    }
                }
            }
            return ((CardPicker) helper).pickFallbackDown(my_cards, true).text;
        }

        // One card is open, so the bot tries to follow the lead suit.
        if (opened_cards.size() == 1) {
            filtered_cards = getState().filterBySuit(my_cards, getState().currentSuit);
            // An open card of suit "J" lets the bot choose the suit. It runs the same ladder as an
            // empty trick, but each pick also sets currentSuit to the chosen card's suit.
            if (opened_cards.get(0).suit.equals("J")) {
                filtered_cards = getState().filterByRank(my_cards, 14);
                if (filtered_cards.size() > 0) {
                    getState().currentSuit = filtered_cards.get(0).suit;
                    return filtered_cards.get(0).text;
                }
                filtered_cards = getState().filterByRank(my_cards, 2);
                if (filtered_cards.size() > 0) {
                    for (Card card : filtered_cards) {
                        if (getState().isOutOfPlay(card.suit, 14)) {
                            getState().currentSuit = card.suit;
                            return card.text;
                        }
                    }
                }
                filtered_cards = getState().filterByRank(my_cards, 3);
                if (filtered_cards.size() > 0) {
                    for (Card card : filtered_cards) {
                        if (getState().isOutOfPlay(card.suit, 14) && getState().isOutOfPlay(card.suit, 2)) {
                            getState().currentSuit = card.suit;
                            return card.text;
                        }
                    }
                }
                Card card = ((CardPicker) helper).pickFallbackDown(my_cards, true);
                getState().currentSuit = card.suit;
                return card.text;
            }
            // rankOf is lower for stronger cards, so play the top card if it beats the open one,
            // otherwise play the weakest.
            if (filtered_cards.size() > 0) {
                // Lower rankOf means stronger. If the best in-suit card is a 14 (index 2) and the
                // open card is a 5 (index 6), then 2 < 6 and the 14 is played.
                if (rankOf(((CardPicker) helper).strongestFirst(filtered_cards).get(0)) < rankOf(opened_cards.get(0))) {
                    return ((CardPicker) helper).strongestFirst(filtered_cards).get(0).text;
                }
                return ((CardPicker) helper).pickLowestDown(filtered_cards).text;
            }
            // No card of the lead suit: play the first held card of suit "J" if there is one, else
            // the fallback pick with false.
            if (getState().containsJoker(my_cards)) {
                return getState().filterBySuit(my_cards, "J").get(0).text;
            }
            return ((CardPicker) helper).pickFallbackDown(my_cards, false).text;
        }

        // Two cards are open, so the bot weighs the next seat's best card of the lead suit against
        // the current winning card.
        if (opened_cards.size() == 2) {
            filtered_cards = getState().filterBySuit(my_cards, getState().currentSuit);
            if (filtered_cards.size() > 0) {
                next_hand_cards = getState().filterBySuit(getState().nextSeatHand(botSeat), getState().currentSuit);
                int filtered_card_highest_score = rankOf(((CardPicker) helper).strongestFirst(filtered_cards).get(0));
                int winning_card_score = rankOf(((CardPicker) helper).pickWinningDown(opened_cards));
                if (next_hand_cards.size() > 0) {
                    int next_hand_highest_score = rankOf(((CardPicker) helper).strongestFirst(next_hand_cards).get(0));
                    // Outside solo mode, when isWinningAtDown(opened_cards, 0) holds, the bot
                    // plays over only if the next seat could beat the winner and the bot's best
                    // beats the next seat's best. It then returns the first card in filtered order
                    // that is stronger than the next seat's best, and otherwise its lowest.
                    if (!soloMode && ((CardPicker) helper).isWinningAtDown(opened_cards, 0)) {
                        if (next_hand_highest_score < winning_card_score && filtered_card_highest_score < next_hand_highest_score) {
                            for (Card card : filtered_cards) {
                                if (rankOf(card) < next_hand_highest_score) {
                                    return card.text;
                                }
                            }
                        }
                        return ((CardPicker) helper).pickLowestDown(filtered_cards).text;
                    }
                    // Otherwise the card must beat both the winner and the next seat's best. For
                    // example, with winner index 5, next best index 3 and bot cards in order at
                    // indexes 4 and 1, the 4 fails and the 1 is returned.
                    if (filtered_card_highest_score < winning_card_score && filtered_card_highest_score < next_hand_highest_score) {
                        for (Card card : filtered_cards) {
                            if (rankOf(card) < next_hand_highest_score && rankOf(card) < winning_card_score) {
                                return card.text;
                            }
                        }
                    }
                    return ((CardPicker) helper).pickLowestDown(filtered_cards).text;
                }
                // The next seat has no card of the lead suit. Outside solo mode the bot tries to
                // beat the winner only when isWinningAtDown(opened_cards, 0) is false; in solo
                // mode it always tries. Otherwise it falls through to its lowest card.
                if (!soloMode && !((CardPicker) helper).isWinningAtDown(opened_cards, 0)) {
                    if (filtered_card_highest_score < winning_card_score) {
                        for (Card card : filtered_cards) {
                            if (rankOf(card) < winning_card_score) {
                                return card.text;
                            }
                        }
                    }
                } else if (soloMode && filtered_card_highest_score < winning_card_score) {
                    for (Card card : filtered_cards) {
                        if (rankOf(card) < winning_card_score) {
                            return card.text;
                        }
                    }
                }
                return ((CardPicker) helper).pickLowestDown(filtered_cards).text;
            }
            /*
             * 현재 종권있는 무늬의 카드가 자기에게 없을 때.
             * */
            if (getState().containsJoker(my_cards)) {
                return getState().filterBySuit(my_cards, "J").get(0).text;
            }
            return ((CardPicker) helper).pickFallbackDown(my_cards, false).text;
        }

        // Three cards are open, so no next seat is consulted and only the winning card must be
        // beaten. The isWinningAtDown check here uses index 1 instead of 0.
        if (opened_cards.size() == 3) {
            filtered_cards = getState().filterBySuit(my_cards, getState().currentSuit);
            if (filtered_cards.size() > 0) {
                if (!soloMode && !((CardPicker) helper).isWinningAtDown(opened_cards, 1)) {
                    if (rankOf(((CardPicker) helper).strongestFirst(filtered_cards).get(0)) < rankOf(((CardPicker) helper).pickWinningDown(opened_cards))) {
                        for (Card card : filtered_cards) {
                            if (rankOf(card) < rankOf(((CardPicker) helper).pickWinningDown(opened_cards))) {
                                return card.text;
                            }
                        }
                    }
                } else if (soloMode && rankOf(((CardPicker) helper).strongestFirst(filtered_cards).get(0)) < rankOf(((CardPicker) helper).pickWinningDown(opened_cards))) {
                    for (Card card : filtered_cards) {
                        if (rankOf(card) < rankOf(((CardPicker) helper).pickWinningDown(opened_cards))) {
                            return card.text;
                        }
                    }
                }
                return ((CardPicker) helper).pickLowestDown(filtered_cards).text;
            }
            /*
             * 현재 종권있는 무늬의 카드가 자기에게 없을 때.
             * */
            if (getState().containsJoker(my_cards)) {
                return getState().filterBySuit(my_cards, "J").get(0).text;
            }
            return ((CardPicker) helper).pickFallbackDown(my_cards, false).text;
        }


        // Reached only when the trick already holds four or more cards.
        return return_candidate;
    }

    /**
     * Returns the card's index in score_mapper. For example, rank 16 gives 0, rank 2 gives 3 and
     * rank 13 gives 14, so a smaller result is a stronger card.
     */
    public int rankOf(Card card) {
        // strength order 16, 15, 14, 2, 3, ..., 13; an unlisted rank counts as 0
        int[] score_mapper = {16, 15, 14, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};
        for (int i = 0; i < 15; i++) {
            if (card.rank == score_mapper[i]) return i;
        }
        return 0;
    }

}
