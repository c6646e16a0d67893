/*
 * Picks which card a bot plays from its hand, using shared game state to see the trick so far, the
 * trump suit and queries such as isOutOfPlay. A single lazily built BotPlayer can be fetched
 * through getInstance, and each instance reads the GameState singleton and a shared CardPicker.
 * choosePlay turns the hand strings into Card objects, splits them into trumps and per-suit side
 * cards, then branches on how many cards the current trick already holds, from zero to three.
 * Along the way it rewrites the state's currentSuit and controlling fields, so each call changes
 * state that other callers read.
 */
package game.bot;

import card.game.Card;
import card.game.GameState;
import card.picker.CardPicker;
import app.sound.QuavoniaHelper;

import java.util.ArrayList;
import java.util.Collections;

public class BotPlayer {
    public static BotPlayer instance = null;

    /**
     * Returns the one stored instance, building it with the no-argument constructor on the first
     * call; a later write to the public instance field replaces what every caller gets.
     */
    public static BotPlayer getInstance() {
        if (instance == null) {
            instance = new BotPlayer();
        }
        return instance;
    }

    /**
     * Held as Object; choosePlay casts them back, so the String constructor takes the same values
     * as the other one.
     */
    public Object suits;
    /**
     * choosePlay casts state to GameState and picker to CardPicker, so anything else stored in
     * these public fields makes each call throw ClassCastException.
     */
    public Object state;
    public Object picker;

    public BotPlayer(String suits, String state, String picker) {
        this();
    }

    /**
     * Fixes the four suit codes used to find the side suits in choosePlay, binds the GameState
     * singleton, and creates CardPicker.instance with argument 2 only when none exists, so
     * instances built later share one picker.
     */
    public BotPlayer() {
        suits = new String[] { "K", "S", "L", "F" };
        state = GameState.getInstance();
        if (CardPicker.instance == null) {
            CardPicker.instance = new CardPicker(2);
        }
        picker = CardPicker.instance;
    }

    /**
     * Returns the text of the chosen card. cards must hold at least one entry, since its first
     * element is read up front and returned when no branch below decides, and each entry must be a
     * string Card accepts. botSeat is only used to look up the next seat's hand, and soloMode
     * skips the checks that an earlier trick card is already winning.
     */
    public String choosePlay(int botSeat, ArrayList<String> cards, boolean soloMode) {
        String card = cards.get(0);
        GameState state = (GameState) this.state;
        CardPicker picker = (CardPicker) this.picker;
        // A led J card makes the current suit the trump suit, written back to shared state, so the
        // follow-suit filters below look for trumps.
        if (state.currentSuit.equals("J"))
            state.currentSuit = state.trumpSuit;

        // compCardsPile keeps the full hand for the fallbacks that may play any card.
        ArrayList<Card> compCardsPile = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            compCardsPile.add(new Card(cards.get(i)));
        }

        ArrayList<Card> trumpCards = new ArrayList<>();
        ArrayList<Card> regularCards = new ArrayList<>();

        // Ranks 15 and 16 count as trumps whatever their suit
        for (Card c : compCardsPile) {
            if (c.suit.equals(state.trumpSuit) || c.rank == 15 || c.rank == 16) {
                trumpCards.add(c);
            } else {
                regularCards.add(c);
            }
        }

        // Both piles are put in Card's natural order; later loops that return the first qualifying
        // card walk that order.
        Collections.sort(trumpCards);
        Collections.sort(regularCards);

        // Rebuilds the trick as Cards in the order of currentTrick, so index 0 is its first entry,
        // which later branches compare against and call partnerCard.
        ArrayList<Card> trick = new ArrayList<>();
        for (int i = 0; i < state.currentTrick.size(); i++) {
            trick.add(new Card(state.currentTrick.get(i)));
        }

        // A trick started by a trump-suit or J card sets controlling; nothing here clears it.
        if (trick.size() > 0) {
            if (trick.get(0).suit.equals(state.trumpSuit) || trick.get(0).suit.equals("J")) {
                state.controlling = true;
            }
        }

        // Side cards are grouped by the three non-trump suits; if trumpSuit matches none of the
        // four codes, sideSuits holds all four and cards of the last one go into no group.
        ArrayList<Card> suitAList = new ArrayList<>();
        ArrayList<Card> suitBList = new ArrayList<>();
        ArrayList<Card> suitCList = new ArrayList<>();
        ArrayList<String> sideSuits = new ArrayList<>(); // Non-trump suits

