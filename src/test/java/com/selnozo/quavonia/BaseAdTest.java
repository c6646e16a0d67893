/*
 * Starts a minimal BaseAd subclass with PreferenceManager's static preferences cleared. It checks
 * that the chip count read in onCreate equals what PreferenceManager reports afterwards. This
 * shows BaseAd.onCreate opens the preferences before a subclass's own onCreate body runs.
 */
package com.selnozo.quavonia;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseAdTest {

  public static class Screen extends BaseAd {
    long chips;

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Runs after super.onCreate, so it depends on BaseAd having opened the preferences by this
      // point.
      chips = PreferenceManager.getChips();
    }
  }

  @Test
  public void preferencesAreOpenWhenAScreenStarts() {
    PreferenceManager.preferences = null;
    Screen screen = Robolectric.buildActivity(Screen.class).create().get();
    assertEquals(PreferenceManager.getChips(), screen.chips);
  }
}
