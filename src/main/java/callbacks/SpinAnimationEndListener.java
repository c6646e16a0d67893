/*
 * Acts only when the wheel's animation ends: it shows the reward of spinner.selectedSector,
 * formatted by QuavoniaHelper, and brings up the watch-video views while hiding the spinner label
 * and coin amount. The start and repeat callbacks do nothing.
 */
package callbacks;

import android.view.View;
import android.view.animation.Animation;

import com.selnozo.quavonia.Spinner;

import app.sound.QuavoniaHelper;

/**
 * When the wheel stops: shows the sector's reward and the collect view, the reverse of the reset
 * Spinner.animateCoins does after collecting.
 */
public final class SpinAnimationEndListener implements Animation.AnimationListener {
    public final Spinner spinner;

    public SpinAnimationEndListener(Spinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // selectedSector must be a valid index into sectorRewards by the time the animation ends,
        // or this line throws.
        spinner.sectorRewardText.setText(QuavoniaHelper.formatCoins(spinner.sectorRewards[spinner.selectedSector]));
        spinner.sectorRewardText.setVisibility(View.VISIBLE);
        spinner.watchVideoText.setVisibility(View.VISIBLE);
        spinner.diamondIcon.setVisibility(View.VISIBLE);
        spinner.watchNowView.setVisibility(View.VISIBLE);
        spinner.spinnerText.setVisibility(View.INVISIBLE);
        spinner.coinAmountText.setVisibility(View.INVISIBLE);
    }
}
