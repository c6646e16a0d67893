/*
 * Handles three of Playing's dialog buttons, chosen by the mode fixed at construction. Each branch
 * works directly on Playing's public fields. The no-trump branch records the player's bid in entry
 * 1 of bidRecords and restyles the bid buttons. The "No" branch dismisses the dialog on the UI
 * thread. The downtown branch sets the round's pending order, starts play and updates the player's
 * bid display.
 */
package callbacks;

import android.view.View;

import com.selnozo.quavonia.BaseAd;
import com.selnozo.quavonia.Playing;
import com.selnozo.quavonia.R;

import app.quavonia.callbacks.DialogDismissRunnable;

/**
 * Playing's buttons: mode 0 is the bid dialog's no trump, mode 1 the exit dialog's "No", and any
 * other mode the rank dialog's downtown.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Playing playing;

    public ActionClickListener(BaseAd playingActivity, int mode) {
        this.mode = mode;
        // The cast throws ClassCastException if a BaseAd that is not a Playing is passed.
        this.playing = (Playing) playingActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // own bid: choose no trump, as the up and down buttons choose theirs
                playing.dismissResultDialog();
                // Entry 1 is the player's record; when it is missing, the click only closes the
                // result dialog.
                if (playing.bidRecords.get(1) != null) {
                    playing.quavoniaHelper.animateView(v);
                    playing.soundManager.playButtonSound();
                    playing.bidButton.setEnabled(true);
                    playing.bidButton.setBackgroundResource(R.drawable.yesbtn);
                    playing.bidRecords.get(1).pending = false;
                    playing.bidRaised = false;
                    playing.bidRecords.get(1).order = playing.roundState.ORDER_NO_TRUMP;
                    playing.noTrumpButton.setBackgroundResource(R.drawable.yesbtn);
                    // The uptown and downtown buttons are greyed only while they are enabled, so a
                    // disabled button keeps its own look.
                    if (playing.uptownButton.isEnabled())
                        playing.uptownButton.setBackgroundResource(R.drawable.nobtn);
                    if (playing.downtownButton.isEnabled())
                        playing.downtownButton.setBackgroundResource(R.drawable.nobtn);
                }
                break;

            case 1:
                // stay in the game
                playing.quavoniaHelper.animateView(v);
                playing.soundManager.playButtonSound();
                playing.runOnUiThread(new DialogDismissRunnable(playing));
                break;

            default:
                // order.down
                playing.quavoniaHelper.animateView(v);
                // This is set before setUpPlay and before the dialog closes, so it is already in
                // place when setUpPlay runs.
                playing.roundState.pendingOrder = playing.roundState.ORDER_DOWN;
                playing.setUpPlay();
                playing.rankDialog.dismiss();
                playing.soundManager.playButtonSound();
                playing.ownBidTextInfo.setText("DOWNTOWN : ");
                playing.ownBidInfoIcon.setImageResource(R.drawable.downsidearrow);
                playing.ownBidArrow.setImageResource(R.drawable.downsidearrow);
                playing.ownBidArrow.setVisibility(View.VISIBLE);
                playing.startBlinkAnimation();
                break;
        }
    }
}
