/*
 * Checks which card BotPlayer picks for a seat's hand in fixed trick situations. Cards are written
 * as a suit letter, a dash and a rank; led() fills the current trick and takes the suit to follow
 * from its first card. Before each test the singletons are cleared so getInstance builds fresh
 * ones, with spades as trump and whist mode off.
 */
package game.bot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.sound.QuavoniaHelper;
import card.game.GameState;
import card.game.RoundState;
import card.picker.CardPicker;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;

/** Uptown with trump (spades); in whist mode there are no jokers and the ace is the top trump. */
public class BotPlayerTest {
  GameState state;

  @Before
  public void reset() {
    // Nulling every static instance keeps one test's trick, trump and state from leaking into the
    // next.
    GameState.instance = null;
    RoundState.instance = null;
    BotPlayer.instance = null;
    CardPicker.instance = null;
    state = GameState.getInstance();
    state.trumpSuit = "S";
    QuavoniaHelper.isWhistMode = false;
  }

  String play(int seat, boolean solo, String... hand) {
    // The hand is passed as a growable copy, since the list from Arrays.asList has a fixed size.
    return BotPlayer.getInstance().choosePlay(seat, new ArrayList<>(Arrays.asList(hand)), solo);
  }

  void led(String... cards) {
    state.currentTrick.addAll(Arrays.asList(cards));
    // For example, led("K-5") sets currentSuit to "K"; later cards never change it.
    state.currentSuit = cards[0].split("-")[0];
  }

  @Test
  public void leadsTheBigJokerFirst() {
    assertEquals("J-16", play(2, false, "K-3", "S-4", "J-16"));
    // Leading that card is also expected to set state.controlling.
    assertTrue(state.controlling);
  }

  @Test
  public void whistLeadsTheAceOfTrumps() {
    QuavoniaHelper.isWhistMode = true;
    assertEquals("S-14", play(2, false, "F-3", "S-14", "K-13"));
  }

  @Test
  public void followsSuit() {
    led("K-5");
    assertEquals("K-9", play(2, false, "S-2", "K-9", "F-14"));
    // a bot built from strings plays the same
    assertEquals("K-9", new BotPlayer("", "", "").choosePlay(2, new ArrayList<>(Arrays.asList("S-2", "K-9", "F-14")), false));
  }

  @Test
  public void ruffsWithTheLowestTrumpWhenVoid() {
    led("K-5");
    assertEquals("S-3", play(2, false, "S-10", "S-3", "F-4"));
  }

  @Test
  public void lastSeatPlaysLowWhenThePartnerWinsAndWinsWhenSolo() {
    // Seat 4 follows three cards, and K-14 would beat K-13; not solo the bot is expected to hold
    // it and play K-2, while solo it should take the trick.
    led("K-5", "K-13", "K-7");
    assertEquals("K-2", play(4, false, "K-14", "K-2"));
    assertEquals("K-14", play(4, true, "K-14", "K-2"));
  }
}
