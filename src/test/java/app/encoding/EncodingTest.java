/*
 * Pins Encoding's value semantics: equal names mean equal instances, the hash is the name's hash
 * XORed with 1000003, and toString quotes the name.
 */
package app.encoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class EncodingTest {

  @Test
  public void equalityHashAndTextFollowTheName() {
    Encoding json = new Encoding("json");
    assertEquals(json, new Encoding("json"));
    assertNotEquals(json, new Encoding("proto"));
    assertEquals("json".hashCode() ^ 1000003, json.hashCode());
    assertEquals("Encoding{name=\"json\"}", json.toString());
  }
}
