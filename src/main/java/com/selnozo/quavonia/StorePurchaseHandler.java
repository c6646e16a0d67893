package com.selnozo.quavonia;

import java.util.Arrays;

import app.quavonia.callbacks.DeferredAction;
import billing.BillingProcessor;
import billing.TransactionDetails;

/**
 * Store's billing answers: ready lets the tiles buy, a paid product is credited through
 * Store.runOnUi, a failure shows the purchase-failed alert.
 */
public class StorePurchaseHandler implements BillingProcessor.IBillingHandler {
    public final Store store;

    public StorePurchaseHandler(Store store) {
        this.store = store;
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // "Remove Ads" is the one product that buys no chips
        boolean removeAds = productId.equals("selnozo.bidwhistremoveads");
        // chipAmounts is read at the index of productId in productIds, so the two arrays must stay
        // in the same order.
        int i = Arrays.asList(store.productIds).indexOf(productId);
        // The amount text keeps its commas, e.g. "100,000" is parsed as 100000.
        long chips = removeAds ? 0 : Long.parseLong(store.chipAmounts[i].replace(",", ""));
        Store.runOnUi(store, chips, removeAds);
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // The alert is posted with runOnUiThread, so it runs on the main thread whatever thread
        // reports the error.
        store.runOnUiThread(new DeferredAction(this, 0));
    }

    @Override
    public void onBillingInitialized() {
        store.billingReady = true;
    }
}
