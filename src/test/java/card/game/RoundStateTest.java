/*
 * Checks RoundState.computeBid, which turns a twelve-card hand and the standing bid into a
 * BidInfo. The result is either an amount with an ORDER_UP or ORDER_DOWN choice, or a pass. A hand
 * full of high cards bids uptown and one full of low cards bids downtown. A hand of middle cards
 * passes even with nothing to beat.
 */
package card.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import model.BidInfo;
import org.junit.Test;

public class RoundStateTest {

  static ArrayList<String> hand(String... codes) {
    return new ArrayList<>(Arrays.asList(codes));
  }

  @Test
  public void aBotBidsFromItsHandAndPassesWhenItCannotTopTheBid() {
    RoundState round = new RoundState();
    ArrayList<String> high = hand("J-16", "J-15", "S-14", "S-13", "S-12", "K-14", "K-13", "F-12",
        "L-5", "L-6", "F-7", "K-8");
    // Against a standing bid of 4 the high hand offers 6 uptown; asked to top 6 it cannot, so the
    // next call passes.
    BidInfo bid = round.computeBid(high, 4);
    assertEquals(6, bid.amount);
    assertEquals(RoundState.ORDER_UP, bid.order);
    assertTrue(round.computeBid(high, 6).passed);
    // Low ranks, an ace and a joker make this a downtown hand, bidding 6 from a standing bid of 0.
    BidInfo low = round.computeBid(hand("S-2", "S-3", "K-2", "K-3", "F-2", "F-14", "L-3", "J-16",
        "K-9", "L-9", "S-8", "F-10"), 0);
    assertEquals(6, low.amount);
    assertEquals(RoundState.ORDER_DOWN, low.order);
    assertTrue(round.computeBid(hand("S-5", "S-7", "K-6", "K-9", "F-8", "F-10", "L-4", "L-9",
        "K-10", "L-11", "S-8", "F-5"), 0).passed);
  }
}
