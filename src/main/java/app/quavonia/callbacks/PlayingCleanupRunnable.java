/*
 * Performs one step on a Playing screen, chosen by the type fixed at construction. Some types act
 * directly: starting a new game, caching view screen positions, continuing play or showing the
 * winner frame. Other types only post a step onto the UI thread, either type 5 of this class, a
 * PlayingAnimationRunnable or a PlayingSetupRunnable. This lets instances chain into a sequence.
 * Every case returns after its single action, so each instance runs exactly one branch.
 */
package app.quavonia.callbacks;

import android.view.View;

import com.selnozo.quavonia.Playing;

public final class PlayingCleanupRunnable implements Runnable {
    public final int type;
    public final Playing playing;

    public PlayingCleanupRunnable(Playing playing, int type) {
        this.type = type;
        this.playing = playing;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Exceptions from startNewGame are printed and not rethrown to whatever posted
                // this runnable.
                try {
                    this.playing.startNewGame();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                // Caches the left trick card's screen position for later animations; needs a laid-out
                // view.
                this.playing.leftTrickCardX = this.playing.getAbsoluteLeft(this.playing.leftTrickCard);
                this.playing.leftTrickCardY = this.playing.getViewTopOnScreen(this.playing.leftTrickCard);
                return;
            case 2:
                // getLocationOnScreen fills the array with x then y in screen pixels, and these
                // are real only once the avatar is laid out.
                int[] location = new int[2];
                this.playing.leftAvatar.getLocationOnScreen(location);
                this.playing.avatarLeftX = location[0];
                this.playing.avatarLeftY = location[1];
                return;
            case 3:
                try {
                    // Type 3 reposts this class as type 5, so continuePlay runs on the UI thread.
                    this.playing.runOnUiThread(new PlayingCleanupRunnable(this.playing, 5));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 4:
                this.playing.runOnUiThread(new PlayingAnimationRunnable(this.playing, 3));
                return;
            case 5:
                this.playing.continuePlay();
                return;
            case 6:
                try {
                    this.playing.runOnUiThread(new PlayingAnimationRunnable(this.playing, 5));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 7:
                try {
                    // Nothing is shown while the activity is finishing; bringToFront and
                    // invalidating tableLayout2 draw the winner frame above the table.
                    if (!this.playing.isFinishing()) {
                        this.playing.winnerFrame.setVisibility(View.VISIBLE);
                        this.playing.winnerFrame.bringToFront();
                        this.playing.tableLayout2.invalidate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 8:
                // nothing to do for this step
                return;
            // Any type outside 0 to 8 posts PlayingSetupRunnable step 6 on the UI thread.
            default:
                this.playing.runOnUiThread(new PlayingSetupRunnable(this.playing, 6));
        }
    }
}
