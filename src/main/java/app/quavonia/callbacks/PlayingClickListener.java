/*
 * Holds the Playing activity directly and acts by mode. Mode 0 sets seat 1's order to down and
 * updates the order buttons. Mode 1 closes the exit dialog, may record rate-us state, and posts
 * PlayingRoundRunnable with mode 1 to run after this click. Any other mode picks the up order and
 * starts play.
 */
package app.quavonia.callbacks;

import android.os.Handler;
import android.view.View;

import app.sound.QuavoniaHelper;
import com.selnozo.quavonia.Playing;
import com.selnozo.quavonia.R;

public final class PlayingClickListener implements View.OnClickListener {
    public final int mode;
    public final Playing playing;

    public PlayingClickListener(Playing ctx, int mode) {
        this.mode = mode; this.playing = ctx;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // own bid: choose order down
                playing.dismissResultDialog();
                // Without a seat 1 record, only the result dialog is dismissed.
                if (playing.bidRecords.containsKey(1) && playing.bidRecords.get(1) != null) {
                    playing.quavoniaHelper.animateView(v);
                    playing.soundManager.playButtonSound();
                    playing.bidButton.setEnabled(true);
                    playing.bidButton.setBackgroundResource(R.drawable.yesbtn);
                    playing.bidRecords.get(1).pending = false;
                    playing.bidRaised = false;
                    playing.bidRecords.get(1).order = playing.roundState.ORDER_DOWN;
                    playing.downtownButton.setBackgroundResource(R.drawable.yesbtn);
                    // A disabled uptownButton keeps its current image.
                    if (playing.uptownButton.isEnabled())
                        playing.uptownButton.setBackgroundResource(R.drawable.nobtn);
                    playing.noTrumpButton.setBackgroundResource(R.drawable.nobtn);
                }
                break;

            case 1:
                // close the dialog and post the follow-up runnable
                try {
                    // Nothing happens once the activity is finishing.
                    if (!playing.isFinishing()) {
                        playing.quavoniaHelper.animateView(v);
                        playing.soundManager.playButtonSound();
                        playing.exitDialog.dismiss();
                        // A zero tableBet leaves the rate-us fields untouched.
                        if (Playing.tableBet != 0) {
                            QuavoniaHelper.isRateUsShown = true;
                            // lastShownTime takes the tableBet value itself; for example, tableBet
                            // 500 stores 500.
                            QuavoniaHelper.lastShownTime = Playing.tableBet;
                        }
                        // Handler() binds to the current thread's Looper, so the runnable runs on
                        // a later pass, after this click handler returns.
                        new Handler().post(new PlayingRoundRunnable(playing, 1));
                    }
                } catch (Exception e) {
                    // Any exception in this branch is printed and the click ends quietly.
                    e.printStackTrace();
                }
                break;

            default:
                // order.up
                playing.quavoniaHelper.animateView(v);
                // The up order is stored in pendingOrder before setUpPlay runs.
                playing.roundState.pendingOrder = playing.roundState.ORDER_UP;
                playing.setUpPlay();
                playing.rankDialog.dismiss();
                playing.soundManager.playButtonSound();
                playing.ownBidTextInfo.setText("UPTOWN : ");
                playing.ownBidInfoIcon.setImageResource(R.drawable.upsidearrow);
                playing.ownBidArrow.setImageResource(R.drawable.upsidearrow);
                playing.ownBidArrow.setVisibility(View.VISIBLE);
                playing.startBlinkAnimation();
                break;
        }
    }

}
