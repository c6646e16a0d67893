/*
 * Modes capture view positions, close the hand or clear the table, restart dealing, end a finished
 * round or pop in the trump selector. They all reach into the Playing activity's fields and
 * methods. Modes 0 and 1 store screen coordinates in Playing fields for later card animations.
 * Modes 3, 4 and 6 check isFinishing and catch exceptions, so a delayed run against a closing
 * activity does nothing. Modes 3 and 4 still call resetTimers first, even when the activity is
 * finishing.
 */
package app.quavonia.callbacks;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.constraintlayout.widget.ConstraintSet;

import com.selnozo.quavonia.Playing;
import com.utils.PreferenceManager;

import java.util.Objects;

import logging.Logger;

// Runs one of several deferred Playing animation steps, chosen by mode.
public final class PlayingAnimationRunnable implements Runnable {
    public final int mode;

    public final Playing playing;

    public PlayingAnimationRunnable(Playing playing, int mode) {
        this.mode = mode;
        this.playing = playing;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // getLocationOnScreen fills index 0 with x and index 1 with y, in pixels from the
                // screen's top-left corner.
                int[] location = new int[2];
                playing.leftAvatar.getLocationOnScreen(location);
                playing.leftAvatarScreenX = location[0];
                playing.leftAvatarScreenY = location[1];
                return;
            case 1:
                playing.topTrickCardX = playing.getAbsoluteLeft(playing.topTrickCard);
                playing.topTrickCardY = playing.getViewTopOnScreen(playing.topTrickCard);
                return;
            case 2:
                // Hands the work to a static helper on Playing that takes the activity as its
                // argument.
                Playing.callHideBackCards(this.playing);
                return;
            case 3:
                // resetTimers runs outside the try and before the isFinishing check, so it runs
                // even for a closing activity and an exception from it is not caught here.
                playing.resetTimers();
                try {
                    if (!playing.isFinishing()) {
                        playing.showHandResult();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                playing.resetTimers();
                try {
                    if (!playing.isFinishing()) {
                        playing.clearTable();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                Objects.requireNonNull(playing);
                Logger.log(">>>>>>>>>>>>>>>>>>>>>>>>..WW START CARD DEALING ANIMATION AGAIN");
                playing.dealHand();
                return;
            case 6:
                Objects.requireNonNull(playing);
                try {
                    if (!playing.isFinishing()) {
                        // Cards and the winner frame are hidden before the round is closed.
                        playing.setCardsVisible(false);
                        playing.winnerFrame.setVisibility(View.INVISIBLE);
                        // Both branches finish and reset the round; only a opponentTricks of 13 also
                        // deducts the bet from the stored chips.
                        if (playing.teamTricks == 13 || playing.opponentTricks == 13) {
                            if (playing.opponentTricks == 13) {
                                // Runs only when the opponents took 13 tricks; e.g. 5000 stored
                                // chips with a tableBet of 1000 leaves 4000.
                                PreferenceManager.setChips(PreferenceManager.getChips() - Playing.tableBet);
                            }
                            playing.finishRound();
                            playing.resetTable();
                        } else {
                            playing.finishRound();
                            playing.resetTable();
                        }
                        // isBlocked is set only after finishRound and resetTable have run, on both
                        // branches.
                        playing.isBlocked = true;
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // Moves trumpDeclaredImage to the parent's top-left corner and scales
                // trumpSelectFrame up from its center.
                if (playing.trumpDeclaredImage.getAnimation() != null) {
                    playing.trumpDeclaredImage.clearAnimation();
                }
                playing.trumpDeclaredImage.setVisibility(View.GONE);
                ConstraintSet constraints = new ConstraintSet();
                // Copies the current constraints of tableLayout2, adjusts trumpDeclaredImage, then applies
                // them back.
                constraints.clone(playing.tableLayout2);
                // Zero margins and zero biases pin the image to the top-left of the parent.
                constraints.connect(playing.trumpDeclaredImage.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                constraints.connect(playing.trumpDeclaredImage.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
                constraints.setHorizontalBias(playing.trumpDeclaredImage.getId(), 0.0f);
                constraints.setVerticalBias(playing.trumpDeclaredImage.getId(), 0.0f);
                constraints.applyTo(playing.tableLayout2);
                playing.trumpDeclaredImage.setVisibility(View.GONE);
                // The scale grows from 0 to full size on both axes, pivoting on the view's own
                // center (0.5 of its width and height).
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(500);
                scaleAnimation.setFillAfter(false);
                // The frame is made visible before the animation starts so its growth can be seen.
                playing.trumpSelectFrame.setVisibility(View.VISIBLE);
                playing.trumpSelectFrame.startAnimation(scaleAnimation);
                return;
        }
    }
}
