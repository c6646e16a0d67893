/*
 * Performs one step on a Playing screen, chosen by the type given at construction. Types 0 and 1
 * cache the screen positions of the left flying card and the top avatar. The other types only post
 * a step of another runnable onto the UI thread, which lets a delayed post resume the game flow.
 * For example, PlayingRoundRunnable type 7 posts type 7 here after 2500 ms, and this class's
 * default then runs PlayingRoundRunnable's default, which shows the current hand.
 */
package app.quavonia.callbacks;

import com.selnozo.quavonia.Playing;

public final class PlayingTaskRunnable implements Runnable {
    public final int type;
    public final Playing playing;

    public PlayingTaskRunnable(Playing playing, int type) {
        this.type = type;
        this.playing = playing;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Caches the left flying card's screen position; it is only meaningful after layout,
                // so this runs once the view is measured.
                this.playing.leftFlyingCardX = this.playing.getAbsoluteLeft(this.playing.leftFlyingCard);
                this.playing.leftFlyingCardY = this.playing.getViewTopOnScreen(this.playing.leftFlyingCard);
                return;
            case 1:
                int[] location = new int[2];
                // Unlike type 0, this reads the location directly with getLocationOnScreen rather
                // than through the Playing helpers, and x and y arrive in that order.
                this.playing.topAvatar.getLocationOnScreen(location);
                this.playing.topAvatarX = location[0];
                this.playing.topAvatarY = location[1];
                return;
            case 2:
                try {
                    // Type 2 ends in continuePlay through PlayingScoreRunnable type 4.
                    this.playing.runOnUiThread(new PlayingScoreRunnable(this.playing, 4));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                this.playing.runOnUiThread(new PlayingAnimationRunnable(this.playing, 4));
                return;
            case 4:
                try {
                    // Type 4 ends in decideTurn through PlayingRoundRunnable type 5.
                    this.playing.runOnUiThread(new PlayingRoundRunnable(this.playing, 5));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 5:
                this.playing.runOnUiThread(new PlayingAnimationRunnable(this.playing, 6));
                return;
            case 6:
                this.playing.runOnUiThread(new PlayingRoundRunnable(this.playing, 7));
                return;
            default:
                // Types 7 and up, and negative types, all land here and show the current hand.
                this.playing.runOnUiThread(new PlayingRoundRunnable(this.playing, 8));
        }
    }
}
