package app.quavonia.callbacks;

import android.app.Dialog;
import android.view.View;

import com.selnozo.quavonia.Playing;

import java.util.Objects;

import model.RoundResult;

// Runs one of several deferred Playing setup steps, chosen by mode.
public final class PlayingSetupRunnable implements Runnable {
    /**
     * Selects the setup step; 0 to 5 have their own case, anything else runs the default
     * score-entry setup.
     */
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
                Playing playing2 = this.playing;
                // Stores the screen position of rightTrickCard for later animations.
                playing2.rightTrickCardX = playing2.getAbsoluteLeft(playing2.rightTrickCard);
                playing2.rightTrickCardY = playing2.getViewTopOnScreen(playing2.rightTrickCard);
                return;
            case 1:
                Playing playing3 = this.playing;
                Dialog dialog = playing3.rankDialog;
                // The dialog is shown only when it exists and is not already showing, so it is
                // never shown twice.
                if (dialog != null && !dialog.isShowing()) {
                    playing3.quavoniaHelper.showDialogSafely(playing3, playing3.rankDialog);
                    return;
                }
                return;
            case 2:
                Playing playing4 = this.playing;
                Objects.requireNonNull(playing4);
                try {
                    // Each hop below only schedules work on the UI thread; the target class's mode
                    // decides what runs.
                    playing4.runOnUiThread(new PlayingRoundRunnable(playing4, 4));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                Playing playing5 = this.playing;
                Objects.requireNonNull(playing5);
                playing5.runOnUiThread(new PlayingActionRunnable(playing5, 4));
                return;
            case 4:
                Playing playing6 = this.playing;
                Objects.requireNonNull(playing6);
                try {
                    playing6.runOnUiThread(new PlayingActionRunnable(playing6, 7));
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 5:
                Playing playing7 = this.playing;
                Objects.requireNonNull(playing7);
                try {
                    playing7.runOnUiThread(new PlayingScoreRunnable(playing7, 5));
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            default:
                Playing playing8 = this.playing;
                Objects.requireNonNull(playing8);
                try {
                    // The result of this comparison is discarded; it only throws if trump is null,
                    // which the catch absorbs.
                    playing8.roundState.trumpSuit.equals("NT");
                    if (playing8.trumpSelectFrame.getAnimation() != null) {
                        playing8.trumpSelectFrame.clearAnimation();
                    }
                    if (playing8.trumpDeclaredImage.getAnimation() != null) {
                        playing8.trumpDeclaredImage.clearAnimation();
                    }
                    playing8.trumpDeclaredImage.setVisibility(View.GONE);
                    playing8.trumpSelectFrame.setVisibility(View.GONE);
                    if (playing8.quavoniaHelper.gameMode.equals("whistmode")) {
                        playing8.updateBidDisplay(1);
                    }
                    // The first entry is added when the list is empty. A second is added once,
                    // only when bidCount2 exceeds 1, guarded by hasBonusRound.
                    if (playing8.roundResults.size() == 0) {
                        RoundResult roundResult = new RoundResult();
                        roundResult.trump = playing8.roundState.trumpSuit;
                        roundResult.teamOneScore = 0;
                        roundResult.teamTwoScore = 0;
                        // Bid quavonia labels show the bid as "(-n/n)", e.g. a bid of 5 gives
                        // "(-5/5)"; other modes show "(7)".
                        roundResult.totalPoints = playing8.quavoniaHelper.gameMode.equals("bidwhistmode") ? "(-" + playing8.gameSettings.points + "/" + playing8.gameSettings.points + ")" : "(7)";
                        playing8.roundResults.add(roundResult);
                        // A new adapter is built and set after each add so the list shows the new
                        // entry.
                        Playing.BidListAdapter adapter = playing8.new BidListAdapter();
                        playing8.listAdapter = adapter;
                        playing8.scoreList.setAdapter(adapter);
                        return;
                    } else if (playing8.bidCount2 > 1 && !playing8.hasBonusRound) {
                        playing8.hasBonusRound = true;
                        RoundResult roundResult2 = new RoundResult();
                        roundResult2.totalPoints = playing8.quavoniaHelper.gameMode.equals("bidwhistmode") ? "(-" + playing8.gameSettings.points + "/" + playing8.gameSettings.points + ")" : "(7)";
                        roundResult2.trump = playing8.roundState.trumpSuit;
                        roundResult2.teamOneScore = 0;
                        roundResult2.teamTwoScore = 0;
                        playing8.roundResults.add(roundResult2);
                        Playing.BidListAdapter adapter2 = playing8.new BidListAdapter();
                        playing8.listAdapter = adapter2;
                        playing8.scoreList.setAdapter(adapter2);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
        }
    }
}
