package card.game;

import card.picker.CardPicker;

import java.util.ArrayList;
import java.util.Collections;

public class CardStrategy {
    public CardPicker helper;
    public static CardStrategy instance;
    public GameState state = GameState.getInstance();
    public String[] suits;

    /**
     * The helper instance is shared through CardPicker.instance and created once with argument 2.
     */
    public CardStrategy(){
        if(CardPicker.instance == null){
            CardPicker.instance = new CardPicker(2);
        }
        helper = CardPicker.instance;
        // Four plain suits; exactly one of them is normally the trump, leaving three in
        // for_three_suits.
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
        // Strength order, strongest first: 16, 15, 14, then 2 up to 13. Smaller index means
        // stronger, e.g. rank 2 gives 3 and rank 13 gives 14.
        int[] cardRanks = {16, 15, 14, 2 ,3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};
        for(int i = 0; i < 15; i ++)
            if(card.getRank() == cardRanks[i])
                return i;
        // An unlisted rank maps to 0, which ranks it as strong as a 16.
        return 0;
    }


    public String chooseCard(int pileIndex, ArrayList<String> turnplayers, boolean leading) {
        // Returned only if no branch below picks a card, e.g. when currentTrick holds four or more
        // entries.
        String winning = turnplayers.get(0);
        // A joker lead is followed as the trump suit.
        if(state.currentSuit.equals("J")){
            state.currentSuit = state.trumpSuit;
        }
        ArrayList<Card> based_on_cards = new ArrayList<>();
        for(int f = 0; f < turnplayers.size(); f++){
            based_on_cards.add(new Card(turnplayers.get(f)));
        }

        //assign the trump card and non trump card in separate list
        ArrayList<Card> non_trump = new ArrayList<>();
        ArrayList<Card> Trump = new ArrayList<>();
        for(Card card : based_on_cards){
            // Ranks 15 and 16 are counted as trump whatever their suit, so jokers land here.
            if(card.getSuit().equals(state.trumpSuit) || card.getRank() == 15 || card.getRank() == 16){
                Trump.add(card);
            }else{
                non_trump.add(card);
            }
        }

        ArrayList<Card> based_on_trump = helper.strongestFirst(Trump);

        //Convert String to Card
        ArrayList<Card> pile_list = new ArrayList<>();
        for(int f = 0; f < state.currentTrick.size(); f++){
            pile_list.add(new Card(state.currentTrick.get(f)));
        }

        // Leading with trump or a joker marks this hand as controlling the trick.
        if(pile_list.size() > 0){
            if(pile_list.get(0).getSuit().equals(state.trumpSuit) || pile_list.get(0).getSuit().equals("J"))
                state.controlling = true;
        }
        //separate all non-trump cards into three suits in different lists
        ArrayList<Card> red_cards = new ArrayList<>();
        ArrayList<Card> black_cards = new ArrayList<>();
        ArrayList<Card> letter_cards = new ArrayList<>();
        ArrayList<String> for_three_suits = new ArrayList<>();
        // If trumpSuit matches none of the four suits, four entries remain and the fourth suit is
        // never sorted into a list.
        for(String suit : suits){
            if(!suit.equals(state.trumpSuit)){
                for_three_suits.add(suit);
            }
        }

        for(int f = 0; f < non_trump.size(); f++){
            if(non_trump.get(f).getSuit().equals(for_three_suits.get(0))){
                red_cards.add(non_trump.get(f));
            }else if(non_trump.get(f).getSuit().equals(for_three_suits.get(1))){
                black_cards.add(non_trump.get(f));
            }else if(non_trump.get(f).getSuit().equals(for_three_suits.get(2))){
                letter_cards.add(non_trump.get(f));
            }
        }

        ArrayList<Card> based_on_red = helper.strongestFirst(red_cards);
        ArrayList<Card> based_on_black = helper.strongestFirst(black_cards);
        ArrayList<Card> based_on_letter = helper.strongestFirst(letter_cards);

        //Nothing played yet in this trick
        if(state.currentTrick.size() == 0){
            if(based_on_trump.size() > 0){
                Card biggest_trump = (Card) helper.strongestFirst(based_on_trump).get(0);
                ArrayList<Card> based_on_king = state.filterBySuit(state.cards, state.trumpSuit);
                if(biggest_trump.getRank() == 16 ){
                    state.controlling = true;
                    return biggest_trump.getText();
                }else if(state.isOutOfPlay("J", 16)){
                    if(biggest_trump.getRank() == 15 ) {
                        state.controlling = true;
                        return biggest_trump.getText();
                    }else if(state.isOutOfPlay("J", 15) && helper.strongestFirst(based_on_king).size() > 0){
                        // Walks from the rank just above the biggest trump toward index 0; any gap
                        // breaks out, and reaching index 0 means the whole run is held.
                        for(int f = rankOf(biggest_trump) - 1; f >= 0; f--){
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

            if(non_trump.size() > 0){
                ArrayList<Card> AA = state.filterByRank(non_trump, 14);
                if(AA.size() > 0){
                    // Prefers a 14 from the shortest plain suit, trying lengths 1, 2, then 3
                    // before falling back to the first 14.
                    for(int f = 1; f < 4; f++){
                        for(int z = 0; z < AA.size(); z++){
                            if(state.filterBySuit(non_trump, AA.get(z).getSuit()).size() == f){
                                state.controlling = false;
                                return AA.get(z).getText();
                            }
                        }
                    }
                    state.controlling = false;
                    return AA.get(0).getText();
                }
                //a 2 whose suit's 14 is held
                ArrayList<Card> _2s = state.filterByRank(non_trump, 2);
                if(_2s.size() > 0){
                    for(Card _2 : _2s){
                        if(state.isOutOfPlay(_2.getSuit(), 14)){
                            state.controlling = false;
                            return _2.getText();
                        }
                    }
                }
                //a 3 whose suit's 14 and 2 are held
                ArrayList<Card> _3s = state.filterByRank(non_trump, 3);
                if(_3s.size() > 0){
                    for(Card _3 : _3s){
                        if(state.isOutOfPlay(_3.getSuit(), 14) && state.isOutOfPlay(_3.getSuit(), 2)){
                            state.controlling = false;
                            return _3.getText();
                        }
                    }
                }
                //suits with one, then two cards
                for (int f = 1; f < 3; f++) {
                    ArrayList<Card> tmp = new ArrayList<>();
                    if (based_on_red.size() == f) {
                        tmp.addAll(based_on_red);
                    }
                    if (based_on_black.size() == f) {
                        tmp.addAll(based_on_black);
                    }
                    if (based_on_letter.size() == f) {
                        tmp.addAll(based_on_letter);
                    }

                    ArrayList<Card> based_on_backup = helper.strongestFirst(tmp);
                    if(based_on_backup.size() > 0){
                        state.controlling = false;
                        return helper.pickLowestDown(based_on_backup).getText();
                    }
                }
                state.controlling = false;
                return helper.pickLowestDown(non_trump).getText();
            }
            // Reached only with no plain cards: all remaining cards are trump.
            state.controlling = true;
            return helper.pickLowestDown(based_on_trump).getText();
        }else if(state.currentTrick.size() == 1){
            ArrayList<Card> based_on_current_suit = state.filterBySuit(based_on_cards, state.currentSuit);
            ArrayList<Card> based_on_current_suit_ABC = helper.strongestFirst(based_on_current_suit);
            // Second player over a controlling lead answers with trump: the top trump if it
            // outranks the lead, else the lowest.
            if(state.controlling && based_on_trump.size() > 0){
                // A rank-15 joker lead is answered by a joker when the best trump is one.
                if(pile_list.get(0).getSuit().equals("J") && pile_list.get(0).getRank() == 15) {
                    if(((Card) helper.strongestFirst(based_on_trump).get(0)).getSuit().equals("J")){
                        return ((Card) helper.strongestFirst(based_on_trump).get(0)).getText();
                    }
                }
                if(rankOf((Card) helper.strongestFirst(based_on_trump).get(0)) < rankOf(pile_list.get(0))){
                    return ((Card) helper.strongestFirst(based_on_trump).get(0)).getText();
                }else{
                    return helper.pickLowestDown(based_on_trump).getText();
                }
            }

            if(based_on_current_suit_ABC.size() > 0){
                if(((Card) helper.strongestFirst(based_on_current_suit_ABC).get(0)).getRank() == 14){
                    return ((Card) helper.strongestFirst(based_on_current_suit_ABC).get(0)).getText();
                }else{
                    // Partner-style rule: if a 14 was led, follow with the lowest card of the
                    // suit.
                    if(pile_list.get(0).getRank() == 14)
                        return helper.pickLowestDown(based_on_current_suit_ABC).getText();
                    ArrayList<Card> similar_suit_with_pile = state.filterBySuit(state.cards, state.currentSuit);
                    ArrayList<Card> _ABC_similar = helper.strongestFirst(similar_suit_with_pile);
                    //play the leading card when the card right above it is held
                    Card leading_card = (Card) helper.strongestFirst(based_on_current_suit_ABC).get(0);
                    // Plays the best follow card when the hand also holds the card one step above
                    // it, making it effectively top. The loop stops at the first held card not
                    // stronger than it.
                    for(Card card : _ABC_similar){
                        if(rankOf(card) < rankOf(leading_card)){
                            if(rankOf(card) == rankOf(leading_card) - 1){
                                return leading_card.getText();
                            }
                        }else{
                            break;
                        }
                    }
                    if(rankOf((Card) helper.strongestFirst(based_on_current_suit_ABC).get(0)) < rankOf(pile_list.get(0))){
                        return ((Card) helper.strongestFirst(based_on_current_suit_ABC).get(0)).getText();
                    }else{
                        return helper.pickLowestDown(based_on_current_suit_ABC).getText();
                    }
                }
            }else if(based_on_trump.size() > 0){
                return helper.pickLowestDown(based_on_trump).getText();
            }else{
                // Void in the led suit and no trump: discard from a short suit, but only a weak
                // card (strength index above 10, e.g. ranks 10 to 13).
                for(int a = 1; a < 3; a++){
                    ArrayList<Card> tmp = new ArrayList<>();
                    if(based_on_red.size() == a)
                        tmp.addAll(based_on_red);
                    if(based_on_black.size() == a)
                        tmp.addAll(based_on_black);
                    if(based_on_letter.size() == a)
                        tmp.addAll(based_on_letter);
                    if(tmp.size() > 0){
                        if(rankOf(helper.pickLowestDown(tmp)) > 10){
                            return helper.pickLowestDown(tmp).getText();
                        }
                    }
                }
                if(non_trump.size() > 0){
                    return helper.pickLowestDown(non_trump).getText();
                }

                return helper.pickLowestDown(based_on_cards).getText();
            }
        }else if(state.currentTrick.size() == 2){
            //third player
            Card pile_list_first_element = pile_list.get(0);
            ArrayList<Card> based_on_pile = state.nextSeatHand(pileIndex);
            ArrayList<Card> under_same_suit = state.filterBySuit(based_on_pile, state.currentSuit);
            ArrayList<Card> follow_the_suit = state.filterBySuit(based_on_cards, state.currentSuit);
            ArrayList<Card> follow_the_suit_a = helper.strongestFirst(follow_the_suit);
            if(follow_the_suit_a.size() > 0){//has suit cards
               if(under_same_suit.size() > 0){
                   if(state.hasTrump(pile_list) && !state.controlling){ //pile has trump and not controlling
                       return helper.pickLowestDown(follow_the_suit_a).getText();
                   }

                   if(leading || !helper.isWinningAtDown(pile_list, 0)){ //leading, or the partner (index 0) is not winning
                       if(rankOf((Card) helper.strongestFirst(follow_the_suit_a).get(0)) < rankOf(helper.pickWinningDown(pile_list))){
                           if(rankOf((Card) helper.strongestFirst(under_same_suit).get(0)) < rankOf((Card) helper.strongestFirst(follow_the_suit_a).get(0))){
                               return helper.pickLowestDown(follow_the_suit_a).getText();
                           }else{
                               ArrayList<Card> search_list = follow_the_suit_a;
                               // This reverses follow_the_suit_a itself, since search_list is the
                               // same list object, so later uses see the reversed order.
                               Collections.reverse(search_list);
                               Card current_biggest = search_list.get(0);
                               // Searches for the first card, in reversed order, that outranks the
                               // best card in the pile; if none does, the first card of the
                               // reversed list stays as the choice.
                               for(Card card : search_list){
                                   if(rankOf(card) < rankOf((Card) helper.strongestFirst(pile_list).get(0))){
                                       current_biggest = card;
                                       break;
                                   }
                               }

                               if(rankOf(current_biggest) < rankOf((Card) helper.strongestFirst(under_same_suit).get(0))){
                                   return current_biggest.getText();
                               }else{
                                   return ((Card) helper.strongestFirst(follow_the_suit_a).get(0)).getText();
                               }
                           }
                       }else{
                           return helper.pickLowestDown(follow_the_suit_a).getText();
                       }
                   }else{//not leading and the partner is winning
                       if(rankOf((Card) helper.strongestFirst(under_same_suit).get(0)) >= rankOf(pile_list_first_element)){
                           return helper.pickLowestDown(follow_the_suit_a).getText();
                       }else{
                           if(rankOf((Card) helper.strongestFirst(follow_the_suit_a).get(0)) >= rankOf((Card) helper.strongestFirst(under_same_suit).get(0))){
                               return helper.pickLowestDown(follow_the_suit_a).getText();
                           }else{
                               // Plays the first card, in reversed order, that beats the top
                               // same-suit card in the pile; if none does, falls through to the
                               // final return of winning.
                               Collections.reverse(follow_the_suit_a);
                               for(Card card : follow_the_suit_a){
                                   if(rankOf(card) < rankOf((Card) helper.strongestFirst(under_same_suit).get(0))){
                                       return card.getText();
                                   }
                               }
                           }
                       }
                   }
               }else{//under same suit 0
                   // When the pile's chosen card is the first one played and this hand is not
                   // leading, follow with the lowest card.
                   if(!leading && helper.pickWinningDown(pile_list).equals(pile_list_first_element)){// not leading and the pile's chosen card is the first one played
                       return helper.pickLowestDown(follow_the_suit_a).getText();
                   }else{
                       if(rankOf((Card) helper.strongestFirst(follow_the_suit_a).get(0)) >= rankOf(helper.pickWinningDown(pile_list))){
                           return helper.pickLowestDown(follow_the_suit_a).getText();
                       }else{
                           Collections.reverse(follow_the_suit_a);
                           for(Card card : follow_the_suit_a){
                               if(rankOf(card) < rankOf(helper.pickWinningDown(pile_list))){
                                   return card.getText();
                               }
                           }
                       }
                   }
               }
            }else{//directly out of suit
                // Out of suit: decisions here depend on whether the pile already holds a trump and
                // whether it outranks this hand's best trump.
                if(!state.controlling && based_on_trump.size() > 0){
                    ArrayList<Card> pile_trump = state.filterBySuit(based_on_pile, state.trumpSuit);
                    if(under_same_suit.size() == 0){
                        if(pile_trump.size() > 0){
                            if(non_trump.size() > 0 && !leading && state.hasTrump(pile_list) && !helper.isWinningAtDown(pile_list, 0)
                                    && rankOf(helper.pickWinningDown(pile_list)) < rankOf((Card) helper.strongestFirst(based_on_trump).get(0))){
                                return helper.pickLowestDown(non_trump).getText();
                            }
                            if(rankOf((Card) helper.strongestFirst(pile_trump).get(0)) < rankOf((Card) helper.strongestFirst(based_on_trump).get(0))){
                                if(non_trump.size() > 0){
                                    return helper.pickLowestDown(non_trump).getText();
                                }
                                return helper.pickLowestDown(based_on_trump).getText();
                            }
                            // Ruffs with the first trump stronger than the pile's best trump.
                            Collections.reverse(based_on_trump);
                            for(Card card : based_on_trump){
                                if(rankOf(card) < rankOf((Card) helper.strongestFirst(pile_trump).get(0))){
                                    return card.getText();
                                }
                            }
                        }
                        return helper.pickLowestDown(based_on_trump).getText();
                    }
                    // If the partner (index 0) is winning and plain cards exist, discard instead
                    // of ruffing, unless the pile has no trump and the top same-suit card is
                    // stronger than the pile's chosen card.
                    if(!leading && helper.isWinningAtDown(pile_list, 0) && non_trump.size() > 0){
                        if(!state.hasTrump(pile_list) && based_on_trump.size() > 0
                                && rankOf((Card) helper.strongestFirst(under_same_suit).get(0)) < rankOf(helper.pickWinningDown(pile_list))){
                            return helper.pickLowestDown(based_on_trump).getText();
                        }
                        return helper.pickLowestDown(non_trump).getText();
                    }
                    if(!leading){
                        if(!state.controlling && state.hasTrump(pile_list) && !helper.isWinningAtDown(pile_list, 0)){
                            if(rankOf(helper.pickWinningDown(pile_list)) < rankOf((Card) helper.strongestFirst(based_on_trump).get(0))){
                                return helper.pickLowestDown(based_on_trump).getText();
                            }
                            Collections.reverse(based_on_trump);
                            for(Card card : based_on_trump){
                                if(rankOf(card) < rankOf(helper.pickWinningDown(pile_list))){
                                    return card.getText();
                                }
                            }
                        }
                    }
                    return helper.pickLowestDown(based_on_trump).getText();
                }
                // No spare trump to use, or controlling: shed the weakest card of the
                // whole hand.
                return helper.pickLowestDown(based_on_cards).getText();
            }
        }else if(state.currentTrick.size() == 3) {
            // Last to play: the trick already holds three cards.
            ArrayList<Card> based_on_current_suit = state.filterBySuit(based_on_cards, state.currentSuit);
            ArrayList<Card> based_on_current_suit_ABC = helper.strongestFirst(based_on_current_suit);
            if(based_on_current_suit_ABC.size() > 0){
                // When not leading and the partner (index 1) is winning, follow low.
                if(!leading && helper.isWinningAtDown(pile_list, 1)){
                    return helper.pickLowestDown(based_on_current_suit_ABC).getText();
                }else{
                    if(state.hasTrump(pile_list) && !state.controlling){// pile holds a trump and not controlling
                        return helper.pickLowestDown(based_on_current_suit_ABC).getText();
                    }else{
                        if(rankOf((Card) helper.strongestFirst(based_on_current_suit_ABC).get(0)) >= rankOf(helper.pickWinningDown(pile_list))){
                            return helper.pickLowestDown(based_on_current_suit_ABC).getText();
                        }else{
                            // Beats the pile's chosen card with the first card, in reversed order,
                            // that outranks it; if none does, falls through to the final return of
                            // winning.
                            Collections.reverse(based_on_current_suit_ABC);
                            for (Card card : based_on_current_suit_ABC) {
                                if (rankOf(card) < rankOf(helper.pickWinningDown(pile_list))) {
                                    return card.getText();
                                }
                            }
                        }
                    }
                }
            }else{//out of suit
                if(non_trump.size() > 0){
                    if(!leading && helper.isWinningAtDown(pile_list, 1)){ //not leading and the partner (index 1) is winning
                        return helper.pickLowestDown(non_trump).getText();
                    }else{
                        if(!state.controlling && state.hasTrump(pile_list)){ //not controlling and has trumps out there
                            if(based_on_trump.size() > 0 && rankOf((Card) helper.strongestFirst(based_on_trump).get(0)) < rankOf(helper.pickWinningDown(pile_list))){
                                // Reversing based_on_trump in place changes its order for any
                                // later use.
                                Collections.reverse(based_on_trump);
                                for (Card card : based_on_trump) {
                                    if (rankOf(card) < rankOf(helper.pickWinningDown(pile_list))) {
                                        return card.getText();
                                    }
                                }
                            }else{
                                return helper.pickLowestDown(non_trump).getText();
                            }
                        }else{//controlling, or no trump in the pile
                            if (based_on_trump.size() > 0) {
                                return helper.pickLowestDown(based_on_trump).getText();
                            } else {
                                return helper.pickLowestDown(non_trump).getText();
                            }
                        }
                    }
                }else{//only trump cards left
                    if(based_on_trump.size() > 0){
                        // Overruffs a trump in the pile only when leading and this hand's best
                        // trump is stronger than the pile's chosen card.
                        if(leading && state.hasTrump(pile_list) && rankOf((Card) helper.strongestFirst(based_on_trump).get(0)) < rankOf(helper.pickWinningDown(pile_list))){
                            Collections.reverse(based_on_trump);
                            for (Card card : based_on_trump) {
                                if (rankOf(card) < rankOf(helper.pickWinningDown(pile_list))) {
                                    return card.getText();
                                }
                            }
                        }
                        return helper.pickLowestDown(based_on_trump).getText();
                    }else {
                        return helper.pickLowestDown(based_on_cards).getText();
                    }
                }
            }
            // Executes only when a loop above found no card and fell through.
            state.controlling = false;
        }
        return winning;
    }

}
