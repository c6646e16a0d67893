/*
 * Runs CardStrategy.chooseCard as seat 2 with S as trump. The static singletons are reset before
 * each test so an earlier trick does not leak in. The cases cover leading into an empty trick,
 * following the led suit, answering a trump lead, ruffing when void, and the third-seat look-ahead
 * through sharedRound.
 */
package card.game;

import static org.junit.Assert.assertEquals;

import card.picker.CardPicker;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;

/** Downtown with trump (spades): jokers, ace, 2, 3 ... king. */
public class CardStrategyTest {
  GameState state;

  @Before
  public void reset() {
    GameState.instance = null;
    RoundState.instance = null;
    CardStrategy.instance = null;
    CardPicker.instance = null;
    state = GameState.getInstance();
    state.trumpSuit = "S";
  }

  String play(String... hand) {
    return CardStrategy.getInstance().chooseCard(2, new ArrayList<>(Arrays.asList(hand)), false);
  }

  void led(String card) {
    state.currentTrick.add(card);
    state.currentSuit = card.split("-")[0];
  }

  @Test
  public void leadsTheBigJokerFirst() {
    // With the trick empty seat 2 leads, and J-16 is chosen over the K and S cards.
    assertEquals("J-16", play("K-3", "S-4", "J-16"));
  }

  @Test
  public void followsSuit() {
    led("K-5");
    // K-9 is the only K card held, so it follows suit even though the trump S-2 and the high F-14
    // are available.
    assertEquals("K-9", play("S-2", "K-9", "F-14"));
  }

  @Test
  public void aJokerFollowsATrumpLead() {
    led("S-5");
    // No S card is held and a joker counts as trump, so J-15 answers the S-5 lead instead of K-4.
    assertEquals("J-15", play("K-4", "J-15"));
  }

  @Test
  public void ruffsWithTheWeakestTrumpWhenVoid() {
    led("K-5");
    // Void in K, so a trump is used. Downtown S-3 is stronger than S-10, so the weaker S-10 is the
    // ruff and F-4 is not thrown.
    assertEquals("S-10", play("S-3", "S-10", "F-4"));
  }

  @Test
  public void thirdSeatWithOnlyTrumpsUnderAStrongerTrumpPlaysItsWeakest() {
    led("K-5");
    state.currentTrick.add("S-2");
    // S-2 is already down and seat 3 holds S-3, both stronger than S-7 and S-8 downtown. No card
    // can win, so the weaker S-8 is thrown.
    state.sharedRound.seat3Cards.add("S-3");
    assertEquals("S-8", play("S-7", "S-8"));
  }
}
