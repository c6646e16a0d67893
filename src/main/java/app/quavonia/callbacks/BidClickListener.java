package app.quavonia.callbacks;

import android.view.View;

import com.selnozo.quavonia.BaseAd;
import com.selnozo.quavonia.Playing;
import com.selnozo.quavonia.Profile;
import com.selnozo.quavonia.R;

/**
 * Mode 0 confirms seat 1's bid, and mode 1 sets the pending order to down. Any other mode needs a
 * Profile target.
 */
public final class BidClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public BidClickListener(BaseAd ctx, int m) {
        this.mode = m; this.target = ctx;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // confirm own bid
                Playing touchlock = (Playing) target;
                touchlock.dismissResultDialog();

                // Nothing happens unless seat 1 has a non-null record. Its order must also be
                // non-null, since equals is called on it throughout.
                if (touchlock.bidRecords.containsKey(1) && touchlock.bidRecords.get(1) != null) {
                    if (touchlock.bidRecords.get(1).order.equals("") && touchlock.bidRecords.get(1).amount >= touchlock.highestBid) {
                        // a bid without an order that is not below the highest bid is ignored
                    } else {
                        touchlock.quavoniaHelper.animateView(v);
                        touchlock.soundManager.playButtonSound();
                        System.out.println("on click of no trump ....ELECTION BID CONDITION FJGFN.....ONCLICK BID...." + touchlock.bidRecords.get(1).order);


                        // A bid not below the highest bid resets bidLevel to 1.
                        if (touchlock.bidRecords.get(1).amount >= touchlock.highestBid)
                            touchlock.roundState.bidWinnerSeat = 1;

                        touchlock.disableLowBids(touchlock.bidRecords.get(1).amount);
                        touchlock.ownInfoPanel.setVisibility(View.VISIBLE);
                        touchlock.ownInfoPanel.bringToFront();
                        touchlock.bottomBidText.setText("Bid " + touchlock.bidRecords.get(1).amount + " : ");
                        touchlock.ownBidTextInfo.setText("Bid " + touchlock.bidRecords.get(1).amount + " : ");


                        // ORDER CHECK
                        if (touchlock.bidRecords.get(1).order.equals(touchlock.roundState.ORDER_UP)) {
                            touchlock.ownBidInfoIcon.setImageResource(R.drawable.upsidearrow);
                            touchlock.ownBidInfoIcon.setVisibility(View.VISIBLE);
                        } else if (touchlock.bidRecords.get(1).order.equals(touchlock.roundState.ORDER_DOWN)) {
                            touchlock.ownBidInfoIcon.setImageResource(R.drawable.downsidearrow);
                            touchlock.ownBidInfoIcon.setVisibility(View.VISIBLE);
                        } else if (touchlock.bidRecords.get(1).order.equals(touchlock.roundState.ORDER_NO_TRUMP)
                                && touchlock.bidRecords.get(1).amount >= touchlock.highestBid) {
                            touchlock.highestBid = touchlock.bidRecords.get(1).amount;
                            touchlock.roundState.bidOrder = touchlock.bidRecords.get(1).order;
                            // a no-trump bid: its winner picks uptown or downtown, trump is none
                            touchlock.bidRecords.get(1).active = true;
                            touchlock.roundState.bidWinnerSeat = 1;
                            touchlock.ownBidInfoIcon.setImageResource(0);
                            touchlock.ownBidTextInfo.setText("Bid " + touchlock.bidRecords.get(1).amount + ": (NT)");
                            touchlock.ownBidInfoIcon.setVisibility(View.GONE);

                        }


                        // raise the highest bid, or fall back to the highest order
                        if ((touchlock.bidRecords.get(1).amount >= touchlock.highestBid &&
                                !touchlock.bidRecords.get(1).order.equals(touchlock.roundState.ORDER_NO_TRUMP)) ||
                                (touchlock.bidRecords.get(1).amount >= touchlock.highestBid &&
                                touchlock.bidRecords.get(1).order.equals(touchlock.roundState.ORDER_NO_TRUMP))) {
                            touchlock.highestBid = touchlock.bidRecords.get(1).amount;
                            touchlock.roundState.bidOrder = touchlock.bidRecords.get(1).order;
                            touchlock.roundState.bidWinnerSeat = 1;

                            if (touchlock.roundState.bidOrder.equals(touchlock.roundState.ORDER_UP)) {
                                touchlock.ownBidInfoIcon.setImageResource(R.drawable.upsidearrow);
                                touchlock.ownBidInfoIcon.setVisibility(View.VISIBLE);
                            } else if (touchlock.roundState.bidOrder.equals(touchlock.roundState.ORDER_DOWN)) {
                                touchlock.ownBidInfoIcon.setImageResource(R.drawable.downsidearrow);
                                touchlock.ownBidInfoIcon.setVisibility(View.VISIBLE);
                            } else if (touchlock.roundState.bidOrder.equals(touchlock.roundState.ORDER_NO_TRUMP)) {
                                touchlock.ownBidInfoIcon.setImageResource(0);
                                touchlock.ownBidTextInfo.setText("Bid " + touchlock.bidRecords.get(1).amount + ": (NT)");
                                touchlock.ownBidInfoIcon.setVisibility(View.GONE);

                            }
                        } else {
                            // A bid below the highest bid keeps its amount but takes the current
                            // highest order.
                            touchlock.bidRecords.get(1).order = touchlock.roundState.bidOrder;
                        }

                        // A bid of 7 no-trump skips seat 2: no seat is highlighted and
                        // showBidForSeat runs directly. Any other bid goes to seat 2 the same way
                        // a pass does.
                        if (!(touchlock.highestBid == 7 && touchlock.roundState.bidOrder.equals(touchlock.roundState.ORDER_NO_TRUMP))) {
                            if (touchlock.bidRecords.containsKey(2) && touchlock.bidRecords.get(2) != null)
                                touchlock.showBidForSeat(touchlock.roundState.bidWinnerSeat);
                            else {
                                touchlock.highlightSeat(2);
                                touchlock.updateBidButtons(2);
                            }
                        } else {
                            touchlock.highlightSeat(-1);
                            touchlock.showBidForSeat(touchlock.roundState.bidWinnerSeat);
                        }

                        touchlock.bidDialog.dismiss();
                        // Static, so every Playing instance sees this level; every accepted bid
                        // sets it to 1.
                        Playing.contractLevel = 1;
                    }
                }

                break;

            case 1:
                // order.down
                Playing self = (Playing) target;
                self.quavoniaHelper.animateView(v);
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
                // close the picture dialog
                Profile inflate = (Profile) target;

                // The view animates and the click sound plays before the dialog closes.
                inflate.analytics.animateView(v);
                inflate.adHelper.playButtonSound();

                inflate.pictureDialog.dismiss();

                break;
        }
    }

}
