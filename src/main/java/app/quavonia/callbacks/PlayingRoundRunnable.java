/*
 * Performs one step on a Playing screen, chosen by the type given at construction. The steps are
 * caching the right flying card's screen position, returning to the dashboard, continuing play,
 * deciding the turn, ending the game, revealing the cards or showing the current seat's hand.
 * Several types hand off to another step runnable, either on the UI thread or after a delay, so
 * these classes chain into the game's sequence of steps.
 */
package app.quavonia.callbacks;

import android.content.Intent;
import android.os.Handler;

import com.selnozo.quavonia.DashBoard;
import com.selnozo.quavonia.Playing;
import com.utils.PreferenceManager;

public final class PlayingRoundRunnable implements Runnable {
    public final int type;
    public final Playing playing;

    public PlayingRoundRunnable(Playing playing, int type) {
        this.type = type;
        this.playing = playing;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.playing.rightFlyingCardX = this.playing.getAbsoluteLeft(this.playing.rightFlyingCard);
                this.playing.rightFlyingCardY = this.playing.getViewTopOnScreen(this.playing.rightFlyingCard);
                return;
            case 1:
                // Clears the activities above DashBoard and closes this screen, the same way the
                // low-chip path does.
                Intent intent = new Intent(this.playing, DashBoard.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.playing.startActivity(intent);
                this.playing.finish();
                return;
            case 2:
                try {
                    // Type 2 leads to decideTurn through PlayingScoreRunnable type 3.
                    this.playing.runOnUiThread(new PlayingScoreRunnable(this.playing, 3));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                // Types 3 and 4 both just call continuePlay.
                this.playing.continuePlay();
                return;
            case 4:
                this.playing.continuePlay();
                return;
            case 5:
                logging.Logger.log(">>>>>>>>>>>>>>>>>>>>>>>>..WW decide turn");
                this.playing.decideTurn();
                return;
            case 6:
                try {
                    if (!this.playing.isFinishing()) {
                        this.playing.setCardsVisible(false);
                        // The whole condition is true only when opponentTricks is 13; for example,
                        // teamTricks 13 with opponentTricks 0 leaves the chips unchanged.
                        if ((this.playing.teamTricks == 13 || this.playing.opponentTricks == 13) && this.playing.opponentTricks == 13) {
                            PreferenceManager.setChips(PreferenceManager.getChips() - Playing.tableBet);
                        }

                        this.playing.finishGame();
                        this.playing.resetTable();
                        // With isBlocked set, the next-round message posts PlayingActionRunnable
                        // step 3 instead of this class's step 2.
                        this.playing.isBlocked = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 7:
                this.playing.setCardsVisible(true);
                this.playing.refreshCards();
                // After 2500 ms, PlayingTaskRunnable type 7 falls to its default and posts this
                // class as type 8, which ends in the default branch below.
                new Handler().postDelayed(new PlayingTaskRunnable(this.playing, 7), 2500L);
                return;
            default:
                // Shows the hand and highlights the seat whose turn roundState records.
                this.playing.showSelectedHand(this.playing.roundState.turn);
                this.playing.highlightSeat(this.playing.roundState.turn);
                return;
        }
    }
}
