package app.quavonia.callbacks;

import android.view.View;

import com.selnozo.quavonia.BaseAd;
import com.selnozo.quavonia.Playing;
import com.selnozo.quavonia.Spinner;

/**
 * Mode 0 forwards to Playing.callConfirmDiscard; any other mode needs a Spinner target. The constructor
 * accepts any BaseAd, so the target type must suit the mode or the cast throws.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ClickHandler(BaseAd ctx, int mode) {
        this.mode = mode; this.target = ctx;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                Playing.callConfirmDiscard((Playing) target, v);
                break;

            default:
                // close the out-of-coins dialog
                Spinner self = (Spinner) target;
                self.soundManager.playButtonSound();
                self.outOfCoinsDialog.dismiss();
                break;
        }
    }
}
