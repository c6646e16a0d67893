package app.quavonia.callbacks;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.selnozo.quavonia.Playing;
import com.selnozo.quavonia.R;

import card.game.RoundState;
import java.util.Objects;

import app.sound.QuavoniaHelper;
import logging.Logger;

// Runs one of several deferred Playing actions, chosen by mode.
public final class PlayingActionRunnable implements Runnable {
    /**
     * Selects which branch of run() executes; values 0 to 7 have their own case and any other
     * value runs the default slide animation.
     */
    public final int mode;

    public final Playing playing;

    public PlayingActionRunnable(Playing playing, int mode) {
        this.mode = mode;
        this.playing = playing;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case re-reads the Playing fields when it runs, so it acts on whatever state the
        // screen holds at that moment, not at construction.
        switch (this.mode) {
            case 0:
                Playing playing2 = this.playing;
                // The table is refreshed before the cards.
                playing2.setUpPlay();
                playing2.refreshCards();
                return;
            case 1:
                Playing playing3 = this.playing;
                // Only the measurement calls are made; their results are discarded here.
                playing3.getAbsoluteLeft(playing3.ownTrickCard);
                playing3.getViewTopOnScreen(playing3.ownTrickCard);
                return;
            case 2:
                Playing playing4 = this.playing;
                Objects.requireNonNull(playing4);
                try {
                    // A finishing activity is skipped so a new game is not started on a screen
                    // that is closing.
                    if (!playing4.isFinishing()) {
                        playing4.ownBetMarker.setVisibility(View.INVISIBLE);
                        playing4.leftBetMarker.setVisibility(View.INVISIBLE);
                        playing4.topBetMarker.setVisibility(View.INVISIBLE);
                        playing4.rightBetMarker.setVisibility(View.INVISIBLE);
                        playing4.decideTurn();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                Playing playing5 = this.playing;
                Objects.requireNonNull(playing5);
                try {
                    // Hops to the UI thread and runs mode 5 of this class, which resets the round.
                    playing5.runOnUiThread(new PlayingActionRunnable(playing5, 5));
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 4:
                Playing playing6 = this.playing;
                Objects.requireNonNull(playing6);
                try {
                    if (!playing6.isFinishing()) {
                        // After a trick winner is set, play resumes from the seat held in
                        // roundState.turn.
                        Logger.log(">>>>>>.  player turn after winner declared = " + playing6.roundState.turn + "------------------------------->>>>>.....");
                        RoundState roundState = playing6.roundState;
                        int i = roundState.turn;
                        // Only seats 1 to 4 have a hand; any other turn value does nothing.
                        if (i == 1) {
                            playing6.handlePlay(i, roundState.playerCards);
                            return;
                        }
                        if (i == 2) {
                            playing6.handlePlay(i, roundState.seat2Cards);
                            return;
                        } else if (i == 4) {
                            playing6.handlePlay(i, roundState.seat4Cards);
                            return;
                        } else if (i == 3) {
                            playing6.handlePlay(i, roundState.seat3Cards);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 5:
                Playing playing7 = this.playing;
                playing7.dealHand();
                return;
            case 6:
                Playing playing8 = this.playing;
                Objects.requireNonNull(playing8);
                // Hands off to PlayingRoundRunnable mode 6 on the UI thread.
                playing8.runOnUiThread(new PlayingRoundRunnable(playing8, 6));
                return;
            case 7:
                Playing playing9 = this.playing;
                // Shows the bet label followed by the bet amount formatted as chips.
                playing9.betText.setText(String.format("%s %s", playing9.getApplicationContext().getResources().getString(R.string.bet), QuavoniaHelper.formatCoins(Playing.tableBet)));
                return;
            default:
                Playing playing10 = this.playing;
                // Offset from trumpSelectFrame to trumpIcon in screen coordinates, so the frame slides
                // onto that slot; e.g. slot left 300, frame left 100 gives a 200 px move.
                float slideX = playing10.getAbsoluteLeft(playing10.trumpIcon) - playing10.getAbsoluteLeft(playing10.trumpSelectFrame);
                float slideY = playing10.getViewTopOnScreen(playing10.trumpIcon) - playing10.getViewTopOnScreen(playing10.trumpSelectFrame);
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, slideX, 0.0f, slideY);
                translateAnimation.setDuration(500);
                // With fill-after off, the frame returns to its layout position once the 500 ms
                // slide ends.
                translateAnimation.setFillAfter(false);
                // Any running animation is cleared first so the new slide starts from the frame's
                // layout position.
                if (playing10.trumpSelectFrame.getAnimation() != null) {
                    playing10.trumpSelectFrame.clearAnimation();
                }
                if (playing10.trumpDeclaredImage.getAnimation() != null) {
                    playing10.trumpDeclaredImage.clearAnimation();
                }
                playing10.trumpDeclaredImage.setVisibility(View.GONE);
                playing10.trumpSelectFrame.startAnimation(translateAnimation);
                return;
        }
    }
}
