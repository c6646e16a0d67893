/*
 * Handles clicks by mode: modes 0 and 1 cast the target to Playing, and any other mode casts it to
 * Spinner. Mode 0 records a pass for seat 1, copying the saved order into both seat 1 and the
 * round, then hands the turn to seat 2 or shows the winning bid. Mode 1 picks the down order and
 * starts play, and the default mode opens the store and closes the out-of-coins dialog.
 */
package app.quavonia.callbacks;

import android.content.Intent;
import android.view.View;

import com.selnozo.quavonia.BaseAd;
import com.selnozo.quavonia.Playing;
import com.selnozo.quavonia.R;
import com.selnozo.quavonia.Spinner;
import com.selnozo.quavonia.Store;
import model.BidInfo;

public final class OrderClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public OrderClickListener(BaseAd ctx, int mode) {
        this.mode = mode; this.target = ctx;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // pass: record own bid and move on to seat 2
                Playing self = (Playing) target;
                self.quavoniaHelper.animateView(v);
                self.dismissResultDialog();
                self.ownInfoPanel.setVisibility(View.VISIBLE);
                self.ownInfoPanel.bringToFront();
                self.soundManager.playButtonSound();
                self.ownBidTextInfo.setText("Pass");
                self.ownBidInfoIcon.setVisibility(View.GONE);

                // A new record replaces any earlier seat 1 entry, so all of its fields are set
                // afresh here.
                BidInfo ownBid = new BidInfo();
                // The starting amount comes from findEnabledIndex; a nonzero bidLeader overwrites
                // it below.
                ownBid.amount = self.findEnabledIndex();

                ownBid.active = true;

                self.bidRecords.put(1, ownBid);
                // Chained assignment: savedBidOrder becomes both the game's highest order and seat
                // 1's order.
                self.bidRecords.get(1).order = self.roundState.bidOrder = self.savedBidOrder;
                // A raised bid is no longer pending once seat 1 passes.
                if (self.bidRaised) {
                    self.bidRecords.get(1).pending = false;
                    self.bidRaised = false;
                }
                // When flagT0 is set, it is cleared and the amount becomes bidLeader.
                if (self.flagT0) {
                    self.flagT0 = false;
                    self.bidRecords.get(1).amount = self.bidLeader;
                    self.bidRecords.get(1).active = true;
                }
                // With bidLeader 5, seat 1's amount becomes 5 whatever findEnabledIndex returned.
                if (self.bidLeader != 0) {
                    self.flagT0 = false;
                    self.bidRecords.get(1).amount = self.bidLeader;

                }

                self.ownBidInfoIcon.setImageResource(0);
                self.ownBidInfoIcon.setVisibility(View.GONE);

                // The turn moves on exactly as after a confirmed bid: show the winner if seat 2
                // has already bid, otherwise give seat 2 its turn.
                if(self.bidRecords.containsKey(2) && self.bidRecords.get(2) != null)
                    self.showBidForSeat(self.roundState.bidWinnerSeat);
                else {
                    self.highlightSeat(2);
                    self.updateBidButtons(2);
                }
                self.bidDialog.dismiss();
                break;

            case 1:
                // order.down
                self = (Playing) target;
                self.quavoniaHelper.animateView(v);
                // The down order is stored in pendingOrder before setUpPlay runs.
                self.roundState.pendingOrder = self.roundState.ORDER_DOWN;
                self.setUpPlay();
                self.rankDialog.dismiss();
                self.soundManager.playButtonSound();
                self.ownBidTextInfo.setText("DOWNTOWN : ");
                self.ownBidInfoIcon.setImageResource(R.drawable.downsidearrow);
                self.ownBidArrow.setImageResource(R.drawable.downsidearrow);
                self.ownBidArrow.setVisibility(View.VISIBLE);
                self.startBlinkAnimation();
                break;

            default:
                // open the store
                Spinner spinner = (Spinner) target;
                spinner.soundManager.playButtonSound();
                // The store starts first, then the slide-in transition is applied and the dialog
                // closes.
                spinner.startActivity(new Intent(spinner.getApplicationContext(), Store.class));
                spinner.overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
                spinner.outOfCoinsDialog.dismiss();
                break;
        }
    }

}
