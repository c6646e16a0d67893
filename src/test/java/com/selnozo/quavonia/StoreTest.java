/*
 * Opens the Store from the dashboard and taps its tiles, past the store's tap guard, to check the
 * tile count, closing and purchases. BillingProcessor.payNextPurchase makes the next purchase
 * succeed; without it a purchase fails. A paid pack adds its chips, and restore reports a
 * remove-ads purchase only after one has been paid.
 */
package com.selnozo.quavonia;

import static com.selnozo.quavonia.Screens.dialogText;
import static com.selnozo.quavonia.Screens.fromDashBoard;
import static com.selnozo.quavonia.Screens.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import billing.BillingProcessor;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /** Taps tile i, past the store's 1.5 s tap guard. */
    static void tap(Store store, int i) {
        // Two seconds clear the 1.5 s guard before the tile is tapped.
        later(2000);
        RecyclerView list = store.findViewById(R.id.recyclerChipsList);
        // The tile must already be laid out; otherwise no view holder is found for it.
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        later(100);
    }

    @Test
    public void theStoreShowsSixTilesAndCloses() {
        Store store = fromDashBoard(R.id.store, Store.class);
        RecyclerView list = store.findViewById(R.id.recyclerChipsList);
        assertEquals(6, list.getAdapter().getItemCount());
        // All six tiles must be laid out at once, not just present in the adapter.
        assertEquals(6, list.getChildCount());
        store.findViewById(R.id.close).performClick();
        later(100);
        assertTrue(store.isFinishing());
    }

    @Test
    public void anUnpaidPurchaseFailsAndAPaidOneCreditsThePack() {
        Store store = fromDashBoard(R.id.store, Store.class);
        tap(store, 3);
        assertEquals(store.getString(R.string.purchase_failed), dialogText(R.id.title));
        assertEquals(5000, PreferenceManager.getChips());
        BillingProcessor.payNextPurchase();
        tap(store, 3);
        // The paid tile adds a 100,000 pack to the 5000 starting chips, for 105000.
        assertEquals(105000, PreferenceManager.getChips());
    }

    @Test
    public void restoreFindsTheRemoveAdsPurchase() {
        Store store = fromDashBoard(R.id.store, Store.class);
        // Restoring with nothing bought reports that no pack was purchased.
        tap(store, 5);
        assertEquals(store.getString(R.string.you_have_not_purchased_any_pack), dialogText(R.id.message));
        BillingProcessor.payNextPurchase();
        // Pays for tile 4 so that the next restore on tile 5 finds the remove-ads purchase.
        tap(store, 4);
        tap(store, 5);
        assertEquals(store.getString(R.string.remove_ads_successfully), dialogText(R.id.message));
    }
}
