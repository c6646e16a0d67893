package callbacks;

import com.selnozo.quavonia.Store;
import com.utils.PreferenceManager;

/** Credits a bought pack on the store's UI thread: its chips, or the end of ads. */
public final class StoreRunnable implements Runnable {
    public final Store store;
    public final boolean removeAds;
    public final long chips;

    public StoreRunnable(Store store, boolean removeAds, long chips) {
        this.store = store;
        this.removeAds = removeAds;
        this.chips = chips;
    }

    @Override
    public void run() {
        // A remove-ads pack credits no chips.
        if (removeAds) {
            // commit writes at once, so the flag is stored before run returns.
            PreferenceManager.editor.putBoolean("removeAdPurchased1", true).commit();
        } else {
            // Adds to the stored total; read and write happen in two steps.
            PreferenceManager.setChips(PreferenceManager.getChips() + chips);
        }
    }
}
