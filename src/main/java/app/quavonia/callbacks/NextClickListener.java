/*
 * Handles clicks by mode: modes 0 to 2 cast the target to Playing, and any other mode casts it to
 * ConvertChipsToDiamond. Mode 0 sets seat 1's order to up and updates the order buttons. Mode 1
 * refreshes bid data and opens ScoreBoard with roundResults serialized as JSON. Mode 2 picks the
 * up order and starts play, and the default mode converts chips to diamonds at 1000 chips per
 * diamond.
 */
package app.quavonia.callbacks;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.selnozo.quavonia.BaseAd;
import com.selnozo.quavonia.ConvertChipsToDiamond;
import com.selnozo.quavonia.Playing;
import com.selnozo.quavonia.R;
import com.selnozo.quavonia.ScoreBoard;
import com.google.gson.Gson;
import com.utils.PreferenceManager;

public final class NextClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public NextClickListener(BaseAd ctx, int mode) {
        this.mode = mode; this.target = ctx;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // own bid: choose order up
                Playing self = (Playing) target;
                self.dismissResultDialog();
                // Without a seat 1 record, only the result dialog is dismissed.
                if (self.bidRecords.containsKey(1) && self.bidRecords.get(1) != null) {
                    self.quavoniaHelper.animateView(v);
                    self.soundManager.playButtonSound();
                    // Choosing an order enables the bid button and clears both the pending and
                    // raised flags.
                    self.bidButton.setEnabled(true);
                    self.bidButton.setBackgroundResource(R.drawable.yesbtn);
                    self.bidRecords.get(1).pending = false;
                    self.bidRaised = false;
                    self.bidRecords.get(1).order = self.roundState.ORDER_UP;
                    self.uptownButton.setBackgroundResource(R.drawable.yesbtn);
                    // A disabled downtownButton keeps its current image.
                    if (self.downtownButton.isEnabled())
                        self.downtownButton.setBackgroundResource(R.drawable.nobtn);
                    // The no-trump button is always reset to the unselected image.
                    self.noTrumpButton.setBackgroundResource(R.drawable.nobtn);
                }
                break;

            case 1:
                // open the score board
                self = (Playing) target;
                self.quavoniaHelper.animateView(v);
                if (self.scoreDialog.isShowing())
                    self.scoreDialog.dismiss();
                // updateBidRecord runs before roundResults is serialized into the intent.
                self.updateBidRecord();
                self.soundManager.playButtonSound();
                Intent intent = new Intent(self.getApplicationContext(), ScoreBoard.class);
                // The static touch lock is set before the score board starts.
                Playing.isTouchLocked = true;
                // The type token gives Gson the generic list type of roundResults, and the JSON
                // travels under the "DATA" key.
                intent.putExtra("DATA", new Gson().toJson(self.roundResults, new CardListTypeToken(self).getType()));
                self.startActivity(intent);
                break;

            case 2:
                // order.up
                self = (Playing) target;
                self.quavoniaHelper.animateView(v);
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
                // Convert chips to diamond
                ConvertChipsToDiamond convertChipsToDiamond = (ConvertChipsToDiamond) target;

                // Long.parseLong throws NumberFormatException on empty or non-numeric text, and
                // nothing here catches it.
                long chipAmount = Long.parseLong(convertChipsToDiamond.chipsText.getText().toString().trim());

                Log.e("ConvertChipsToDiamond", "onClick: " + chipAmount + " ::: " + PreferenceManager.getChips());

                // The whole balance may be converted: with 5000 chips, an input of 5000 is taken.
                if (chipAmount <= PreferenceManager.getChips()) {
                    long chipsLeft = PreferenceManager.getChips() - chipAmount;
                    // The new balance is written directly to the "CHIPS" preference key.
                    PreferenceManager.preferences.edit().putLong("CHIPS", chipsLeft).apply();
                    // Integer division drops any remainder; for example, 2500 / 1000 gives 2
                    // diamonds.
                    long diamondsGained = chipAmount / 1000L;
                    PreferenceManager.setDiamonds(PreferenceManager.getDiamonds() + diamondsGained);
                    convertChipsToDiamond.showAlert("Success", "Successfully Converted " + diamondsGained + " Diamond.");
                    // After a successful conversion, both input fields are reset.
                    convertChipsToDiamond.diamondInput.setText("");
                    convertChipsToDiamond.chipsText.setText("0");
                } else {
                    convertChipsToDiamond.showAlert("Alert", "You don't have enough chips..!");
                }


                break;
        }
    }

}
