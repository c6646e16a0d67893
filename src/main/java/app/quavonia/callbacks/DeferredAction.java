package app.quavonia.callbacks;

import app.sound.SoundManager;
import com.selnozo.quavonia.R;
import com.selnozo.quavonia.StorePurchaseHandler;

/**
 * Runnable whose action is chosen by kind: 0 expects a StorePurchaseHandler target, any other kind
 * a SoundManager target. A target that does not match its kind throws ClassCastException when run.
 */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction(Object ref, int k) { this.target = ref; this.kind = k; }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // purchase failed: show an alert
                StorePurchaseHandler self = (StorePurchaseHandler) target;
                self.store.gameSettings.showAlertDialog(self.store, self.store.getApplicationContext().getResources().getString(R.string.purchase_failed), self.store.getApplicationContext().getResources().getString(R.string.purchase_failed_msg), self.store.getApplicationContext().getResources().getString(R.string.ok), "", false, false, false, false);
                break;
            default:
                // play the sound at its volume
                SoundManager mgr = (SoundManager) target;
                // The same volume is used for both channels, so the turn sound always plays
                // centred.
                SoundManager.pool.play(mgr.turnSoundId, mgr.volume, mgr.volume, 1, 0, 1.0f);
                break;
        }
    }
}
