/*
 * Builds one slide animation per card, all moving by the same offset but each starting 40 ms after
 * the one before it.
 */
package app.sound;

import android.view.animation.TranslateAnimation;

public class CardAnimator {

    public int startDelay = 400;
    public int cardCount = 0;
    public TranslateAnimation[] animations;

    public void prepare(float fromX, float toX, float fromY, float toY) {
        int k = 0;
        while (k < cardCount) {
            animations[k] = new TranslateAnimation(0.0F, toX - fromX, 0.0F, toY - fromY);
            animations[k].setFillAfter(false);
            animations[k].setDuration(500L);
            animations[k].setStartOffset(startDelay);
            // startDelay is never reset, so three cards get offsets 400, 440 and 480, and a second
            // call carries on from 520.
            startDelay = 40 + startDelay;
            k++;
        }
    }
}
