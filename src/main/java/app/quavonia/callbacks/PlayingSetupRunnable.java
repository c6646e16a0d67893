/*
 * Modes record a card position, show the rank dialog, pass work to the UI thread, or reset the
 * trump display and fill the score list. Modes 2 to 5 only post another runnable with
 * runOnUiThread: PlayingRoundRunnable mode 4, PlayingActionRunnable modes 4 and 7, and
 * PlayingScoreRunnable mode 5. The default mode hides both trump views and adds a zero-score
 * RoundResult for the current trump when the list is empty. It adds one more row when bidCount2 is
 * above 1 and hasBonusRound is still false, and it rebuilds the list adapter each time it adds a
 * row.
 */
package app.quavonia.callbacks;

import android.app.Dialog;
import android.view.View;

import com.selnozo.quavonia.Playing;

import java.util.Objects;

import model.RoundResult;

// Runs one of several deferred Playing setup steps, chosen by mode.
public final class PlayingSetupRunnable implements Runnable {
    public final int mode;

    public final Playing playing;

    public PlayingSetupRunnable(Playing playing, int mode) {
        this.mode = mode;
        this.playing = playing;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // Stores the screen position of rightTrickCard for later animations.
                playing.rightTrickCardX = playing.getAbsoluteLeft(playing.rightTrickCard);
                playing.rightTrickCardY = playing.getViewTopOnScreen(playing.rightTrickCard);
                return;
            case 1:
                Dialog dialog = playing.rankDialog;
                // The dialog is shown only when it exists and is not already on screen, so
                // repeated posts do not stack it.
                if (dialog != null && !dialog.isShowing()) {
                    playing.quavoniaHelper.showDialogSafely(playing, playing.rankDialog);
                    return;
                }
                return;
            case 2:
                Objects.requireNonNull(playing);
                try {
                    playing.runOnUiThread(new PlayingRoundRunnable(playing, 4));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                Objects.requireNonNull(playing);
                // PlayingActionRunnable mode 4 resumes play from roundState.turn.
                playing.runOnUiThread(new PlayingActionRunnable(playing, 4));
                return;
            case 4:
                Objects.requireNonNull(playing);
                try {
                    // PlayingActionRunnable mode 7 refreshes the bet label.
                    playing.runOnUiThread(new PlayingActionRunnable(playing, 7));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                Objects.requireNonNull(playing);
                try {
                    playing.runOnUiThread(new PlayingScoreRunnable(playing, 5));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                Objects.requireNonNull(playing);
                try {
                    playing.roundState.trumpSuit.equals("NT");
                    if (playing.trumpSelectFrame.getAnimation() != null) {
                        playing.trumpSelectFrame.clearAnimation();
                    }
                    if (playing.trumpDeclaredImage.getAnimation() != null) {
                        playing.trumpDeclaredImage.clearAnimation();
                    }
                    playing.trumpDeclaredImage.setVisibility(View.GONE);
                    playing.trumpSelectFrame.setVisibility(View.GONE);
                    // Only whistmode refreshes the bid display here.
                    if (playing.quavoniaHelper.gameMode.equals("whistmode")) {
                        playing.updateBidDisplay(1);
                    }
                    // An empty list gets one starting row, so the score list has something to
                    // show.
                    if (playing.roundResults.size() == 0) {
                        RoundResult roundResult = new RoundResult();
                        roundResult.trump = playing.roundState.trumpSuit;
                        roundResult.teamOneScore = 0;
                        roundResult.teamTwoScore = 0;
                        // Bid quavonia labels show the bid as "(-n/n)", e.g. a bid of 5 gives
                        // "(-5/5)"; other modes show "(7)".
                        roundResult.totalPoints = playing.quavoniaHelper.gameMode.equals("bidwhistmode") ? "(-" + playing.gameSettings.points + "/" + playing.gameSettings.points + ")" : "(7)";
                        playing.roundResults.add(roundResult);
                        // A new adapter is built and set each time a row is added, and the old one
                        // is not notified.
                        Playing.BidListAdapter adapter = playing.new BidListAdapter();
                        playing.listAdapter = adapter;
                        playing.scoreList.setAdapter(adapter);
                        return;
                    } else if (playing.bidCount2 > 1 && !playing.hasBonusRound) {
                        playing.hasBonusRound = true;
                        RoundResult roundResult2 = new RoundResult();
                        // The label follows the same bidwhistmode rule as the first row.
                        roundResult2.totalPoints = playing.quavoniaHelper.gameMode.equals("bidwhistmode") ? "(-" + playing.gameSettings.points + "/" + playing.gameSettings.points + ")" : "(7)";
                        roundResult2.trump = playing.roundState.trumpSuit;
                        roundResult2.teamOneScore = 0;
                        roundResult2.teamTwoScore = 0;
                        playing.roundResults.add(roundResult2);
                        Playing.BidListAdapter adapter2 = playing.new BidListAdapter();
                        playing.listAdapter = adapter2;
                        playing.scoreList.setAdapter(adapter2);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
