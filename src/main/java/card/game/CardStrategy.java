/*
 * Chooses which card a bot seat plays to the current trick, returning one of the hand codes it was
 * given. A single CardStrategy, reached through getInstance, reads the shared GameState for the
 * trick so far, the led suit, the trump suit and the cards out of play. It also writes that
 * state's controlling flag, which persists between calls. chooseCard sorts the hand into trumps
 * (trump suit plus ranks 15 and 16) and up to three side suits, each ordered through the shared
 * CardPicker. It then branches on how many cards the trick already holds: leading, second, third
 * or fourth to play. Strength comparisons go through rankOf, where a lower index beats a higher
 * one; third seat also reads the next seat's real hand from the shared round data.
 */
package card.game;

import card.picker.CardPicker;

import java.util.ArrayList;
import java.util.Collections;

public class CardStrategy {
    public CardPicker picker;
    /**
     * Set lazily by getInstance; the constructor does not register itself here, so an instance
     * built directly with new is separate from it.
     */
    public static CardStrategy instance;
    /**
     * Taken from GameState.getInstance() at construction, so every chooseCard call reads and
     * writes the same state object as that singleton.
     */
    public GameState state = GameState.getInstance();
    public String[] suits;

    /**
     * The picker instance is shared through CardPicker.instance and created once with argument 2.
     */
    public CardStrategy(){
        if(CardPicker.instance == null){
            CardPicker.instance = new CardPicker(2);
        }
        picker = CardPicker.instance;
        // Four plain suits; exactly one of them is normally the trump, leaving three in
        // side_suits.
        suits = new String[]{"K", "S", "L", "F"};
    }

    public static CardStrategy getInstance(){
        if(instance == null){
            instance = new CardStrategy();
        }
        return instance;
    }

    // index of the card's rank in the ranking order below, 0 if not found
    public final int rankOf(Card card){
        // Strength order, strongest first: 16, 15, 14, then 2 up through 13. A lower index is a
        // stronger card: rank 14 gives 2, rank 2 gives 3, rank 13 gives 14. Rank 16 also gives 0.
        // Suit plays no part, so trump against side suit is judged only by rank wherever rankOf is
        // used.
        int[] cardRanks = {16, 15, 14, 2 ,3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};
        for(int i = 0; i < 15; i ++)
            if(card.getRank() == cardRanks[i])
                return i;
        return 0;
    }


