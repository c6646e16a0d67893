package billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Date;

/**
 * Stand-in for the in-app billing library's BillingProcessor (Play billing cannot be reached
 * here). It answers unpaid: every purchase fails with "billing unavailable", unless a test has
 * called {@link #payNextPurchase()} first.
 */
public class BillingProcessor {
    /** Response code of a purchase that Play billing could not take. */
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    /** Read by Store; nothing sets it here. */
    public static Date timestamp;

    private static boolean nextPurchasePaid;
    private final IBillingHandler handler;
    private boolean released;

    /**
     * The license key and merchant id are ignored here; the library verifies purchase signatures
     * with the key.
     */
    public BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        this.handler = handler;
        // Reports ready once the caller's onCreate has returned, as a service connection would.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!released) {
                handler.onBillingInitialized();
            }
        });
    }

    /** For tests only: the next purchase is paid. */
    public static void payNextPurchase() {
        nextPurchasePaid = true;
    }

    public boolean purchase(Activity activity, String productId) {
        if (released || !nextPurchasePaid) {
            handler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, new IllegalStateException("Billing unavailable: not paid"));
            return false;
        }
        nextPurchasePaid = false;
        handler.onProductPurchased(productId, new TransactionDetails(productId, new Date()));
        return true;
    }

    /** No purchase screen is ever started here, so no result is the processor's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void release() {
        released = true;
    }

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }
}
