/*
 * Checks that PreferenceManager's getters read back values written straight into its shared
 * preferences, under the keys that other screens write.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceManagerTest {

  @Test
  public void gettersReadTheKeysTheScreensWrite() {
    // init comes first because preferences and editor are used on the next lines.
    PreferenceManager.init(RuntimeEnvironment.getApplication());
    // ConvertChipsToDiamond writes the chips itself as a long; DashBoard and Profile write these.
    PreferenceManager.preferences.edit().putLong("CHIPS", 1234L).apply();
    PreferenceManager.editor.putBoolean("SOUND", false).putBoolean("PushNotifications", false)
        .putString("USER_PROFILE", "/p.png").putString("USER_NAME", "ann").commit();
    // getUserName is checked only after this explicit load.
    PreferenceManager.loadUserName();

    assertEquals(1234L, PreferenceManager.getChips());
    assertFalse(PreferenceManager.isSoundOn());
    assertFalse(PreferenceManager.isPushNotifications());
    assertEquals("/p.png", PreferenceManager.getProfileImage());
    assertEquals("ann", PreferenceManager.getUserName());
  }
}