        for (String suit : (String[]) suits) {
            if (!suit.equals(state.trumpSuit)) {
                sideSuits.add(suit);
            }
        }

        for (int i = 0; i < regularCards.size(); i++) {
            if (regularCards.get(i).suit.equals(sideSuits.get(0))) {
                suitAList.add(regularCards.get(i));
            } else if (regularCards.get(i).suit.equals(sideSuits.get(1))) {
                suitBList.add(regularCards.get(i));
            } else if (regularCards.get(i).suit.equals(sideSuits.get(2))) {
                suitCList.add(regularCards.get(i));
            }
        }

        Collections.sort(suitAList);
        Collections.sort(suitBList);
        Collections.sort(suitCList);

        // Empty trick, so the bot leads: trumps are tried first, then aces, then honours whose
        // higher ranks are gone, then short side suits, then the lowest card.
        if (state.currentTrick.size() == 0) {
            if (trumpCards.size() > 0) {
                Card trump = picker.pickHighest(trumpCards);
                // trumpSuitCards is drawn from state.cards, not from the hand; below it only has
                // to be non-empty for the climbing checks to run.
                ArrayList<Card> trumpSuitCards = state.filterBySuit(state.cards, state.trumpSuit);

                // Outside whist mode the ranks run to 16, so a 16 is the top trump and is led at
                // once.
                if (!QuavoniaHelper.isWhistMode && trump.rank == 16) {
                    state.controlling = true;
                    return trump.text;
                } else if (!QuavoniaHelper.isWhistMode && state.isOutOfPlay("J", 16)) {
                    if (!QuavoniaHelper.isWhistMode && trump.rank == 15) {
                        state.controlling = true;
                        return trump.text;
                    } else if (!QuavoniaHelper.isWhistMode && state.isOutOfPlay("J", 15)) {
                        Collections.sort(trumpSuitCards);
                        Collections.reverse(trumpSuitCards);
                        if (trumpSuitCards.size() > 0) {
                            // Leads only if every rank from just above ours up to 16 is already
                            // out of play; breaking early keeps control unclaimed. Example: our
                            // best trump is 13, so 14, 15 and 16 must all be out of play.
                            for (int i = trump.rank + 1; i <= 16; i++) {
                                if (!state.isOutOfPlay(state.trumpSuit, i)) {
                                    break;
                                }
                                if (i == 16) {
                                    state.controlling = true;
                                    return trump.getText();
                                }
                            }
                        }
                    }
                } else if (QuavoniaHelper.isWhistMode) {
                    Collections.sort(trumpSuitCards);
                    Collections.reverse(trumpSuitCards);
                    if (picker.pickHighest(trumpCards).rank == 14) {
                        return picker.pickHighest(trumpCards).text;
                    } else if (trumpSuitCards.size() > 0) {
                        for (int i = trump.rank + 1; i <= 14; i++) {
                            if (!state.isOutOfPlay(state.trumpSuit, i)) {
                                break;
                            }
                            if (i == 14) {
                                state.controlling = true;
                                return trump.getText();
                            }
                        }
                    }
                }
            }

            // Also reached when the trump checks above chose no lead.
            if (regularCards.size() > 0) {
                // Aces are led from the shortest suit first: i counts cards of the ace's suit
                // among regularCards, from one to three. Example: an ace of S with two S cards and
                // an ace of L alone give the L ace at i equal to 1; if every ace's suit holds four
                // or more cards, the first ace is played.
                ArrayList<Card> aces = state.filterByRank(regularCards, 14);
                if (aces.size() > 0) {
                    for (int i = 1; i < 4; i++) {
                        for (int j = 0; j < aces.size(); j++) {
                            if (state.filterBySuit(regularCards, aces.get(j).suit).size() == i) {
                                state.controlling = false;
                                return aces.get(j).text;
                            }
                        }
                    }
                    state.controlling = false;
                    return aces.get(0).text;
                } else if (state.containsRank(regularCards, 13)) {
                    ArrayList<Card> kings = state.filterByRank(regularCards, 13);
                    if (kings.size() > 0) {
                        for (Card c : kings) {
                            // A king, queen or jack is led only once every higher rank of its suit
                            // is already out of play.
                            if (state.isOutOfPlay(c.suit, 14)) {
                                state.controlling = false;
                                return c.text;
                            }
                        }
                    }
                }
                if (state.containsRank(regularCards, 12)) {
                    ArrayList<Card> queens = state.filterByRank(regularCards, 12);
                    if (queens.size() > 0) {
                        for (Card c : queens) {
                            if (state.isOutOfPlay(c.suit, 14) && state.isOutOfPlay(c.getSuit(), 13)) {
                                state.controlling = false;
                                return c.getText();
                            }
                        }
                    }
                }
                if (state.containsRank(regularCards, 11)) {
                    ArrayList<Card> jacks = state.filterByRank(regularCards, 11);
                    if (jacks.size() > 0) {
                        for (Card c : jacks) {
                            if (state.isOutOfPlay(c.getSuit(), 14) && state.isOutOfPlay(c.getSuit(), 13)
                                    && state.isOutOfPlay(c.getSuit(), 12)) {
                                state.controlling = false;
                                return c.getText();
                            }
                        }
                    }
                }

                // Lead from a side suit holding only one or two cards
                final int maxLoop = 2;
                // Singletons are tried before doubletons; all suits sharing that length are pooled
                // and pickCheapest chooses among them. Example: A with one card and B with two
                // give A's card at i equal to 1.
                for (int i = 1; i < maxLoop + 1; i++) {
                    ArrayList<Card> list = new ArrayList<>();
                    if (suitAList.size() == i) {
                        list.addAll(suitAList);
                    }
                    if (suitBList.size() == i) {
                        list.addAll(suitBList);
                    }
                    if (suitCList.size() == i) {
                        list.addAll(suitCList);
                    }
                    Collections.sort(list);
                    if (list.size() > 0) {
                        state.controlling = false;
                        return picker.pickCheapest(list).getText();
                    }
                }
                // No honour or short side suit qualified, so the lowest side card is led.
                state.controlling = false;
                return picker.pickLowest(regularCards).text;
            } else {
                // Only trumps remain: the lowest trump is led and controlling is set.
                state.controlling = true;
                return picker.pickLowest(trumpCards).text;
            }
        } else if (state.currentTrick.size() == 1) {
            // legalMoves holds the hand's cards of the current suit, which is the trump suit when
            // a J was led.
            ArrayList<Card> legalMoves = state.filterBySuit(compCardsPile, state.currentSuit);
            // While controlling, trumps are played whenever any are held, whether or not
            // legalMoves has cards. A J 15 lead is met by the highest trump when that trump is a
            // J; otherwise the highest trump goes if its rank tops the led card, else the lowest.
            if (state.controlling && trumpCards.size() > 0) {
                if (trick.get(0).suit.equals("J") && trick.get(0).rank == 15
                        && picker.pickHighest(trumpCards).suit.equals("J")) {
                    return picker.pickHighest(trumpCards).text;
                }

                if (picker.pickHighest(trumpCards).rank > trick.get(0).rank) {
                    return picker.pickHighest(trumpCards).text;
                } else {
                    return picker.pickLowest(trumpCards).text;
                }
            } else if (legalMoves.size() > 0) {

                // Holding an ace of the suit: when not controlling it is played; when controlling
                // it is played only outside whist mode with both J 15 and J 16 out of play,
                // otherwise the lowest legal card goes.
                if (picker.pickHighest(legalMoves).rank == 14) {
                    if (state.controlling) {
                        if (!QuavoniaHelper.isWhistMode && state.isOutOfPlay("J", 15) && state.isOutOfPlay("J", 16)) {
                            return picker.pickHighest(legalMoves).text;
                        } else if (!QuavoniaHelper.isWhistMode) {
                            return picker.pickLowest(legalMoves).text;
                        } else {
                            return picker.pickLowest(legalMoves).text;
                        }
                    } else {
                        return picker.pickHighest(legalMoves).text;
                    }
                }

                // knownSuitCards comes from state.cards in the current suit. The walk stops at the
                // first rank not above our highest legal card; meeting a rank exactly one above
                // it, such as 13 over our 12, plays our highest legal card and sets controlling.
                ArrayList<Card> knownSuitCards = state.filterBySuit(state.cards, state.currentSuit);
                Collections.sort(knownSuitCards);
                Card current = picker.pickHighest(legalMoves);

                for (int i = 0; i < knownSuitCards.size(); i++) {
                    if (knownSuitCards.get(i).rank <= current.rank)
                        break;
                    if (knownSuitCards.get(i).rank == current.rank + 1) {
                        state.controlling = true;
                        return current.text;
                    }
                }

                // Otherwise the highest legal card is played if it outranks the led card, else the
                // lowest.
                if (picker.pickHighest(legalMoves).rank > trick.get(0).rank) {
                    return picker.pickHighest(legalMoves).text;
                }
                return picker.pickLowest(legalMoves).text;
            } else {
                // Cannot follow suit: trumps in with the lowest trump; without trumps, discards
                // the lowest card of a one- or two-card side suit if it ranks under 11, else the
                // lowest card in hand.
                if (trumpCards.size() > 0) {
                    return picker.pickLowest(trumpCards).text;
                }
                final int maxLoop = 2;

                for (int i = 1; i < maxLoop + 1; i++) {
                    ArrayList<Card> list = new ArrayList<>();
                    if (suitAList.size() == i) {
                        list.addAll(suitAList);
                    }
                    if (suitBList.size() == i) {
                        list.addAll(suitBList);
                    }
                    if (suitCList.size() == i) {
                        list.addAll(suitCList);
                    }
                    if (list.size() > 0 && picker.pickLowest(list).getRank() < 11)
                        return picker.pickLowest(list).getText();
                }

                return picker.pickLowest(compCardsPile).text;
            }
        } else if (state.currentTrick.size() == 2) {
            Card partnerCard = trick.get(0);
            ArrayList<Card> nextHand = state.nextSeatHand(botSeat);
            ArrayList<Card> nextHandInSuit = state.filterBySuit(nextHand, state.currentSuit);
            ArrayList<Card> legalMoves = state.filterBySuit(compCardsPile, state.currentSuit);

            if (legalMoves.size() > 0) {
                if (nextHandInSuit.size() > 0) {
                    // In solo mode, or when pickWinning does not return the first trick card, the
                    // bot tries to win. Example: our highest legal 13 beats the trick's highest 9
                    // but the next seat holds a 14, so the lowest legal card is played.
                    if (soloMode || !picker.pickWinning(trick).equals(partnerCard)) {
                        if (picker.pickHighest(legalMoves).rank > picker.pickHighest(trick).rank) {
                            if (picker.pickHighest(nextHandInSuit).rank > picker.pickHighest(legalMoves).rank) {
                                return picker.pickLowest(legalMoves).text;
                            }
                            // lowestWinner is the first sorted legal card above the trick's
                            // highest, defaulting to the first sorted card; it is played if it
                            // also beats the next seat's best, else the highest legal card is.
                            Collections.sort(legalMoves);
                            Card lowestWinner = legalMoves.get(0);
                            for (Card c : legalMoves) {
                                if (c.getRank() > picker.pickHighest(trick).getRank()) {
                                    lowestWinner = c;
                                    break;
                                }
                            }
                            if (lowestWinner.getRank() > picker.pickHighest(nextHandInSuit).getRank()) {
                                return lowestWinner.getText();
                            }
                            return picker.pickHighest(legalMoves).getText();
                        }
                        return picker.pickLowest(legalMoves).text;
                    } else if (picker.pickHighest(nextHandInSuit).rank <= partnerCard.rank) {
                        return picker.pickLowest(legalMoves).text;
                    } else if (picker.pickHighest(legalMoves).rank <= picker.pickHighest(nextHandInSuit).rank) {
                        return picker.pickLowest(legalMoves).text;
                    } else {
                        // Plays the first sorted legal card above the next seat's highest; one
                        // exists because our highest beats it.
                        Collections.sort(legalMoves);
                        for (Card c : legalMoves) {
                            if (c.getRank() > picker.pickHighest(nextHandInSuit).getRank()) {
                                return c.getText();
                            }
                        }
                    }
                } else {
                    // The next seat has no card of the suit, so only the trick's winning card has
                    // to be beaten: with the first sorted legal card above it, or the lowest when
                    // none is higher. Outside solo mode a winning first card gets the lowest legal
                    // card instead.
                    if (soloMode) {
                        if (picker.pickHighest(legalMoves).rank <= picker.pickWinning(trick).rank) {
                            return picker.pickLowest(legalMoves).text;
                        } else {
                            Collections.sort(legalMoves);
                            for (Card c : legalMoves) {
                                if (c.rank > picker.pickWinning(trick).rank) {
                                    return c.getText();
                                }
                            }
                        }
                    } else if (picker.pickWinning(trick).equals(partnerCard)) {
                        return picker.pickLowest(legalMoves).text;
                    } else {
                        if (picker.pickHighest(legalMoves).rank <= picker.pickWinning(trick).rank) {
                            return picker.pickLowest(legalMoves).text;
                        } else {
                            Collections.sort(legalMoves);
                            for (Card c : legalMoves) {
                                if (c.rank > picker.pickWinning(trick).rank) {
                                    return c.getText();
                                }
                            }
                        }
                    }
                }
            } else { // No card to follow suit
                // Void in the suit: while controlling, or with no trumps, the lowest card in hand
                // is played.
                if (state.controlling || trumpCards.size() <= 0) {
                    return picker.pickLowest(compCardsPile).text;
                }

                ArrayList<Card> nextHandTrumps = state.filterBySuit(nextHand, state.trumpSuit);
                // The next seat is void in the suit too, so its trumps decide whether trumping
                // holds.
                if (nextHandInSuit.size() == 0) {
                    if (nextHandTrumps.size() > 0) {
                        // Our highest trump cannot beat the next player's trumps
                        if (picker.pickHighest(nextHandTrumps).rank > picker.pickHighest(trumpCards).rank) {
                            if (regularCards.size() > 0) {
                                return picker.pickLowest(regularCards).getText();
                            }
                            return picker.pickLowest(trumpCards).text;
                        }
                        // controlling is always false here, since the check above returned when it
                        // was set; this path runs when the trick already holds a trump.
                        if (!state.controlling && state.hasTrump(trick)) {
                            // With the first trick card winning outside solo mode, we trump only
                            // when the next seat could overtrump it and our highest trump tops the
                            // next seat's, playing the first trump above the next seat's best.
                            if (!soloMode && picker.isWinningAt(trick, 0)) {
                                if (picker.pickHighest(
                                        nextHandTrumps).getRank() > picker.pickWinning(trick)
                                                .getRank()) {
                                    if (picker.pickHighest(trumpCards).getRank() > picker
                                            .pickHighest(nextHandTrumps).getRank()) {
                                        for (Card c : trumpCards) {
                                            if (c.getRank() > picker
                                                    .pickHighest(nextHandTrumps).getRank()) {
                                                return c.getText();
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Otherwise we overtrump the winning card: with the first trump
                                // above it when the next seat's best is lower, or with the first
                                // trump above the next seat's best when ours beats both.
                                if (picker.pickHighest(
                                        nextHandTrumps).getRank() < picker.pickWinning(trick)
                                                .getRank()) {
                                    for (Card c : trumpCards) {
                                        if (c.getRank() > picker.pickWinning(trick).getRank()) {
                                            return c.getText();
                                        }
                                    }
                                } else if (picker.pickHighest(
                                        trumpCards).getRank() > picker.pickWinning(trick)
                                                .getRank()) {
                                    if (picker.pickHighest(
                                            trumpCards).getRank() > picker.pickHighest(nextHandTrumps)
                                                    .getRank()) {
                                        Card trumpLowest = trumpCards.get(0);
                                        for (Card c : trumpCards) {
                                            if (c.getRank() > picker.pickHighest(nextHandTrumps).getRank()) {
                                                trumpLowest = c;
                                                break;
                                            }
                                        }
                                        if (trumpLowest.getRank() > picker.pickHighest(nextHandTrumps)
                                                .getRank()) {
                                            return trumpLowest.getText();
                                        } else {
                                            return picker.pickHighest(trumpCards).getText();
                                        }
                                    }
                                }
                            }
                            // No overtrump was chosen, so the lowest side card is discarded, or
                            // the lowest trump when only trumps remain.
                            if (regularCards.size() > 0) {
                                return picker.pickLowest(regularCards).getText();
                            } else {
                                return picker.pickLowest(trumpCards).getText();
                            }
                        }
                        // Lowest trump above the next player's highest trump
                        for (Card c : trumpCards) {
                            if (c.getRank() > picker.pickHighest(nextHandTrumps).getRank()) {
                                return c.getText();
                            }
                        }
                        return picker.pickLowest(trumpCards).getText();
                    }
                    // Next seat holds neither the suit nor trumps: in solo mode, with no trump in
                    // the trick, or with the first card winning, the lowest side card is
                    // discarded.
                    if (soloMode || !state.hasTrump(trick) || picker.isWinningAt(trick, 0)) {
                        if (regularCards.size() > 0) {
                            return picker.pickLowest(regularCards).text;
                        }
                        return picker.pickLowest(trumpCards).text;
                    }
                    // A winning card our best trump cannot top means a discard; otherwise the
                    // first trump above it is played.
                    if (picker.pickWinning(trick).getRank() > picker.pickHighest(trumpCards).getRank()) {
                        if (regularCards.size() > 0) {
                            return picker.pickLowest(regularCards).getText();
                        } else {
                            return picker.pickLowest(trumpCards).getText();
                        }
                    }
                    for (Card c : trumpCards) {
                        if (c.getRank() > picker.pickWinning(trick).getRank()) {
                            return c.getText();
                        }
                    }
                } else {
                    // Next seat can follow suit. With the first card winning outside solo mode, we
                    // trump low only when the next seat's best in suit would overtake it and no
                    // trump is in the trick yet; else a side card is discarded.
                    if (!soloMode && picker.isWinningAt(trick, 0) && regularCards.size() > 0) {
                        if (picker.pickWinning(trick).rank < picker.pickHighest(nextHandInSuit).rank
                                && trumpCards.size() > 0 && !state.hasTrump(trick)) {
                            return picker.pickLowest(trumpCards).getText();
                        }
                        return picker.pickLowest(regularCards).getText();
                    }
                    // Otherwise the lowest trump is played in solo mode, into a trumpless trick,
                    // or when the first card wins; against a trumped trick we overtrump if we can,
                    // else discard.
                    if (soloMode || !state.hasTrump(trick) || picker.isWinningAt(trick, 0)) {
                        return picker.pickLowest(trumpCards).text;
                    }
                    if (picker.pickWinning(trick).getRank() > picker.pickHighest(trumpCards).getRank()) {
                        if (regularCards.size() > 0) {
                            return picker.pickLowest(regularCards).getText();
                        } else {
                            return picker.pickLowest(trumpCards).getText();
                        }
                    }
                    for (Card c : trumpCards) {
                        if (c.getRank() > picker.pickWinning(trick).getRank()) {
                            return c.getText();
                        }
                    }
                }
            }
        } else if (state.currentTrick.size() == 3) {
            ArrayList<Card> legalMoves = state.filterBySuit(compCardsPile, state.currentSuit);
            if (legalMoves.size() > 0) {
                // The lowest legal card goes when, outside solo mode, the second trick card is
                // winning, or when the trick holds a trump and controlling is false; otherwise the
                // first sorted card above the winning card is played, or the lowest when none is
                // higher.
                if ((!soloMode && picker.isWinningAt(trick, 1))
                        || (state.hasTrump(trick) && !state.controlling)) {
                    return picker.pickLowest(legalMoves).text;
                } else {
                    if (picker.pickHighest(legalMoves).rank <= picker.pickWinning(trick).rank) {
                        return picker.pickLowest(legalMoves).text;
                    }

                    Collections.sort(legalMoves);
                    for (Card c : legalMoves) {
                        if (c.rank > picker.pickWinning(trick).rank) {
                            return c.getText();
                        }
                    }
                }
            } else {
                if (regularCards.size() > 0) {
                    // Cannot follow: with the second card winning a side card is discarded; when
                    // controlling or facing no trump, the lowest trump is played; against a trump,
                    // the first trump above the winning card is played, or a side card when none
                    // tops it.
                    if (!soloMode && picker.isWinningAt(trick, 1)) {
                        return picker.pickLowest(regularCards).text;
                    } else {
                        if (state.controlling || !state.hasTrump(trick)) {
                            if (trumpCards.size() > 0) {
                                return picker.pickLowest(trumpCards).text;
                            }
                            return picker.pickLowest(regularCards).text;
                        } else {
                            if (trumpCards.size() <= 0
                                    || picker.pickHighest(trumpCards).rank <= picker.pickWinning(trick).rank) {
                                return picker.pickLowest(regularCards).text;
                            }
                            for (Card c : trumpCards) {
                                if (c.getRank() > picker.pickWinning(trick).getRank()) {
                                    return c.getText();
                                }
                            }
                        }
                    }
                } else {
                    // Only trumps remain, so the lowest one is played.
                    if (trumpCards.size() > 0) {
                        return picker.pickLowest(trumpCards).text;
                    }
                    return picker.pickLowest(compCardsPile).text;
                }
            }
            // Reached only when no return fired in this branch, which clears controlling before
            // the fallback.
            state.controlling = false;
        }
        // The first hand card is the fallback whenever no branch returned, including when the
        // trick holds four or more cards.
        return card;
    }
}
