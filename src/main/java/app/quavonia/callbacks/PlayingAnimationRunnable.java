package app.quavonia.callbacks;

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

    public PlayingAnimationRunnable(Playing playing2, int mode2) {
        this.mode = mode2;
        this.playing = playing2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                Playing playing2 = this.playing;
                int[] iArr = new int[2];
                playing2.leftAvatar.getLocationOnScreen(iArr);
                // getLocationOnScreen fills the array as [x, y].
                playing2.leftAvatarScreenX = iArr[0];
                playing2.leftAvatarScreenY = iArr[1];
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
                boolean z = Playing.isTouchLocked;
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
                boolean z2 = Playing.isTouchLocked;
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
                boolean z3 = Playing.isTouchLocked;
                Objects.requireNonNull(playing6);
                Logger.log(">>>>>>>>>>>>>>>>>>>>>>>>..WW START CARD DEALING ANIMATION AGAIN");
                playing6.dealHand();
                return;
            case 6:
                Playing playing7 = this.playing;
                boolean z4 = Playing.isTouchLocked;
                Objects.requireNonNull(playing7);
                try {
                    if (!playing7.isFinishing()) {
                        playing7.setCardsVisible(false);
                        playing7.winnerFrame.setVisibility(4);
                        // Both branches finish and reset the round; only a opponentTricks of 13 also
                        // deducts basePoints from the stored chips.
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
                playing8.trumpDeclaredImage.setVisibility(8);
                ConstraintSet constraints = new ConstraintSet();
                // Copies the current constraints of tableLayout2, adjusts trumpDeclaredImage, then applies
                // them back.
                constraints.clone(playing8.tableLayout2);
                constraints.connect(playing8.trumpDeclaredImage.getId(), 3, ConstraintSet.PARENT_ID, 3, 0);
                constraints.connect(playing8.trumpDeclaredImage.getId(), 1, ConstraintSet.PARENT_ID, 1, 0);
                constraints.setHorizontalBias(playing8.trumpDeclaredImage.getId(), 0.0f);
                constraints.setVerticalBias(playing8.trumpDeclaredImage.getId(), 0.0f);
                constraints.applyTo(playing8.tableLayout2);
                playing8.trumpDeclaredImage.setVisibility(8);
                // Scales from zero to full size around the view's centre; 0.5 relative to itself
                // on both axes.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
                scaleAnimation.setDuration(500);
                scaleAnimation.setFillAfter(false);
                playing8.trumpSelectFrame.setVisibility(0);
                playing8.trumpSelectFrame.startAnimation(scaleAnimation);
                return;
        }
    }
}
