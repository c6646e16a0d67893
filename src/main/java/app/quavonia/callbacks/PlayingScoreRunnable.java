/*
 * Performs one step on a Playing screen, chosen by the type given at construction. The steps are
 * caching the screen position of the own avatar or the top flying card, deciding the turn,
 * continuing play, or refreshing the chip display. Type 2 and the default only post a step of
 * another runnable onto the UI thread.
 */
package app.quavonia.callbacks;

import com.selnozo.quavonia.Playing;
import com.utils.PreferenceManager;

import app.sound.QuavoniaHelper;

public final class PlayingScoreRunnable implements Runnable {
    public final int type;
    public final Playing playing;

    public PlayingScoreRunnable(Playing playing, int type) {
        this.type = type;
        this.playing = playing;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // The getAbsoluteLeft and getViewTopOnScreen values are meaningful only once the
                // view has been laid out.
                this.playing.ownAvatarX = this.playing.getAbsoluteLeft(this.playing.ownAvatar);
                this.playing.ownAvatarY = this.playing.getViewTopOnScreen(this.playing.ownAvatar);
                return;
            case 1:
                this.playing.topFlyingCardX = this.playing.getAbsoluteLeft(this.playing.topFlyingCard);
                this.playing.topFlyingCardY = this.playing.getViewTopOnScreen(this.playing.topFlyingCard);
                return;
            case 2:
                try {
                    // Type 2 ends in continuePlay through PlayingRoundRunnable type 3.
                    this.playing.runOnUiThread(new PlayingRoundRunnable(this.playing, 3));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                this.playing.decideTurn();
                return;
            case 4:
                this.playing.continuePlay();
                return;
            case 5:
                // Writes the same chip text as message 2027 in PlayingMessageCallback.
                this.playing.soloScoreLeft.setText("" + QuavoniaHelper.formatCoins(PreferenceManager.getChips()));
                return;
            default:
                // Any type outside 0 to 5 posts PlayingActionRunnable step 8.
                this.playing.runOnUiThread(new PlayingActionRunnable(this.playing, 8));
        }
    }
}
