/*
 * Wraps one of two deferred jobs in a Runnable, chosen by kind. Kind 0 treats the target as a
 * StorePurchaseHandler and shows the purchase-failed alert through its store. Any other kind
 * treats the target as a SoundManager and plays its turn sound.
 */
package app.quavonia.callbacks;

import app.sound.SoundManager;
import com.selnozo.quavonia.R;
import com.selnozo.quavonia.StorePurchaseHandler;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction(Object target, int kind) { this.target = target; this.kind = kind; }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // purchase failed: show an alert
                StorePurchaseHandler purchaseHandler = (StorePurchaseHandler) target;
                // The title, message and button text all come from string resources of the store's
                // application context.
                purchaseHandler.store.gameSettings.showAlertDialog(purchaseHandler.store, purchaseHandler.store.getApplicationContext().getResources().getString(R.string.purchase_failed), purchaseHandler.store.getApplicationContext().getResources().getString(R.string.purchase_failed_msg), purchaseHandler.store.getApplicationContext().getResources().getString(R.string.ok), "", false, false, false, false);
                break;
            default:
                // play the sound at its volume
                SoundManager soundManager = (SoundManager) target;
                // Both volume arguments take the same volume field. pool is static, so every
                // SoundManager shares it.
                SoundManager.pool.play(soundManager.turnSoundId, soundManager.volume, soundManager.volume, 1, 0, 1.0f);
                break;
        }
    }
}
