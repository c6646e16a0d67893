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
    /**
     * Selects the animation step; any value above 6 runs the default pop-in animation.
     */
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
                Playing playing2 = this.playing;
                int[] location = new int[2];
                playing2.leftAvatar.getLocationOnScreen(location);
                // getLocationOnScreen fills the array as [x, y].
                playing2.leftAvatarScreenX = location[0];
                playing2.leftAvatarScreenY = location[1];
                return;
            case 1:
                Playing playing3 = this.playing;
                playing3.topTrickCardX = playing3.getAbsoluteLeft(playing3.topTrickCard);
                playing3.topTrickCardY = playing3.getViewTopOnScreen(playing3.topTrickCard);
                return;
            case 2:
                Playing.callHideBackCards(this.playing);
                return;
            case 3:
                Playing playing4 = this.playing;
                // Timers are reset before the finishing check, so they are cleared even when the
                // screen is closing.
                playing4.resetTimers();
                try {
                    if (!playing4.isFinishing()) {
                        playing4.showHandResult();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                Playing playing5 = this.playing;
                playing5.resetTimers();
                try {
                    if (!playing5.isFinishing()) {
                        playing5.clearTable();
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 5:
                Playing playing6 = this.playing;
                Objects.requireNonNull(playing6);
                Logger.log(">>>>>>>>>>>>>>>>>>>>>>>>..WW START CARD DEALING ANIMATION AGAIN");
                playing6.dealHand();
                return;
            case 6:
                Playing playing7 = this.playing;
                Objects.requireNonNull(playing7);
                try {
                    if (!playing7.isFinishing()) {
                        playing7.setCardsVisible(false);
                        playing7.winnerFrame.setVisibility(View.INVISIBLE);
                        // Both branches finish and reset the round; only a opponentTricks of 13 also
                        // deducts the bet from the stored chips.
                        if (playing7.teamTricks == 13 || playing7.opponentTricks == 13) {
                            if (playing7.opponentTricks == 13) {
                                PreferenceManager.setChips(PreferenceManager.getChips() - Playing.tableBet);
                            }
                            playing7.finishRound();
                            playing7.resetTable();
                        } else {
                            playing7.finishRound();
                            playing7.resetTable();
                        }
                        // Set after the round is reset.
                        playing7.isBlocked = true;
                        return;
                    }
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            default:
                Playing playing8 = this.playing;
                if (playing8.trumpDeclaredImage.getAnimation() != null) {
                    playing8.trumpDeclaredImage.clearAnimation();
                }
                playing8.trumpDeclaredImage.setVisibility(View.GONE);
                ConstraintSet constraints = new ConstraintSet();
                // Copies the current constraints of tableLayout2, adjusts trumpDeclaredImage, then applies
                // them back.
                constraints.clone(playing8.tableLayout2);
                constraints.connect(playing8.trumpDeclaredImage.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                constraints.connect(playing8.trumpDeclaredImage.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
                constraints.setHorizontalBias(playing8.trumpDeclaredImage.getId(), 0.0f);
                constraints.setVerticalBias(playing8.trumpDeclaredImage.getId(), 0.0f);
                constraints.applyTo(playing8.tableLayout2);
                playing8.trumpDeclaredImage.setVisibility(View.GONE);
                // Scales from zero to full size around the view's centre; 0.5 relative to itself
                // on both axes.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(500);
                scaleAnimation.setFillAfter(false);
                playing8.trumpSelectFrame.setVisibility(View.VISIBLE);
                playing8.trumpSelectFrame.startAnimation(scaleAnimation);
                return;
        }
    }
}
