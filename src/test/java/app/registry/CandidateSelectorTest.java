/*
 * Exercises CandidateSelector.pickCandidate for seat 2 with K-5 already led. Before each test the
 * shared static singletons are reset, so only the hand varies between cases. Downtown ordering
 * makes the picks look inverted: a lower rank beats a higher one, and the weakest card to follow
 * with is the highest rank.
 */
package app.registry;

import static org.junit.Assert.assertEquals;

import card.game.GameState;
import card.game.RoundState;
import card.picker.CardPicker;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;

/** Downtown, no trump: ace, 2, 3 ... king. */
public class CandidateSelectorTest {
  GameState state;

  @Before
  public void reset() {
    GameState.instance = null;
    RoundState.instance = null;
    CandidateSelector.single_instance = null;
    CardPicker.instance = null;
    state = GameState.getInstance();
    state.trumpSuit = "N";
    // Every test here starts with K-5 on the table and K as the suit to follow.
    state.currentTrick.add("K-5");
    state.currentSuit = "K";
  }

  String play(String... hand) {
    return CandidateSelector.getInstance().pickCandidate(2, new ArrayList<>(Arrays.asList(hand)), false);
  }

  @Test
  public void aTwoBeatsAFive() {
    // Downtown, K-2 outranks K-5, so it wins; S-14 is off-suit and not chosen while a K card is
    // held.
    assertEquals("K-2", play("S-14", "K-9", "K-2"));
  }

  @Test
  public void followsSuitWithTheWeakestWhenItCannotBeat() {
    // Neither K-7 nor K-9 beats K-5, so the weakest follow, K-9, is thrown.
    assertEquals("K-9", play("S-14", "K-7", "K-9"));
  }

  @Test
  public void soloThirdSeatBeatsTheTableAsWellAsTheNextHand() {
    state.currentTrick.add("K-3");
    // The true flag below is solo play, where the selector is expected to weigh seat 3's hand,
    // filled here through sharedRound.
    state.sharedRound.seat3Cards.add("K-6");
    // K-4 beats the next hand's K-6 but not the K-3 on the table; the ace beats both
    assertEquals("K-14", CandidateSelector.getInstance().pickCandidate(2, new ArrayList<>(Arrays.asList("K-4", "K-14")), true));
  }
}
