/*
 * Drives the dashboard under Robolectric the way a user reaches it. SplashLogin is started, and
 * the intent it fires is used to build DashBoard. tap() advances the main looper past the
 * one-second guard before each click and returns what the click started, or null. The tests read
 * the table chosen into board.gameConfig, PreferenceManager's stored values, and the alert dialog
 * held by QuavoniaHelper. Chips are set before a table button is tapped because the table rank
 * depends on them.
 */
package com.selnozo.quavonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import app.sound.QuavoniaHelper;
import card.game.DatabaseHelper;
import model.GameSettings;

@RunWith(RobolectricTestRunner.class)
public class DashBoardTest {

  /** Opens the app as a user does: SplashLogin, then the DashBoard it starts. */
  static DashBoard openDashBoard() {
    // setup() runs the full create, start and resume path, so SplashLogin has already started its
    // next screen when get() returns.
    SplashLogin splash = Robolectric.buildActivity(SplashLogin.class).setup().get();
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(DashBoard.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());
    // Built from the recorded intent, so any extras SplashLogin put on it reach DashBoard.
    return Robolectric.buildActivity(DashBoard.class, next).setup().get();
  }

  /** Taps a view once the screens' one-second double-tap guard has passed; returns what it started. */
  static Intent tap(Activity screen, int id) {
    // Moving the clock forward first keeps successive taps in one test at least a second apart, so
    // the guard never swallows one.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    screen.findViewById(id).performClick();
    // Runs whatever the click posted, so a screen started from a posted task is recorded before it
    // is read.
    shadowOf(Looper.getMainLooper()).idle();
    // getNextStartedActivity removes the intent it returns; null means the tap started nothing.
    return shadowOf(screen).getNextStartedActivity();
  }

