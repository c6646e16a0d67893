/*
 * An animator listener tied to one table card index. When its animation ends, the card slides from
 * its stored position to the table point over 400 ms, and a PlayingTurnRunnable for the same index
 * is posted with the same delay. The static flipTile helper reaches the private swap, which hides
 * the face card at a slot and shows the back card there. Start, cancel and repeat events do
 * nothing.
 */
package app.quavonia.callbacks;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.selnozo.quavonia.Playing;

public class TileAnimationListener implements Animator.AnimatorListener {
    public final Playing playing;
    /**
     * An index into the table card views, tableCardLocations and the slide's starting offset.
     */
    public final int index;

    public TileAnimationListener(Playing playing, int index) {
        this.playing = playing;
        this.index = index;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    private void swapTileViews(int position) {
        // The face card is hidden and the back card at the same slot is shown.
        Playing.getTableCardViews(this.playing)[position].setVisibility(View.INVISIBLE);
        this.playing.backCards[position].setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.playing.animOverlay.setVisibility(View.VISIBLE);
        // Any running view animation is stopped before the translate is started.
        if (Playing.getTableCardViews(this.playing)[this.index].getAnimation() != null) {
            Playing.getTableCardViews(this.playing)[this.index].clearAnimation();
        }

        // The offset is the table point (cardBunchLocation) minus this card's stored origin, so a card at
        // (100,500) with the table at (300,200) moves +200, -300.
        TranslateAnimation animation = new TranslateAnimation(0.0F,
                this.playing.cardBunchLocation[0] - this.playing.tableCardLocations[this.index][0], 0.0F,
                this.playing.cardBunchLocation[1] - this.playing.tableCardLocations[this.index][1]);
        animation.setDuration(400L);
        // With fill-after off, the card returns to its own slot when the 400 ms end, because a
        // TranslateAnimation never moves the view's layout position.
        animation.setFillAfter(false);
        // Rotation is reset to 0 so the card slides upright.
        Playing.getTableCardViews(this.playing)[this.index].setRotation(0.0F);
        Playing.getTableCardViews(this.playing)[this.index].startAnimation(animation);
        // The delay matches the 400 ms duration, so PlayingTurnRunnable type 1 runs as the slide
        // ends; it receives this listener rather than the Playing screen.
        new Handler().postDelayed(new PlayingTurnRunnable(this, this.index, 1), 400L);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    /**
     * Lets code outside this class swap the face and back cards at any slot through the private
     * swapTileViews.
     */
    public static void flipTile(TileAnimationListener listener, int position) {
        listener.swapTileViews(position);
    }
}
