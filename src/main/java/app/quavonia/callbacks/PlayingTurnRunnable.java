/*
 * Deferred work for two callers, chosen by mode. Mode 0 settles the bid or trump choice for one
 * seat of a Playing table, and any other mode flips a tile through TileAnimationListener. In mode
 * 0, index is a seat number used to look up playing.bidRecords. An active record on seat 1 fixes
 * trump as "N", with the bid taken from the seat whose turn it is. The other cases clear
 * trumpChosen and highlight the seat, and every seat except 1 then runs the trick animation.
 */
package app.quavonia.callbacks;

import android.app.Dialog;

import card.game.RoundState;
import com.selnozo.quavonia.Playing;

public final class PlayingTurnRunnable implements Runnable {
    public final int index;
    public final int mode;

    /**
     * Typed as Object because mode 0 expects a Playing and the other modes a
     * TileAnimationListener.
     */
    public final Object target;

    public PlayingTurnRunnable(Object target, int index, int mode) {
        this.mode = mode;
        this.target = target;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                Playing playing = (Playing) this.target;
                int i = this.index;
                if (playing.bidRecords.get(i).active) {
                    if (i == 1) {
                        RoundState roundState = playing.roundState;
                        // Trump and trumpChosen are written to both roundState and botGameState so
                        // the two stay in step.
                        roundState.trumpSuit = "N";
                        playing.botGameState.trumpSuit = "N";
                        roundState.trumpChosen = true;
                        playing.botGameState.trumpChosen = true;
                        // The bid amount comes from the record at roundState.turn, which need not
                        // be index 1.
                        roundState.bidValue = playing.bidRecords.get(roundState.turn).amount;
                    } else {
                        // An active record on another seat is deactivated, so a second run for
                        // that seat takes the inactive branch.
                        playing.bidRecords.get(i).active = false;
                        playing.roundState.trumpChosen = false;
                        playing.botGameState.trumpChosen = false;
                        playing.highlightSeat(i);
                    }
                } else {
                    playing.roundState.trumpChosen = false;
                    playing.botGameState.trumpChosen = false;
                    playing.highlightSeat(i);
                    // Only seat 1 opens the trump dialog, and only if the dialog exists and is not
                    // already showing.
                    if (i == 1) {
                        Dialog dialog = playing.trumpDialog;
                        if (dialog != null && !dialog.isShowing()) {
                            playing.quavoniaHelper.showDialogSafely(playing, playing.trumpDialog);
                        }
                    }
                }
                if (this.index != 1) {
                    try {
                        playing.animateTrick(false);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            default:
                TileAnimationListener.flipTile((TileAnimationListener) this.target, this.index);
                return;
        }
    }
}