  static void tapAlertButton(int id) {
    // The alert belongs to the QuavoniaHelper singleton, not to the screen, so its buttons are
    // found there.
    QuavoniaHelper.getInstance().alertDialog.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void teamTablesTakeTheHighestRankTheChipsCoverThreeTimes() {
    DashBoard board = openDashBoard();
    PreferenceManager.setChips(10000);
    // With 10,000 chips the 2,500 table is taken: three times its stake is 7,500, which fits. The
    // test expects the next rank's stake not to fit.
    Intent game = tap(board, R.id.playnow);
    assertEquals(Playing.class.getName(), game.getComponent().getClassName());
    // The default of true makes a missing extra fail this check.
    assertFalse(game.getBooleanExtra("isSoloMode", true));
    GameSettings table = board.gameConfig.playerList.get(0);
    assertEquals("FISH", table.name);
    assertEquals(2500, table.chips);
    assertEquals(5, table.points);
    assertEquals("bidwhistmode", board.gameConfig.gameMode);
    assertFalse(QuavoniaHelper.isWhistMode);

    // Tapping whist on the same board switches gameConfig's mode and QuavoniaHelper's static flag.
    // The chosen table then carries a 5,000 prize.
    tap(board, R.id.quavonia);
    assertEquals(5000, board.gameConfig.playerList.get(0).prize);
    assertEquals("whistmode", board.gameConfig.gameMode);
    assertTrue(QuavoniaHelper.isWhistMode);
  }

  @Test
  public void soloTablesReachTheTopRank() {
    DashBoard board = openDashBoard();
    PreferenceManager.setChips(10_000_000);
    // 10,000,000 chips cover the top table's 2,500,000 stake three times (7,500,000), so the top
    // rank is chosen.
    Intent game = tap(board, R.id.solowhist);
    assertTrue(game.getBooleanExtra("isSoloMode", false));
    GameSettings table = board.gameConfig.playerList.get(0);
    assertEquals("HIGH ROLLERS", table.name);
    assertEquals(2_500_000, table.chips);
    // The per-rank points and prizes end at rank 10: the ranks above take its values.
    assertEquals(7, table.points);
    assertEquals(10, table.prize);
  }

  @Test
  public void tooFewChipsOfferTheStore() {
    DashBoard board = openDashBoard();
    PreferenceManager.setChips(1000);
    // 1,000 chips cover no table, so the tap starts nothing and an alert appears; its first button
    // leads to Store.
    assertNull(tap(board, R.id.playnow));
    tapAlertButton(R.id.button1);
    // The button is in the alert rather than on the board, so the board's recorded intent is read
    // directly instead of through tap().
    assertEquals(Store.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void menuButtonsOpenTheirScreens() {
    DashBoard board = openDashBoard();
    assertEquals(Profile.class.getName(), tap(board, R.id.profilepic).getComponent().getClassName());
    assertEquals(PrivateTable.class.getName(), tap(board, R.id.privatetable).getComponent().getClassName());
    assertEquals(Store.class.getName(), tap(board, R.id.store).getComponent().getClassName());
    assertEquals(MiniGames.class.getName(), tap(board, R.id.minigamesbtn).getComponent().getClassName());
  }

  @Test
  public void soundAndNotificationSwitchesFlip() {
    DashBoard board = openDashBoard();
    // One tap on each switch leaves both stored settings off, and the sound checkbox shows the
    // same state as its preference.
    tap(board, R.id.sound);
    tap(board, R.id.notification);
    assertFalse(PreferenceManager.isSoundOn());
    assertFalse(PreferenceManager.isPushNotifications());
    assertFalse(((CheckBox) board.findViewById(R.id.sound)).isChecked());
  }

  @Test
  public void shareRateAndFeedbackLeaveForOtherApps() {
    // A fake share target is registered for plain-text ACTION_SEND, so the app's share list has
    // one row to show and pick.
    ResolveInfo whatsApp = new ResolveInfo();
    whatsApp.nonLocalizedLabel = "WhatsApp";
    whatsApp.activityInfo = new ActivityInfo();
    whatsApp.activityInfo.packageName = "com.whatsapp";
    whatsApp.activityInfo.name = "com.whatsapp.Share";
    whatsApp.activityInfo.applicationInfo = new ApplicationInfo();
    whatsApp.activityInfo.applicationInfo.packageName = "com.whatsapp";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), whatsApp);
    DashBoard board = openDashBoard();

    // Sharing first opens an in-app list dialog instead of starting an activity, so the tap itself
    // returns null.
    assertNull(tap(board, R.id.sharebtn));
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    TextView row = (TextView) dialog.getListView().getAdapter().getView(0, null, dialog.getListView());
    assertEquals("WhatsApp", row.getText().toString());
    // Picking the row starts the send intent aimed at that target's activity.
    shadowOf(dialog).clickOnItem(0);
    Intent shared = shadowOf(board).getNextStartedActivity();
    assertEquals("com.whatsapp.Share", shared.getComponent().getClassName());
    assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://link.example/quavonia"));

    // Rating opens a store page addressed by the app's package id.
    assertEquals("https://play.google.com/store/apps/details?id=com.selnozo.quavonia",
        tap(board, R.id.rateus).getDataString());
    // Feedback starts a chooser, and the mail intent is carried inside it as EXTRA_INTENT.
    Intent mail = tap(board, R.id.feedback).getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("feedback@app.example", mail.getData().getSchemeSpecificPart());
    // Nobody is signed in: the leaderboard stays closed.
    assertNull(tap(board, R.id.leaderboardbtn));
  }

  @Test
  public void backAsksBeforeLeaving() {
    DashBoard board = openDashBoard();
    // Back does not finish at once: it shows the shared alert, and its second button dismisses it
    // with the board still open.
    board.onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(QuavoniaHelper.getInstance().alertDialog.isShowing());
    tapAlertButton(R.id.button2);
    assertFalse(QuavoniaHelper.getInstance().alertDialog.isShowing());
    assertFalse(board.isFinishing());
  }

  @Test
  public void oldStatisticsMoveIntoThePreferencesOnce() {
    // A row is written straight into the old User table before the dashboard opens. The assertions
    // below expect the last six values to become played, wins and sweeps for each mode: 12, 5, 1
    // and 20, 9, 2.
    new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
        "INSERT INTO User VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
        new Object[] {1, "selfID", "", "Old", "900", "12", "5", "1", "20", "9", "2"});
    openDashBoard();
    // Games played have no getter used here, so they are read from their raw preference keys.
    assertEquals(12, PreferenceManager.preferences.getInt("QUAVONIA_PLAYED", 0));
    assertEquals(5, PreferenceManager.getQuavoniaWins());
    assertEquals(1, PreferenceManager.getQuavoniaSweeps());
    assertEquals(20, PreferenceManager.preferences.getInt("BIDWHIST_PLAYED", 0));
    assertEquals(9, PreferenceManager.getBidQuavoniaWins());
    assertEquals(2, PreferenceManager.getBidQuavoniaSweeps());

    // The row is still in the table, but reopening keeps the changed 6, so the import does not run
    // a second time.
    PreferenceManager.setQuavoniaWins(6);
    openDashBoard();
    assertEquals(6, PreferenceManager.getQuavoniaWins());
  }
}
