/*
 * Each mode performs one step of the card table on the Playing activity, such as dealing, resuming
 * a turn, sliding the trump frame or updating the bet text. Modes 3 and 6 only pass work to the UI
 * thread: mode 3 to this class's own mode 5, which runs dealHand, and mode 6 to
 * PlayingRoundRunnable mode 6. This lets a delayed or background caller hand drawing work to the
 * UI thread. Modes 2 and 4 check isFinishing and catch every exception, so a late run on a closing
 * activity does nothing. The modes work by reaching straight into Playing's public fields and
 * methods.
 */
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
     * Selects the branch in run(); values 0 to 7 have their own cases, and any other value runs
     * the trump-frame slide.
     */
    public final int mode;

    public final Playing playing;

    public PlayingActionRunnable(Playing playing, int mode) {
        this.mode = mode;
        this.playing = playing;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                playing.setUpPlay();
                playing.refreshCards();
                return;
            case 1:
                // The returned positions are not kept; this mode only triggers the two lookups on
                // ownTrickCard.
                playing.getAbsoluteLeft(playing.ownTrickCard);
                playing.getViewTopOnScreen(playing.ownTrickCard);
                return;
            case 2:
                Objects.requireNonNull(playing);
                try {
                    if (!playing.isFinishing()) {
                        // All four bet markers are hidden before decideTurn, so the next turn
                        // starts with no marker showing.
                        playing.ownBetMarker.setVisibility(View.INVISIBLE);
                        playing.leftBetMarker.setVisibility(View.INVISIBLE);
                        playing.topBetMarker.setVisibility(View.INVISIBLE);
                        playing.rightBetMarker.setVisibility(View.INVISIBLE);
                        playing.decideTurn();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                Objects.requireNonNull(playing);
                try {
                    // Posts mode 5 of this class, so dealHand runs on the UI thread.
                    playing.runOnUiThread(new PlayingActionRunnable(playing, 5));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                Objects.requireNonNull(playing);
                try {
                    if (!playing.isFinishing()) {
                        // After a trick winner is set, play resumes from the seat held in
                        // roundState.turn.
                        Logger.log(">>>>>>.  player turn after winner declared = " + playing.roundState.turn + "------------------------------->>>>>.....");
                        RoundState roundState = playing.roundState;
                        // Turn values 1 to 4 map to playerCards, seat2Cards, seat3Cards and
                        // seat4Cards, and any other value does nothing.
                        int i = roundState.turn;
                        if (i == 1) {
                            playing.handlePlay(i, roundState.playerCards);
                            return;
                        }
                        if (i == 2) {
                            playing.handlePlay(i, roundState.seat2Cards);
                            return;
                        } else if (i == 4) {
                            playing.handlePlay(i, roundState.seat4Cards);
                            return;
                        } else if (i == 3) {
                            playing.handlePlay(i, roundState.seat3Cards);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                playing.dealHand();
                return;
            case 6:
                Objects.requireNonNull(playing);
                // Passes the work to PlayingRoundRunnable mode 6 on the UI thread.
                playing.runOnUiThread(new PlayingRoundRunnable(playing, 6));
                return;
            case 7:
                // Shows the bet label followed by the bet amount formatted as chips.
                playing.betText.setText(String.format("%s %s", playing.getApplicationContext().getResources().getString(R.string.bet), QuavoniaHelper.formatCoins(Playing.tableBet)));
                return;
            default:
                // Offset from trumpSelectFrame to trumpIcon in screen coordinates, so the frame slides
                // onto that slot; e.g. slot left 300, frame left 100 gives a 200 px move.
                float slideX = playing.getAbsoluteLeft(playing.trumpIcon) - playing.getAbsoluteLeft(playing.trumpSelectFrame);
                float slideY = playing.getViewTopOnScreen(playing.trumpIcon) - playing.getViewTopOnScreen(playing.trumpSelectFrame);
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, slideX, 0.0f, slideY);
                translateAnimation.setDuration(500);
                // With setFillAfter(false) the frame returns to its layout position when the slide
                // ends.
                translateAnimation.setFillAfter(false);
                // Any running animation on both views is cleared before the slide starts, so an
                // earlier scale or slide does not keep going.
                if (playing.trumpSelectFrame.getAnimation() != null) {
                    playing.trumpSelectFrame.clearAnimation();
                }
                if (playing.trumpDeclaredImage.getAnimation() != null) {
                    playing.trumpDeclaredImage.clearAnimation();
                }
                // The declared-trump image is hidden while the frame moves over its slot.
                playing.trumpDeclaredImage.setVisibility(View.GONE);
                playing.trumpSelectFrame.startAnimation(translateAnimation);
                return;
        }
    }
}
