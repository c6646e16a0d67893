/*
 * Handles button clicks whose action is chosen by the mode fixed at construction. Modes 0 and 1
 * cast the target to Playing, and any other mode casts it to Profile, so the target must suit the
 * mode or the cast throws. Mode 0 confirms seat 1's bid: it updates highestBid,
 * roundState.bidOrder and bidWinnerSeat, refreshes the own-bid panel, then either passes the turn
 * to seat 2 or shows the winning bid. Mode 1 picks the down order and starts play, and the default
 * mode closes the picture dialog.
 */
package app.quavonia.callbacks;

import android.view.View;

import com.selnozo.quavonia.BaseAd;
import com.selnozo.quavonia.Playing;
import com.selnozo.quavonia.Profile;
import com.selnozo.quavonia.R;

public final class BidClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick and also decides which type target is cast to.
     */
    public final int mode;
    /**
     * Stored as Object and cast only when a click arrives.
     */
    public final Object target;

    public BidClickListener(BaseAd ctx, int mode) {
        this.mode = mode; this.target = ctx;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // confirm own bid
                Playing playing = (Playing) target;
                // This runs before any check, so the result dialog closes even when the bid is
                // then ignored.
                playing.dismissResultDialog();

                // Without a seat 1 record, the click does nothing beyond dismissing the result
                // dialog.
                if (playing.bidRecords.containsKey(1) && playing.bidRecords.get(1) != null) {
                    // For example, with highestBid 4, an order-less bid of 5 is ignored, but an
                    // order-less bid of 3 goes ahead and later takes roundState.bidOrder as its
                    // order.
                    if (playing.bidRecords.get(1).order.equals("") && playing.bidRecords.get(1).amount >= playing.highestBid) {
                        // a bid without an order that is not below the highest bid is ignored
                    } else {
                        playing.quavoniaHelper.animateView(v);
                        playing.soundManager.playButtonSound();
                        System.out.println("on click of no trump ....ELECTION BID CONDITION FJGFN.....ONCLICK BID...." + playing.bidRecords.get(1).order);


                        // A bid not below the highest bid makes seat 1 the bid winner.
                        if (playing.bidRecords.get(1).amount >= playing.highestBid)
                            playing.roundState.bidWinnerSeat = 1;

                        // Seat 1's amount is the floor below which bid choices are disabled.
                        playing.disableLowBids(playing.bidRecords.get(1).amount);
                        playing.ownInfoPanel.setVisibility(View.VISIBLE);
                        playing.ownInfoPanel.bringToFront();
                        playing.bottomBidText.setText("Bid " + playing.bidRecords.get(1).amount + " : ");
                        // Both labels get the plain amount first; the no-trump branches below
                        // replace ownBidTextInfo with an "(NT)" suffix.
                        playing.ownBidTextInfo.setText("Bid " + playing.bidRecords.get(1).amount + " : ");


                        // ORDER CHECK
                        if (playing.bidRecords.get(1).order.equals(playing.roundState.ORDER_UP)) {
                            // The up and down icons depend only on seat 1's order. The no-trump
                            // case also requires the bid to be at least highestBid.
                            playing.ownBidInfoIcon.setImageResource(R.drawable.upsidearrow);
                            playing.ownBidInfoIcon.setVisibility(View.VISIBLE);
                        } else if (playing.bidRecords.get(1).order.equals(playing.roundState.ORDER_DOWN)) {
                            playing.ownBidInfoIcon.setImageResource(R.drawable.downsidearrow);
                            playing.ownBidInfoIcon.setVisibility(View.VISIBLE);
                        } else if (playing.bidRecords.get(1).order.equals(playing.roundState.ORDER_NO_TRUMP)
                                && playing.bidRecords.get(1).amount >= playing.highestBid) {
                            // In the no-trump case seat 1 takes the lead outright: its amount
                            // becomes highestBid, its order becomes the game order, and it becomes
                            // the bid winner.
                            playing.highestBid = playing.bidRecords.get(1).amount;
                            playing.roundState.bidOrder = playing.bidRecords.get(1).order;
                            // a no-trump bid: its winner picks uptown or downtown, trump is none
                            playing.bidRecords.get(1).active = true;
                            playing.roundState.bidWinnerSeat = 1;
                            playing.ownBidInfoIcon.setImageResource(0);
                            playing.ownBidTextInfo.setText("Bid " + playing.bidRecords.get(1).amount + ": (NT)");
                            playing.ownBidInfoIcon.setVisibility(View.GONE);

                        }


                        // raise the highest bid, or fall back to the highest order
                        if ((playing.bidRecords.get(1).amount >= playing.highestBid &&
                                !playing.bidRecords.get(1).order.equals(playing.roundState.ORDER_NO_TRUMP)) ||
                                (playing.bidRecords.get(1).amount >= playing.highestBid &&
                                playing.bidRecords.get(1).order.equals(playing.roundState.ORDER_NO_TRUMP))) {
                            // Both halves of the condition share amount >= highestBid, so this
                            // branch runs for any order once the bid reaches the highest. For
                            // example, highestBid 5 and a bid of 6 up give highestBid 6, bidOrder
                            // up and winner seat 1.
                            playing.highestBid = playing.bidRecords.get(1).amount;
                            playing.roundState.bidOrder = playing.bidRecords.get(1).order;
                            playing.roundState.bidWinnerSeat = 1;

                            if (playing.roundState.bidOrder.equals(playing.roundState.ORDER_UP)) {
                                playing.ownBidInfoIcon.setImageResource(R.drawable.upsidearrow);
                                playing.ownBidInfoIcon.setVisibility(View.VISIBLE);
                            } else if (playing.roundState.bidOrder.equals(playing.roundState.ORDER_DOWN)) {
                                playing.ownBidInfoIcon.setImageResource(R.drawable.downsidearrow);
                                playing.ownBidInfoIcon.setVisibility(View.VISIBLE);
                            } else if (playing.roundState.bidOrder.equals(playing.roundState.ORDER_NO_TRUMP)) {
                                playing.ownBidInfoIcon.setImageResource(0);
                                playing.ownBidTextInfo.setText("Bid " + playing.bidRecords.get(1).amount + ": (NT)");
                                playing.ownBidInfoIcon.setVisibility(View.GONE);

                            }
                        } else {
                            // With a bid below the highest, for example 4 against 6, seat 1 adopts
                            // the current game order instead of keeping its own.
                            playing.bidRecords.get(1).order = playing.roundState.bidOrder;
                        }

                        // A no-trump bid at 7 ends bidding: no seat is highlighted and the
                        // winner's bid is shown. Otherwise, if seat 2 already has a record, the
                        // winner is shown; if not, seat 2 is highlighted and its bid buttons are
                        // set up.
                        if (!(playing.highestBid == 7 && playing.roundState.bidOrder.equals(playing.roundState.ORDER_NO_TRUMP))) {
                            if (playing.bidRecords.containsKey(2) && playing.bidRecords.get(2) != null)
                                playing.showBidForSeat(playing.roundState.bidWinnerSeat);
                            else {
                                playing.highlightSeat(2);
                                playing.updateBidButtons(2);
                            }
                        } else {
                            playing.highlightSeat(-1);
                            playing.showBidForSeat(playing.roundState.bidWinnerSeat);
                        }

                        playing.bidDialog.dismiss();
                        // contractLevel is static, so this value is shared across every Playing
                        // instance.
                        Playing.contractLevel = 1;
                    }
                }

                break;

            case 1:
                // order.down
                Playing self = (Playing) target;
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
                // The panel label and both arrows are set to down before the blink starts.
                self.startBlinkAnimation();
                break;

            default:
                // close the picture dialog
                Profile profile = (Profile) target;

                // The view animates and the click sound plays before the dialog closes.
                profile.appHelper.animateView(v);
                // The view animates and the click sound plays before the dialog closes.
                profile.soundManager.playButtonSound();

                profile.pictureDialog.dismiss();

                break;
        }
    }

}
