/*
 * Drives CardRanker.chooseCard as seat 2 against hand-built tricks. GameState, RoundState,
 * CardRanker and CardPicker keep static instances, so each test nulls all four and rebuilds
 * GameState before setting trump. led() seeds the trick and the suit to follow.
 */
package app.lock;

import static org.junit.Assert.assertEquals;

import card.game.GameState;
import card.game.RoundState;
import card.picker.CardPicker;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;

/** Uptown, no trump: jokers win nothing. */
public class CardRankerTest {
  GameState state;

  @Before
  public void reset() {
    GameState.instance = null;
    RoundState.instance = null;
    CardRanker.instance = null;
    CardPicker.instance = null;
    state = GameState.getInstance();
    state.trumpSuit = "N";
  }

  /**
   * Arrays.asList is fixed-size, so the hand is copied into an ArrayList before it is passed; seat
   * 2 and non-solo play are fixed for every case.
   */
  String play(String... hand) {
    return CardRanker.getInstance().chooseCard(2, new ArrayList<>(Arrays.asList(hand)), false);
  }

  void led(String card) {
    state.currentTrick.add(card);
    // The suit is the text before the first dash, e.g. "K-10" gives "K".
    state.currentSuit = card.split("-")[0];
  }

  @Test
  public void secondSeatFollowsSuitBeatingTheLeadOrPlayingLow() {
    led("K-10");
    // K-12 beats the led K-10, so it is played. In the next hand no K card beats 10, so the lowest
    // K, K-3, goes instead of K-9.
    assertEquals("K-12", play("F-14", "K-3", "K-12"));
    assertEquals("K-3", play("F-14", "K-9", "K-3"));
  }

  @Test
  public void aJokerLeadLetsTheNextCardSetTheSuit() {
    led("J-16");
    // After the joker lead, the ranker's F-14 becomes the trick's suit, which is why currentSuit
    // reads F afterwards.
    assertEquals("F-14", play("S-3", "F-14"));
    assertEquals("F", state.currentSuit);
  }

  @Test
  public void aVoidHandThrowsAJokerFirst() {
    led("K-5");
    assertEquals("J-15", play("S-2", "J-15"));
  }

  @Test
  public void lastSeatPlaysLowWhenThePartnerWins() {
    led("K-5");
    state.currentTrick.add("K-13");
    state.currentTrick.add("K-7");
    // Three cards are down and K-13 is the highest of them. The expected K-2 over K-14 shows the
    // ranker does not spend its ace on a trick the partner already holds.
    assertEquals("K-2", play("K-14", "K-2"));
  }
}
