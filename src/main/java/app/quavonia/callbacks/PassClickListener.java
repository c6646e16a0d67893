/*
 * Handles clicks by mode: modes 0 and 1 cast the target to Playing, and any other mode casts it to
 * ConvertChipsToDiamond. Mode 0 is the mini scoreboard button: in solo mode it records the score
 * and opens ScoreBoard with roundResults as JSON; otherwise it refreshes bid data and toggles the
 * score dialog. Mode 1 picks the up order and starts play, and the default mode finishes the
 * conversion screen.
 */
package app.quavonia.callbacks;

import android.content.Intent;
import android.view.View;

import com.selnozo.quavonia.BaseAd;
import com.selnozo.quavonia.ConvertChipsToDiamond;
import com.selnozo.quavonia.Playing;
import com.selnozo.quavonia.R;
import com.selnozo.quavonia.ScoreBoard;
import com.google.gson.Gson;
import logging.Logger;

import java.lang.reflect.Type;

public final class PassClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public PassClickListener(BaseAd ctx, int mode) {
        this.mode = mode; this.target = ctx;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // mini scoreboard: open the score board in solo mode, else toggle the dialog
                Playing self = (Playing) target;
                self.soundManager.playButtonSound();
                self.quavoniaHelper.animateView(v);
                Logger.log("onclick event of mini scoreboard : : : : 1   " + self.isSoloMode);

                // Solo mode opens a separate screen instead of the in-game score dialog.
                if (self.isSoloMode) {

                    // recordScore runs before roundResults is serialized, so whatever it adds is
                    // part of the data sent to the score board.
                    self.recordScore();

                    Intent intent = new Intent(self.getApplicationContext(), ScoreBoard.class);
                    // The static touch lock is set before the score board starts.
                    Playing.isTouchLocked = true;
                    Gson converter = new Gson();
                    // BidListTypeToken supplies the ArrayList<RoundResult> type that Gson uses to
                    // serialize roundResults.
                    Type listType = new BidListTypeToken(self).getType();
                    String json = converter.toJson(self.roundResults, listType);
                    Logger.log("SOLO MODE ☺ → _SCORE OF PLAYERS  PLAYINGSCORE  : type : " + listType + " ********:" + json);
                    intent.putExtra("DATA", json);
                    // Always true here, since this branch runs only when isSoloMode holds.
                    intent.putExtra("isSoloMode", self.isSoloMode);
                    self.startActivity(intent);
                } else {
                    // Bid data is refreshed before the dialog is shown or hidden.
                    self.updateBidRecord();
                    // A showing dialog is closed. A hidden one opens only if it exists and the
                    // activity is not finishing.
                    if (self.scoreDialog != null && self.scoreDialog.isShowing()) {
                        self.scoreDialog.dismiss();
                        Logger.log("onclick event of mini scoreboard : : : : 2");

                    } else if (self.scoreDialog != null && !self.isFinishing()) {
                        self.quavoniaHelper.showDialogSafely(self, self.scoreDialog);
                        Logger.log("onclick event of mini scoreboard : : : : 3");
                    }
                }
                break;

            case 1:
                // order.up
                self = (Playing) target;
                self.quavoniaHelper.animateView(v);
                // The up order is stored in pendingOrder before setUpPlay runs.
                self.roundState.pendingOrder = self.roundState.ORDER_UP;
                self.setUpPlay();
                self.rankDialog.dismiss();
                self.soundManager.playButtonSound();
                self.ownBidTextInfo.setText("UPTOWN : ");
                self.ownBidInfoIcon.setImageResource(R.drawable.upsidearrow);
                self.ownBidArrow.setImageResource(R.drawable.upsidearrow);
                self.ownBidArrow.setVisibility(View.VISIBLE);
                self.startBlinkAnimation();
                break;

            default:
                // close the conversion screen
                ConvertChipsToDiamond convertChipsToDiamond = (ConvertChipsToDiamond) target;

                // Closes the conversion screen with no other action.
                convertChipsToDiamond.finish();

                break;
        }
    }

}
