package card.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CardTest {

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
    assertEquals(0, new Card("K-12-0").compareTo(new Card("L-12-1")));
    assertEquals(-1, Integer.signum(new Card("F-2-0").compareTo(new Card("F-14-0"))));
  }
}
