/*
 * Drives the Winner result screen under Robolectric: tests set the mode and scores on the shared
 * QuavoniaHelper singleton, build a Winner from a JSON extra, then check the trophies, prizes,
 * names and scores shown, or what the continue and leave buttons set off. Messages meant for
 * Playing are caught by a handler installed before each test, so a test can read them back in
 * order. setUp does not reset the helper's fields, so a test sets the ones it relies on.
 */
package com.selnozo.quavonia;

import static android.os.Looper.getMainLooper;
import static com.selnozo.quavonia.DashBoardTest.openDashBoard;
import static com.selnozo.quavonia.DashBoardTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.utils.PreferenceManager;

import app.sound.QuavoniaHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WinnerTest {
  /**
   * Holds copies of the messages delivered to Playing.delayHandler, in delivery order;
   * Message.obtain(m) makes the copy because the looper recycles m once it has been dispatched.
   */
  final List<Message> toPlaying = new ArrayList<>();
  final QuavoniaHelper settings = QuavoniaHelper.getInstance();

  @Before
  public void setUp() {
    // The callback returns true (the result of add), so the message counts as handled and no game
    // code receives it.
    Playing.delayHandler = new Handler(getMainLooper(), m -> toPlaying.add(Message.obtain(m)));
  }

  /**
   * Adds the given tricks against 5 opposing tricks and a 500 prize; more is read as key/value
   * pairs, e.g. open(8, "winnerGroup", "oppo") puts winnerGroup=oppo. Values go in as strings, and
   * an odd count throws at more[i + 1].
   */
  Winner open(int myTricks, String... more) throws Exception {
    JSONObject data = new JSONObject()
        .put("LeftName", "Alexander").put("RightName", "Bo").put("TopName", "Cy")
        .put("LeftImage", "1").put("RightImage", "").put("TopImage", "2")
        .put("prize", 500).put("myTricks", myTricks).put("opponentTricks", 5);
    for (int i = 0; i < more.length; i += 2) {
      data.put(more[i], more[i + 1]);
    }
    Intent i = new Intent(RuntimeEnvironment.getApplication(), Winner.class);
    i.putExtra("DATA", data.toString());
    // setup() runs create, start and resume, so the views are filled in before the asserts read
    // them.
    return Robolectric.buildActivity(Winner.class, i).setup().get();
  }

  @Test
  public void whistWinShowsTheTeamsPrizeAndTrophy() throws Exception {
    settings.gameMode = "whistmode";
    settings.finalOwnPoints = 7;
    settings.finalOpponentPoints = 3;
    Winner winner = open(8);
    assertEquals(View.VISIBLE, winner.myTrophy.getVisibility());
    assertEquals(View.GONE, winner.opponentTrophy.getVisibility());
    assertEquals(QuavoniaHelper.formatCoins(500), winner.myPrize.getText().toString());
    assertEquals("0", winner.opponentPrize1.getText().toString());
    assertTrue(winner.opponentScore.getText().toString().endsWith(" 3"));
    assertEquals("Alexand", winner.leftName.getText().toString());
  }

  @Test
  public void bidWhistLossFollowsTheWinnerGroup() throws Exception {
    settings.gameMode = "bidwhistmode";
    // Even though myTricks 8 beats 5, the screen is expected to follow winnerGroup=oppo and show
    // the string score -4.
    Winner winner = open(8, "SCORE_my", "-4", "SCORE_oppo", "7", "winnerGroup", "oppo");
    assertEquals(View.VISIBLE, winner.opponentTrophy.getVisibility());
    assertEquals(View.GONE, winner.myTrophy.getVisibility());
    assertEquals("0", winner.myPrize.getText().toString());
    assertTrue(winner.ownScore.getText().toString().endsWith(" -4"));
  }

  @Test
  public void continueAsksPlayingForANewGame() throws Exception {
    settings.gameMode = "whistmode";
    Winner winner = open(3);
    winner.continueButton.performClick();
    // Runs whatever the click queued on the main looper, so a message sent through
    // Playing.delayHandler reaches toPlaying before it is read.
    shadowOf(getMainLooper()).idle();
    assertEquals(1017, toPlaying.get(0).what);
    assertEquals(11111, toPlaying.get(0).arg1);
    assertEquals(0, settings.finalOpponentPoints);
    assertTrue(winner.isFinishing());
  }

  @Test
  public void leaveOpensTheDashBoard() throws Exception {
    settings.gameMode = "whistmode";
    Winner winner = open(3);
    winner.leaveButton.performClick();
    // Reads the intent the activity started, which must name DashBoard.
    Intent next = shadowOf(winner).getNextStartedActivity();
    assertEquals(DashBoard.class.getName(), next.getComponent().getClassName());
    assertTrue(winner.isFinishing());
  }

  @Test
  public void aPrizeAfterATeamTableAboveRankThreeOffersTheRateDialogOnce() throws Exception {
    // Needs a real table: with 30000 chips the quavonia tap sets up a game whose first player must
    // be TALENTED before the rate cases run.
    DashBoard board = openDashBoard();
    PreferenceManager.setChips(30000);
    tap(board, R.id.quavonia);
    assertEquals("TALENTED", board.gameConfig.playerList.get(0).name);
    // Cleared so that a dialog left by an earlier open cannot satisfy the null check below.
    settings.rateUsDialog = null;
    PreferenceManager.editor.putBoolean("RATEUS_NEVER", true).commit();
    open(8);
    assertNull(settings.rateUsDialog);

    // Three opens follow: the first with RATEUS_NEVER true makes no dialog, the second shows one,
    // and after a dismiss the third must not show it again.
    PreferenceManager.editor.putBoolean("RATEUS_NEVER", false).commit();
    open(8);
    assertTrue(settings.rateUsDialog.isShowing());
    settings.rateUsDialog.dismiss();
    open(8);
    assertFalse(settings.rateUsDialog.isShowing());
  }
}
