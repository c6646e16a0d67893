/*
 * Opens the score board with rounds serialized to JSON and checks the pages, the paging arrows and
 * the ways the board closes. Playing's static delay handler is swapped for one that records
 * messages, so the test can read what the board sends back to the game. Playing.roundOver and the
 * helper's game mode are static and are reset before every case. Depending on roundOver, the board
 * either shows the continue and exit buttons or only a close button.
 */
package com.selnozo.quavonia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.binding.DashboardScoreboardBase;
import app.sound.QuavoniaHelper;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.RoundResult;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScoreBoardTest {
  /**
   * Holds copies of the messages sent to Playing, in the order they were handled.
   */
  final List<Message> toPlaying = new ArrayList<>();

  @Before
  public void setUp() {
    // Copies each message with Message.obtain because the looper recycles the original once the
    // callback returns.
    Playing.delayHandler = new Handler(getMainLooper(), m -> toPlaying.add(Message.obtain(m)));
    // Static flag, reset so a true value left by one case does not hide the buttons in the next.
    Playing.roundOver = false;
    QuavoniaHelper.getInstance().gameMode = "whistmode";
  }

  /**
   * Builds a whist round: tricks per seat 1 to 4 and team one's score for that round, with fixed
   * trump, points and second-player name.
   */
  static RoundResult round(int t1, int t2, int t3, int t4, int teamOne) {
    RoundResult r = new RoundResult();
    r.trump = "S";
    r.totalPoints = "(7)";
    r.tricks1 = t1; r.tricks2 = t2; r.tricks3 = t3; r.tricks4 = t4;
    r.teamOneScore = teamOne;
    r.playerName2 = "Lefty";
    return r;
  }

  /**
   * Passes the rounds as a JSON list in "DATA" and idles 2 s so the board's delayed setup has run
   * before the asserts.
   */
  ScoreBoard open(boolean solo, RoundResult... rounds) {
    Intent i = new Intent(RuntimeEnvironment.getApplication(), ScoreBoard.class);
    i.putExtra("DATA", new Gson().toJson(Arrays.asList(rounds)));
    i.putExtra("isSoloMode", solo);
    ScoreBoard board = Robolectric.buildActivity(ScoreBoard.class, i).setup().get();
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    return board;
  }

  static String text(View page, int id) {
    return ((TextView) page.findViewById(id)).getText().toString();
  }

  /**
   * Checks the first recorded message: its what and arg1, plus a JSON body with "en" set to "GS"
   * and data.time set to 15000.
   */
  void assertStartMessageSent(int what, int arg1) throws Exception {
    shadowOf(getMainLooper()).idle();
    Message m = toPlaying.get(0);
    assertEquals(what, m.what);
    assertEquals(arg1, m.arg1);
    assertEquals("GS", ((JSONObject) m.obj).getString("en"));
    assertEquals(15000, ((JSONObject) m.obj).getJSONObject("data").getInt("time"));
  }

  @Test
  public void teamPagesShowTheNewestRoundWithThePlayersTeamInGroupOne() {
    // For round 2 (5,1,4,3,3), group one takes seats 1 and 3 (5+4=9) and group two takes seats 2
    // and 4 (1+3=4); round points are 3, and the total is 1+3=4.
    ScoreBoard board = open(false, round(4, 2, 3, 4, 1), round(5, 1, 4, 3, 3));
    View page = board.vpScore.findViewWithTag(1);
    assertEquals("Round 2", board.tv_round.getText().toString());
    assertEquals("9\n(5+4)", text(page, R.id.scoreboardtxttricksg1));
    assertEquals("4\n(1+3)", text(page, R.id.scoreboardtxttricksg2));
    assertEquals("3", text(page, R.id.scoreboardtxtroundpointsg1));
    // whist totals run over the rounds up to the page
    assertEquals("4", text(page, R.id.scoreboardtxtpointsg1));
    assertEquals("Lefty", text(page, R.id.scoreboardtxtusername1));
    assertEquals(View.VISIBLE, board.buttonGroup.getVisibility());
  }

  @Test
  public void previousAndNextMoveThroughTheRounds() {
    ScoreBoard board = open(false, round(4, 2, 3, 4, 1), round(5, 1, 4, 3, 3));
    board.iv_pre.performClick();
    // Idles 2 s after going back, before the page and its round label are read.
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals(0, board.vpScore.getCurrentItem());
    assertEquals("Round 1", board.tv_round.getText().toString());
    board.iv_next.performClick();
    assertEquals(1, board.vpScore.getCurrentItem());
    assertEquals("Round 2", board.tv_round.getText().toString());
  }

  @Test
  public void continueSendsTheNextRoundToPlaying() throws Exception {
    ScoreBoard board = open(false, round(4, 2, 3, 4, 1));
    board.tv_con.performClick();
    // Continue is expected to send what 1017 with arg1 22222, unlike the 11111 that WinnerSolo
    // sends.
    assertStartMessageSent(1017, 22222);
    assertTrue(board.isFinishing());
  }

  @Test
  public void exitAsksThenSendsPlayingBackToTheDashBoard() {
    ScoreBoard board = open(false, round(4, 2, 3, 4, 1));
    board.tv_exit.performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // Only confirming the dialog sends 2009 to Playing and closes the board.
    dialog.findViewById(R.id.button1).performClick();
    shadowOf(getMainLooper()).idle();
    assertEquals(2009, toPlaying.get(0).what);
    assertTrue(board.isFinishing());
  }

  @Test
  public void afterTheRoundOnlyCloseShowsAndItJustCloses() {
    // Set before the board opens, so the button group is built hidden.
    Playing.roundOver = true;
    ScoreBoard board = open(false, round(4, 2, 3, 4, 1));
    assertEquals(View.INVISIBLE, board.buttonGroup.getVisibility());
    board.iv_cancel.performClick();
    shadowOf(getMainLooper()).idle();
    // Closing after the round sends nothing to Playing.
    assertTrue(toPlaying.isEmpty());
    assertTrue(board.isFinishing());
  }

  @Test
  public void soloModeShowsSoloPages() {
    ScoreBoard board = open(true, round(4, 2, 3, 4, 1));
    assertTrue(board.vpScore.getAdapter() instanceof ScoreBoard.SoloPagerAdapter);
    assertTrue(DataBindingUtil.getBinding(board.vpScore.findViewWithTag(0)) instanceof DashboardScoreboardBase);
  }

  @Test
  public void theBoardsHandlerPassesTheCountdownToPlayingAndCloses() throws Exception {
    ScoreBoard board = open(false, round(4, 2, 3, 4, 1));
    // Posts the message straight to the board's static handler; it must lead to the same start
    // message as continue.
    ScoreBoard.scoreHandler.sendEmptyMessage(5862);
    assertStartMessageSent(1017, 22222);
    assertTrue(board.isFinishing());
  }
}
