/*
 * Drives the private-table screen, opened from the dashboard with a chosen chip balance, through
 * table creation. Each case first goes through the dashboard and then seeds the balance, so
 * creation sees that balance. One case sets the bet slider and the whist mode, then checks the
 * settings handed to the shared helper and the start of Playing. The other case starts with too
 * few chips, so no game starts and the alert sends the player to the Store.
 */
package com.selnozo.quavonia;

import static com.selnozo.quavonia.DashBoardTest.openDashBoard;
import static com.selnozo.quavonia.DashBoardTest.tap;
import static com.selnozo.quavonia.DashBoardTest.tapAlertButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.sound.QuavoniaHelper;
import model.GameSettings;

@RunWith(RobolectricTestRunner.class)
public class PrivateTableTest {

  /**
   * Taps the dashboard's private-table button and builds the activity from the intent that tap
   * returns, after storing the given chip balance.
   */
  static PrivateTable openPrivateTable(long chips) {
    DashBoard board = openDashBoard();
    PreferenceManager.setChips(chips);
    return Robolectric.buildActivity(PrivateTable.class, tap(board, R.id.privatetable)).setup().get();
  }

  @Test
  public void aCreatedTableStartsPlayingWithItsSettings() {
    PrivateTable table = openPrivateTable(100_000);
    // Half the chips at most, in hundredths: 50 steps of 500.
    ((SeekBar) table.findViewById(R.id.seekbar)).setProgress(50);
    tap(table, R.id.modewhistinprivatatable);
    assertTrue(((RadioButton) table.findViewById(R.id.privatetablepoint7)).isChecked());
    // Of the 100,000 chips, 50 steps of 500 make a 25,000 bet, and the minimum asserted below is
    // twice that, 50,000.
    Intent game = tap(table, R.id.createtable);
    assertEquals(Playing.class.getName(), game.getComponent().getClassName());
    assertEquals(0, game.getIntExtra("tablePosition", -1));
    GameSettings settings = QuavoniaHelper.getInstance().playerList.get(0);
    assertEquals(25_000, settings.chips);
    assertEquals(50_000, settings.minChips);
    assertEquals(7, settings.points);
    assertEquals("whistmode", QuavoniaHelper.getInstance().gameMode);
    assertTrue(QuavoniaHelper.isWhistMode);
    assertTrue(table.isFinishing());
  }

  @Test
  public void aTableNeedsTwiceTheBet() {
    PrivateTable table = openPrivateTable(800);
    // With only 800 chips, tap is expected to start nothing, so it returns null.
    assertNull(tap(table, R.id.createtable));
    // The alert's first button must lead to the Store, which is the next activity the table
    // started.
    tapAlertButton(R.id.button1);
    assertEquals(Store.class.getName(), shadowOf(table).getNextStartedActivity().getComponent().getClassName());
  }
}
