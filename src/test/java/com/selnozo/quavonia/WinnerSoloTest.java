/*
 * Opens the solo winners screen with a ranked player list as JSON and checks the rows, the
 * trophies and the two ways to leave. Playing's static delay handler is replaced so that the
 * message sent by continue is recorded. Continue asks Playing for a new game and closes, while
 * leave starts the dashboard and closes.
 */
package com.selnozo.quavonia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProfileBinding;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.UserState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WinnerSoloTest {
  /**
   * Holds copies of the messages sent to Playing; the looper recycles the originals after
   * handling.
   */
  final List<Message> toPlaying = new ArrayList<>();

  @Before
  public void setUp() {
    Playing.delayHandler = new Handler(getMainLooper(), m -> toPlaying.add(Message.obtain(m)));
  }

  /**
   * Builds a player with its seat, the default picture, a total score, a name and a rank.
   */
  static UserState player(int seat, int total, String name, int rank) {
    UserState u = new UserState(seat, R.drawable.defaultprofilepic, total, name);
    u.rank = rank;
    return u;
  }

  WinnerSolo open() {
    // Two players tie for rank 1 at 9 points, followed by Righty at 3 in rank 2 and Top at -7 in
    // rank 3.
    List<UserState> ranked = Arrays.asList(player(2, 9, "Lefty", 1), player(1, 9, "Me", 1),
        player(4, 3, "Righty", 2), player(3, -7, "Top", 3));
    Intent i = new Intent(RuntimeEnvironment.getApplication(), WinnerSolo.class);
    i.putExtra("WINNER_INFO", new Gson().toJson(ranked));
    i.putExtra("isSoloMode", true);
    WinnerSolo screen = Robolectric.buildActivity(WinnerSolo.class, i).setup().get();
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    return screen;
  }

  @Test
  public void showsThePlayersInRankOrderWithTrophiesForFirstPlace() {
    WinnerSolo screen = open();
    RecyclerView list = screen.findViewById(R.id.recyclerwinner);
    assertEquals(4, list.getAdapter().getItemCount());
    // Row 2 is the third entry in the given order, Righty with 3 points.
    ProfileBinding row = ((WinnerSolo.PlayerAdapter.RowHolder) list.findViewHolderForAdapterPosition(2)).binding;
    assertEquals("Righty", row.playerNameText.getText().toString());
    assertEquals("3", row.scoreText.getText().toString());
    // With two first places, the second trophy shows and the third stays hidden.
    assertEquals(View.VISIBLE, screen.findViewById(R.id.imgwinnertrophy2).getVisibility());
    assertEquals(View.INVISIBLE, screen.findViewById(R.id.imgwinnertrophy3).getVisibility());
    // "Me" shares first place, so the screen records a win.
    assertTrue(screen.didWin);
  }

  @Test
  public void continueAsksPlayingForANewGame() {
    WinnerSolo screen = open();
    screen.binding.continueButton.performClick();
    shadowOf(getMainLooper()).idle();
    assertEquals(1017, toPlaying.get(0).what);
    // Continue sends what 1017 with arg1 11111, which differs from the 22222 that ScoreBoard
    // sends.
    assertEquals(11111, toPlaying.get(0).arg1);
    assertTrue(screen.isFinishing());
  }

  @Test
  public void leaveOpensTheDashBoard() {
    WinnerSolo screen = open();
    screen.binding.leaveButton.performClick();
    Intent next = shadowOf(screen).getNextStartedActivity();
    assertEquals(DashBoard.class.getName(), next.getComponent().getClassName());
    assertTrue(screen.isFinishing());
  }
}
