/*
 * Covers the Card value type and the card helpers on GameState and RoundState. Card parses a
 * dashed text into suit and rank and orders by rank alone. GameState treats jokers as part of the
 * trump suit, tracks played cards and hands a bot the next seat's cards. RoundState looks up cards
 * in a trick by their text prefix and lays kitty cards away according to the bid order.
 */
package card.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class CardTest {

  @Before
  public void reset() {
    // Nulling both statics makes GameState.getInstance build fresh state. aBotSeesTheNextSeatsHand
    // then relies on RoundState.instance existing again after that call.
    GameState.instance = null;
    RoundState.instance = null;
  }

  static ArrayList<Card> cards(String... codes) {
    ArrayList<Card> list = new ArrayList<>();
    for (String code : codes) list.add(new Card(code));
    return list;
  }

  @Test
  public void parsesSuitAndRankFromText() {
    Card card = new Card("K-12-0");
    assertEquals("K", card.getSuit());
    assertEquals(12, card.getRank());
    assertEquals("K-12-0", card.toString());
  }

  @Test
  public void emptyTextGivesNoSuitAndOrderIsByRankAlone() {
    assertNull(new Card("").getSuit());
    // Different suits with the same rank 12 compare as equal, so suit plays no part in compareTo.
    assertEquals(0, new Card("K-12-0").compareTo(new Card("L-12-1")));
    // signum is taken because compareTo only promises a negative number, not -1.
    assertEquals(-1, Integer.signum(new Card("F-2-0").compareTo(new Card("F-14-0"))));
  }

  @Test
  public void jokersCountAsTrumps() {
    GameState state = GameState.getInstance();
    state.trumpSuit = "S";
    // With trump S, J-15 is counted with the S cards (2), while filtering on K finds only K-2 (1).
    assertEquals(2, state.filterBySuit(cards("S-4", "J-15", "K-2"), "S").size());
    assertEquals(1, state.filterBySuit(cards("S-4", "J-15", "K-2"), "K").size());
    state.cards.add(new Card("J-16"));
    // J-16 recorded in state.cards makes rank 16 out of play for the trump suit but not for K.
    assertTrue(state.isOutOfPlay("S", 16));
    assertFalse(state.isOutOfPlay("K", 16));
  }

  @Test
  public void aBotSeesTheNextSeatsHand() {
    GameState state = GameState.getInstance();
    RoundState.instance.seat3Cards.add("K-5");
    RoundState.instance.playerCards.add("F-9");
    // Seat 2 sees seat 3's cards and seat 4 sees the player's. Seat 3 gets an empty list here
    // because seat 4's hand was left empty.
    assertEquals("K-5", state.nextSeatHand(2).get(0).getText());
    assertEquals("F-9", state.nextSeatHand(4).get(0).getText());
    assertTrue(state.nextSeatHand(3).isEmpty());
  }

  @Test
  public void downtownTrickWinnerLooksUpCardsInTheTrick() {
    RoundState round = new RoundState();
    ArrayList<String> trick = new ArrayList<>(Arrays.asList("K-5-0", "J-16-0", "K-14-0"));
    assertTrue(round.containsCard(trick, "J-16"));
    // findCard joins suit and rank and returns the trick's full entry, trailing part included.
    assertEquals("J-16-0", round.findCard(trick, "J", "16"));
    assertTrue(round.hasRank(trick, new ArrayList<>(), "14"));
    assertFalse(round.hasRank(trick, new ArrayList<>(), "2"));
  }

  @Test
  public void theBidWinnerLaysAwayItsWeakestCardsWithTheKitty() {
    RoundState round = new RoundState();
    ArrayList<String> hand = new ArrayList<>(Arrays.asList("S-14", "S-2", "K-13", "J-16"));
    String[] away = round.takeKitty(new String[] {"K-5", "F-3"}, hand);
    // Before bidOrder is set, hand and kitty together are S-14, S-2, K-13, J-16, K-5, F-3. The two
    // low ranks S-2 and F-3 are laid away, and the hand ends with four cards.
    assertEquals(Arrays.asList("S-2", "F-3"), Arrays.asList(away));
    assertEquals(4, hand.size());
    round.bidOrder = RoundState.ORDER_DOWN;
    away = round.takeKitty(new String[] {"K-9", "F-3"}, hand);
    // Under ORDER_DOWN high ranks are weak, so K-13 and the new K-9 are laid away from the
    // four-card hand left by the first call.
    assertEquals(Arrays.asList("K-13", "K-9"), Arrays.asList(away));
  }
}