    /**
     * Returns the code of the card to play for botSeat. handCodes must be non-empty, since its
     * first entry is read at once. soloMode only matters in the third and fourth seats, where it
     * turns off the partner-is-winning shortcuts. Several branches set state.controlling, which
     * the next call reads.
     */
    public String chooseCard(int botSeat, ArrayList<String> handCodes, boolean soloMode) {
        // Returned only if no branch below picks a card, e.g. when currentTrick holds four or more
        // entries.
        String default_card = handCodes.get(0);
        // A led "J" is treated as leading trump. The shared currentSuit is overwritten, so later
        // filterBySuit calls on it also pick up trump-suit cards and jokers.
        if(state.currentSuit.equals("J")){
            state.currentSuit = state.trumpSuit;
        }
        ArrayList<Card> hand_cards = new ArrayList<>();
        for(int f = 0; f < handCodes.size(); f++){
            hand_cards.add(new Card(handCodes.get(f)));
        }

        //assign the trump card and non trump card in separate list
        ArrayList<Card> non_trump = new ArrayList<>();
        ArrayList<Card> Trump = new ArrayList<>();
        for(Card card : hand_cards){
            // Ranks 15 and 16 count as trump whatever their suit, so they never land in a
            // side-suit list.
            if(card.getSuit().equals(state.trumpSuit) || card.getRank() == 15 || card.getRank() == 16){
                Trump.add(card);
            }else{
                non_trump.add(card);
            }
        }

        ArrayList<Card> based_on_trump = picker.strongestFirst(Trump);

        //Convert String to Card
        ArrayList<Card> trick = new ArrayList<>();
        for(int f = 0; f < state.currentTrick.size(); f++){
            trick.add(new Card(state.currentTrick.get(f)));
        }

        // Marks control when the trick was led with a trump or a "J" card. This only ever sets the
        // flag true, so a true value left from an earlier call survives when a plain suit was led.
        if(trick.size() > 0){
            if(trick.get(0).getSuit().equals(state.trumpSuit) || trick.get(0).getSuit().equals("J"))
                state.controlling = true;
        }
        //separate all non-trump cards into three suits in different lists
        ArrayList<Card> suit_a_cards = new ArrayList<>();
        ArrayList<Card> suit_b_cards = new ArrayList<>();
        ArrayList<Card> suit_c_cards = new ArrayList<>();
        ArrayList<String> side_suits = new ArrayList<>();
        // With a trump among the four suits, this yields three side suits. If trumpSuit is none of
        // them (for example its initial "N"), all four are kept, but only the first three are
        // sorted below, so cards of the fourth stay only in non_trump.
        for(String suit : suits){
            if(!suit.equals(state.trumpSuit)){
                side_suits.add(suit);
            }
        }

        for(int f = 0; f < non_trump.size(); f++){
            if(non_trump.get(f).getSuit().equals(side_suits.get(0))){
                suit_a_cards.add(non_trump.get(f));
            }else if(non_trump.get(f).getSuit().equals(side_suits.get(1))){
                suit_b_cards.add(non_trump.get(f));
            }else if(non_trump.get(f).getSuit().equals(side_suits.get(2))){
                suit_c_cards.add(non_trump.get(f));
            }
        }

        ArrayList<Card> based_on_suit_a = picker.strongestFirst(suit_a_cards);
        ArrayList<Card> based_on_suit_b = picker.strongestFirst(suit_b_cards);
        ArrayList<Card> based_on_suit_c = picker.strongestFirst(suit_c_cards);

        //Nothing played yet in this trick
        if(state.currentTrick.size() == 0){
            // Leading: a trump is led only when it is the top trump still unplayed. That means the
            // 16; or the 15 once a "J" 16 is out of play; or a lower trump when every stronger
            // rank is out of play. Leading trump sets controlling.
            if(based_on_trump.size() > 0){
                Card biggest_trump = picker.strongestFirst(based_on_trump).get(0);
                // Trumps already played or laid away, with jokers included through filterBySuit.
                // This list is only checked for being non-empty.
                ArrayList<Card> out_of_play_trumps = state.filterBySuit(state.cards, state.trumpSuit);
                if(biggest_trump.getRank() == 16 ){
                    state.controlling = true;
                    return biggest_trump.getText();
                }else if(state.isOutOfPlay("J", 16)){
                    if(biggest_trump.getRank() == 15 ) {
                        state.controlling = true;
                        return biggest_trump.getText();
                    }else if(state.isOutOfPlay("J", 15) && picker.strongestFirst(out_of_play_trumps).size() > 0){
                        // Walks from the rank just above the biggest trump toward index 0; any gap
                        // breaks out, and reaching index 0 means the whole run is out of play.
                        for(int f = rankOf(biggest_trump) - 1; f >= 0; f--){
                            // Example: the biggest trump is the 14 (rankOf 2). f=1 checks the
                            // trump 15 and f=0 the trump 16, either of which a "J" card also
                            // satisfies. Only if both are out of play is the 14 led.
                            if(state.isOutOfPlay(state.trumpSuit, new int[]{16, 15, 14, 2 ,3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13}[f])){
                                if(f == 0){
                                    state.controlling = true;
                                    return biggest_trump.getText();
                                }
                            }else{
                                break;
                            }
                        }
                    }
                }
            }

            // No qualifying trump lead, so lead a plain card. Preference goes to aces, then safe
            // 2s and 3s, then short suits, then the lowest plain card. Each of these leads clears
            // controlling.
            if(non_trump.size() > 0){
                ArrayList<Card> aces = state.filterByRank(non_trump, 14);
                if(aces.size() > 0){
                    // Prefers the ace whose suit is shortest among the plain cards, from 1 to 3
                    // cards. Example: with a lone S ace and a K ace plus one other K, the S ace
                    // goes at f=1. If no ace's suit has 1 to 3 cards, the first ace found is led.
                    for(int f = 1; f < 4; f++){
                        for(int z = 0; z < aces.size(); z++){
                            if(state.filterBySuit(non_trump, aces.get(z).getSuit()).size() == f){
                                state.controlling = false;
                                return aces.get(z).getText();
                            }
                        }
                    }
                    state.controlling = false;
                    return aces.get(0).getText();
                }
                //a 2 whose suit's 14 is out of play
                ArrayList<Card> twos = state.filterByRank(non_trump, 2);
                // In rankOf order the 2 sits just below the 14, and 15s and 16s are sorted as
                // trump. So with that suit's 14 out of play, the 2 is the strongest plain card
                // left in its suit.
                if(twos.size() > 0){
                    for(Card two : twos){
                        if(state.isOutOfPlay(two.getSuit(), 14)){
                            state.controlling = false;
                            return two.getText();
                        }
                    }
                }
                //a 3 whose suit's 14 and 2 are out of play
                ArrayList<Card> threes = state.filterByRank(non_trump, 3);
                // The 3 follows the 2 in rankOf order, so with both the 14 and the 2 of its suit
                // out of play, it is the strongest plain card left there.
                if(threes.size() > 0){
                    for(Card three : threes){
                        if(state.isOutOfPlay(three.getSuit(), 14) && state.isOutOfPlay(three.getSuit(), 2)){
                            state.controlling = false;
                            return three.getText();
                        }
                    }
                }
                //suits with one, then two cards
                for (int f = 1; f < 3; f++) {
                    // Singletons from all three side suits are gathered at f=1 and doubletons at
                    // f=2; the lowest card of the first non-empty group is led.
                    ArrayList<Card> short_suit_cards = new ArrayList<>();
                    if (based_on_suit_a.size() == f) {
                        short_suit_cards.addAll(based_on_suit_a);
                    }
                    if (based_on_suit_b.size() == f) {
                        short_suit_cards.addAll(based_on_suit_b);
                    }
                    if (based_on_suit_c.size() == f) {
                        short_suit_cards.addAll(based_on_suit_c);
                    }

                    ArrayList<Card> based_on_short_suits = picker.strongestFirst(short_suit_cards);
                    if(based_on_short_suits.size() > 0){
                        state.controlling = false;
                        return picker.pickLowestDown(based_on_short_suits).getText();
                    }
                }
                state.controlling = false;
                return picker.pickLowestDown(non_trump).getText();
            }
            // Only trumps are held and none is proven top: lead the lowest trump, still marking
            // control because a trump is led.
            state.controlling = true;
            return picker.pickLowestDown(based_on_trump).getText();
        }else if(state.currentTrick.size() == 1){
            // Second to play. When the led suit is the trump suit, jokers count toward it through
            // filterBySuit.
            ArrayList<Card> based_on_current_suit = state.filterBySuit(hand_cards, state.currentSuit);
            ArrayList<Card> based_on_current_suit_ABC = picker.strongestFirst(based_on_current_suit);
            // When control is held (a trump was led, or the flag was left from before) and a trump
            // is held, this block always returns a trump, whatever suit was led.
            if(state.controlling && based_on_trump.size() > 0){
                // A "J" 15 led is answered with a "J" card when the first of this hand's ordered
                // trumps is one. Otherwise the rank comparison below decides.
                if(trick.get(0).getSuit().equals("J") && trick.get(0).getRank() == 15) {
                    if(picker.strongestFirst(based_on_trump).get(0).getSuit().equals("J")){
                        return picker.strongestFirst(based_on_trump).get(0).getText();
                    }
                }
                // Beat the led card with the best trump when it is stronger (lower rankOf), else
                // throw the lowest trump. Example: a led 14 (rankOf 2) against a best trump of 15
                // (rankOf 1) plays the 15.
                if(rankOf(picker.strongestFirst(based_on_trump).get(0)) < rankOf(trick.get(0))){
                    return picker.strongestFirst(based_on_trump).get(0).getText();
                }else{
                    return picker.pickLowestDown(based_on_trump).getText();
                }
            }

            if(based_on_current_suit_ABC.size() > 0){
                if(picker.strongestFirst(based_on_current_suit_ABC).get(0).getRank() == 14){
                    return picker.strongestFirst(based_on_current_suit_ABC).get(0).getText();
                }else{
                    // When the led card is itself the 14, no card of rank 2 to 13 can beat it by
                    // rankOf, so follow with the lowest.
                    if(trick.get(0).getRank() == 14)
                        return picker.pickLowestDown(based_on_current_suit_ABC).getText();
                    // Cards of the led suit already out of play, in strongestFirst order. They
                    // show whether this hand's best follow card has become the top one.
                    ArrayList<Card> out_of_play_in_suit = state.filterBySuit(state.cards, state.currentSuit);
                    ArrayList<Card> based_on_out_of_play_in_suit = picker.strongestFirst(out_of_play_in_suit);
                    //play the best card of the suit when the card right above it is out of play
                    Card best_in_suit = picker.strongestFirst(based_on_current_suit_ABC).get(0);
                    // Plays the best follow card when the card one step above it is out of play,
                    // making it effectively top. The loop stops at the first card out of play not
                    // stronger than it.
                    for(Card card : based_on_out_of_play_in_suit){
                        // Example: the best follow card is a 3 (rankOf 4) and the out-of-play list
                        // reads 14 (rankOf 2), then 2 (rankOf 3). The 14 passes; the 2 sits one
                        // step above the 3, so the 3 is played.
                        if(rankOf(card) < rankOf(best_in_suit)){
                            if(rankOf(card) == rankOf(best_in_suit) - 1){
                                return best_in_suit.getText();
                            }
                        }else{
                            break;
                        }
                    }
                    // Otherwise beat the led card with the best follow card if it is stronger,
                    // else follow with the lowest.
                    if(rankOf(picker.strongestFirst(based_on_current_suit_ABC).get(0)) < rankOf(trick.get(0))){
                        return picker.strongestFirst(based_on_current_suit_ABC).get(0).getText();
                    }else{
                        return picker.pickLowestDown(based_on_current_suit_ABC).getText();
                    }
                }
            }else if(based_on_trump.size() > 0){
                // Cannot follow the led suit: ruff with the lowest trump.
                return picker.pickLowestDown(based_on_trump).getText();
            }else{
                // With no trump either, discard from a singleton, then a doubleton side suit. This
                // happens only when that group's lowest card has rankOf above 10, which means rank
                // 10 through 13. Example: a lone 11 (rankOf 12) goes, but a lone 9 (rankOf 10)
                // does not.
                for(int a = 1; a < 3; a++){
                    ArrayList<Card> short_suit_cards = new ArrayList<>();
                    if(based_on_suit_a.size() == a)
                        short_suit_cards.addAll(based_on_suit_a);
                    if(based_on_suit_b.size() == a)
                        short_suit_cards.addAll(based_on_suit_b);
                    if(based_on_suit_c.size() == a)
                        short_suit_cards.addAll(based_on_suit_c);
                    if(short_suit_cards.size() > 0){
                        if(rankOf(picker.pickLowestDown(short_suit_cards)) > 10){
                            return picker.pickLowestDown(short_suit_cards).getText();
                        }
                    }
                }
                // Next comes the lowest plain card; the whole hand is the last fallback.
                if(non_trump.size() > 0){
                    return picker.pickLowestDown(non_trump).getText();
                }

                return picker.pickLowestDown(hand_cards).getText();
            }
        }else if(state.currentTrick.size() == 2){
            //third player
            Card partner_card = trick.get(0);
            // Third to play. The first trick card is treated as the partner's. The next seat's
            // actual hand comes from the shared round data, which nextSeatHand supplies only for
            // seats 2 to 4; any other botSeat gives an empty list, which behaves like a next seat
            // void in the suit.
            ArrayList<Card> next_hand = state.nextSeatHand(botSeat);
            ArrayList<Card> next_hand_in_suit = state.filterBySuit(next_hand, state.currentSuit);
            ArrayList<Card> follow_the_suit = state.filterBySuit(hand_cards, state.currentSuit);
            ArrayList<Card> follow_the_suit_a = picker.strongestFirst(follow_the_suit);
            if(follow_the_suit_a.size() > 0){//has suit cards
               // The next seat can still follow, so play only as high as needed to win past it.
               if(next_hand_in_suit.size() > 0){
                   if(state.hasTrump(trick) && !state.controlling){ //pile has trump and not controlling
                       return picker.pickLowestDown(follow_the_suit_a).getText();
                   }

                   if(soloMode || !picker.isWinningAtDown(trick, 0)){ //soloMode, or the partner (index 0) is not winning
                       // Contest the trick only when this hand's best follow card outranks the
                       // card pickWinningDown chooses from the pile.
                       if(rankOf(picker.strongestFirst(follow_the_suit_a).get(0)) < rankOf(picker.pickWinningDown(trick))){
                           // If the next seat's best follow card is stronger still, spending a
                           // high card gains nothing, so play low.
                           if(rankOf(picker.strongestFirst(next_hand_in_suit).get(0)) < rankOf(picker.strongestFirst(follow_the_suit_a).get(0))){
                               return picker.pickLowestDown(follow_the_suit_a).getText();
                           }else{
                               // search_list is the same list object as follow_the_suit_a, so the
                               // reverse reorders both. The loop takes the first card, in reversed
                               // order, that is stronger than the first card of
                               // strongestFirst(trick). It defaults to the first reversed card
                               // when none is stronger.
                               ArrayList<Card> search_list = follow_the_suit_a;
                               Collections.reverse(search_list);
                               Card cheapest_winner = search_list.get(0);
                               for(Card card : search_list){
                                   if(rankOf(card) < rankOf(picker.strongestFirst(trick).get(0))){
                                       cheapest_winner = card;
                                       break;
                                   }
                               }

                               // Play that card if it also beats the next seat's best follow card,
                               // otherwise the best follow card.
                               if(rankOf(cheapest_winner) < rankOf(picker.strongestFirst(next_hand_in_suit).get(0))){
                                   return cheapest_winner.getText();
                               }else{
                                   return picker.strongestFirst(follow_the_suit_a).get(0).getText();
                               }
                           }
                       }else{
                           return picker.pickLowestDown(follow_the_suit_a).getText();
                       }
                   }else{//not soloMode and the partner is winning
                       // The partner is winning. If the next seat's best follow card is no
                       // stronger than the partner's card (equal or higher rankOf), play low and
                       // leave the partner's card in front.
                       if(rankOf(picker.strongestFirst(next_hand_in_suit).get(0)) >= rankOf(partner_card)){
                           return picker.pickLowestDown(follow_the_suit_a).getText();
                       }else{
                           // The next seat could overtake the partner; if this hand cannot top the
                           // next seat's best either, play low.
                           if(rankOf(picker.strongestFirst(follow_the_suit_a).get(0)) >= rankOf(picker.strongestFirst(next_hand_in_suit).get(0))){
                               return picker.pickLowestDown(follow_the_suit_a).getText();
                           }else{
                               // Plays the first card, in reversed order, that beats the top
                               // same-suit card in the pile; if none does, falls through to the
                               // final return of default_card.
                               Collections.reverse(follow_the_suit_a);
                               for(Card card : follow_the_suit_a){
                                   if(rankOf(card) < rankOf(picker.strongestFirst(next_hand_in_suit).get(0))){
                                       return card.getText();
                                   }
                               }
                           }
                       }
                   }
               }else{//under same suit 0
                   // When the pile's chosen card is the first one played and this hand is not
                   // soloMode, follow with the lowest card.
                   if(!soloMode && picker.pickWinningDown(trick).equals(partner_card)){// not soloMode and the pile's chosen card is the first one played
                       return picker.pickLowestDown(follow_the_suit_a).getText();
                   }else{
                       // The next seat is void in the suit, so only the pile matters. Play low if
                       // the best follow card cannot beat the pile's chosen card; otherwise play
                       // the first reversed card that does.
                       if(rankOf(picker.strongestFirst(follow_the_suit_a).get(0)) >= rankOf(picker.pickWinningDown(trick))){
                           return picker.pickLowestDown(follow_the_suit_a).getText();
                       }else{
                           Collections.reverse(follow_the_suit_a);
                           for(Card card : follow_the_suit_a){
                               if(rankOf(card) < rankOf(picker.pickWinningDown(trick))){
                                   return card.getText();
                               }
                           }
                       }
                   }
               }
            }else{//directly out of suit
                // Void in the led suit: consider ruffing only when not controlling and holding a
                // trump.
                if(!state.controlling && based_on_trump.size() > 0){
                    ArrayList<Card> next_hand_trumps = state.filterBySuit(next_hand, state.trumpSuit);
                    // The next seat is void too, so its trumps decide whether a ruff can hold.
                    if(next_hand_in_suit.size() == 0){
                        if(next_hand_trumps.size() > 0){
                            // Discard a plain card when the partner is not winning and a trump
                            // already in the pile is stronger than this hand's best trump.
                            if(non_trump.size() > 0 && !soloMode && state.hasTrump(trick) && !picker.isWinningAtDown(trick, 0)
                                    && rankOf(picker.pickWinningDown(trick)) < rankOf(picker.strongestFirst(based_on_trump).get(0))){
                                return picker.pickLowestDown(non_trump).getText();
                            }
                            // If this hand's best trump is stronger than the next seat's best,
                            // discard low instead of ruffing, or play the lowest trump when no
                            // plain card is held.
                            if(rankOf(picker.strongestFirst(next_hand_trumps).get(0)) < rankOf(picker.strongestFirst(based_on_trump).get(0))){
                                if(non_trump.size() > 0){
                                    return picker.pickLowestDown(non_trump).getText();
                                }
                                return picker.pickLowestDown(based_on_trump).getText();
                            }
                            // Otherwise ruff with the first trump, in reversed order, that beats
                            // the next seat's best trump. The reverse alters based_on_trump in
                            // place.
                            Collections.reverse(based_on_trump);
                            for(Card card : based_on_trump){
                                if(rankOf(card) < rankOf(picker.strongestFirst(next_hand_trumps).get(0))){
                                    return card.getText();
                                }
                            }
                        }
                        // The next seat holds no trump, or no trump here beats its best: ruff with
                        // the lowest trump.
                        return picker.pickLowestDown(based_on_trump).getText();
                    }
                    // If the partner (index 0) is winning and plain cards exist, discard instead
                    // of ruffing, unless the pile has no trump and the top same-suit card is
                    // stronger than the pile's chosen card.
                    if(!soloMode && picker.isWinningAtDown(trick, 0) && non_trump.size() > 0){
                        if(!state.hasTrump(trick) && based_on_trump.size() > 0
                                && rankOf(picker.strongestFirst(next_hand_in_suit).get(0)) < rankOf(picker.pickWinningDown(trick))){
                            return picker.pickLowestDown(based_on_trump).getText();
                        }
                        return picker.pickLowestDown(non_trump).getText();
                    }
                    // Outside soloMode, when a trump in the pile is winning and the partner is
                    // not, play the lowest trump if this hand cannot top that card. Otherwise
                    // overruff with the first reversed trump stronger than it.
                    if(!soloMode){
                        if(!state.controlling && state.hasTrump(trick) && !picker.isWinningAtDown(trick, 0)){
                            if(rankOf(picker.pickWinningDown(trick)) < rankOf(picker.strongestFirst(based_on_trump).get(0))){
                                return picker.pickLowestDown(based_on_trump).getText();
                            }
                            Collections.reverse(based_on_trump);
                            for(Card card : based_on_trump){
                                if(rankOf(card) < rankOf(picker.pickWinningDown(trick))){
                                    return card.getText();
                                }
                            }
                        }
                    }
                    return picker.pickLowestDown(based_on_trump).getText();
                }
                // No spare trump to use, or controlling: shed the weakest card of the
                // whole hand.
                return picker.pickLowestDown(hand_cards).getText();
            }
        }else if(state.currentTrick.size() == 3) {
            // Last to play: the pile already holds the other three cards.
            ArrayList<Card> based_on_current_suit = state.filterBySuit(hand_cards, state.currentSuit);
            ArrayList<Card> based_on_current_suit_ABC = picker.strongestFirst(based_on_current_suit);
            if(based_on_current_suit_ABC.size() > 0){
                // When not soloMode and the partner (index 1) is winning, follow low.
                if(!soloMode && picker.isWinningAtDown(trick, 1)){
                    return picker.pickLowestDown(based_on_current_suit_ABC).getText();
                }else{
                    if(state.hasTrump(trick) && !state.controlling){// pile holds a trump and not controlling
                        return picker.pickLowestDown(based_on_current_suit_ABC).getText();
                    }else{
                        // Follow low when the best follow card cannot beat the pile's chosen card.
                        if(rankOf(picker.strongestFirst(based_on_current_suit_ABC).get(0)) >= rankOf(picker.pickWinningDown(trick))){
                            return picker.pickLowestDown(based_on_current_suit_ABC).getText();
                        }else{
                            // Beats the pile's chosen card with the first card, in reversed order,
                            // that outranks it; if none does, falls through to the final return of
                            // default_card.
                            Collections.reverse(based_on_current_suit_ABC);
                            for (Card card : based_on_current_suit_ABC) {
                                if (rankOf(card) < rankOf(picker.pickWinningDown(trick))) {
                                    return card.getText();
                                }
                            }
                        }
                    }
                }
            }else{//out of suit
                // Void in the led suit while still holding plain cards.
                if(non_trump.size() > 0){
                    if(!soloMode && picker.isWinningAtDown(trick, 1)){ //not soloMode and the partner (index 1) is winning
                        return picker.pickLowestDown(non_trump).getText();
                    }else{
                        if(!state.controlling && state.hasTrump(trick)){ //not controlling and has trumps out there
                            // Overruff only with a trump stronger than the pile's chosen card,
                            // taking the first such card in reversed order. The reverse alters
                            // based_on_trump in place; if no card passes, control falls through to
                            // the end of the branch.
                            if(based_on_trump.size() > 0 && rankOf(picker.strongestFirst(based_on_trump).get(0)) < rankOf(picker.pickWinningDown(trick))){
                                Collections.reverse(based_on_trump);
                                for (Card card : based_on_trump) {
                                    if (rankOf(card) < rankOf(picker.pickWinningDown(trick))) {
                                        return card.getText();
                                    }
                                }
                            }else{
                                return picker.pickLowestDown(non_trump).getText();
                            }
                        }else{//controlling, or no trump in the pile
                            // Control is held or the pile has no trump: ruff with the lowest trump
                            // if any, else discard the lowest plain card.
                            if (based_on_trump.size() > 0) {
                                return picker.pickLowestDown(based_on_trump).getText();
                            } else {
                                return picker.pickLowestDown(non_trump).getText();
                            }
                        }
                    }
                }else{//only trump cards left
                    if(based_on_trump.size() > 0){
                        // Overruffs a trump in the pile only when soloMode and this hand's best
                        // trump is stronger than the pile's chosen card.
                        if(soloMode && state.hasTrump(trick) && rankOf(picker.strongestFirst(based_on_trump).get(0)) < rankOf(picker.pickWinningDown(trick))){
                            Collections.reverse(based_on_trump);
                            for (Card card : based_on_trump) {
                                if (rankOf(card) < rankOf(picker.pickWinningDown(trick))) {
                                    return card.getText();
                                }
                            }
                        }
                        return picker.pickLowestDown(based_on_trump).getText();
                    }else {
                        return picker.pickLowestDown(hand_cards).getText();
                    }
                }
            }
            // Reached only when a search loop in this fourth-seat branch returns nothing. Control
            // is cleared before falling back to default_card.
            state.controlling = false;
        }
        // Third-seat searches that find no card also end here, returning the first hand code.
        return default_card;
    }

}
