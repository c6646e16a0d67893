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
    state.suitList.add("K-5");
    state.currentSuit = "K";
  }

  String play(String... hand) {
    return CandidateSelector.getInstance().pickCandidate(2, new ArrayList<>(Arrays.asList(hand)), false);
  }

  @Test
  public void aTwoBeatsAFive() {
    assertEquals("K-2", play("S-14", "K-9", "K-2"));
  }

  @Test
  public void followsSuitWithTheWeakestWhenItCannotBeat() {
    assertEquals("K-9", play("S-14", "K-7", "K-9"));
  }
}
