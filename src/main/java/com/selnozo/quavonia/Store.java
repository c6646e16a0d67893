/*
 * Shows a three-column grid of purchasable items and sets up in-app billing for them. onCreate
 * builds one StoreItem per index of four parallel arrays and binds every row to a single
 * StoreHolder listener. It then checks whether a billing service can be bound and shows an alert
 * if not. It creates the BillingProcessor last. The processor must stay non-null until finish(),
 * which is the only place it is released.
 */
package com.selnozo.quavonia;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.HistoryListBase;
import app.binding.StoreItemBinding;
import app.sound.SoundManager;
import app.sound.QuavoniaHelper;
import app.quavonia.callbacks.StoreHolder;
import callbacks.StoreRunnable;

import billing.BillingProcessor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import model.CloseListener;
import model.StoreItem;

public class Store extends BaseAd implements CloseListener {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public QuavoniaHelper gameSettings = QuavoniaHelper.getInstance();
    public BillingProcessor billing;
    public StoreAdapter adapter;
    /**
     * Images, amounts, prices and ids are parallel arrays: index i of each together makes the i-th
     * StoreItem. The loop in onCreate is bounded by chipPrices.length, so the other three arrays
     * need at least as many entries.
     */
    public int[] chipImages = new int[]{R.drawable.storebox, R.drawable.storebox, R.drawable.storebox, R.drawable.storebox, R.drawable.storebox, R.drawable.storebox};
    public String[] chipAmounts = new String[]{"2,500,000", "1,000,000", "500,000", "100,000", "Remove Ads", "restoreinstore"};
    public String[] chipPrices = new String[]{"$9.99", "$4.99", "$2.99", "$0.99", "$2.99", "restoreinstore"};
    public String[] productIds = new String[]{"selnozo.bidwhist5", "selnozo.bidwhist3", "selnozo.bidwhist2", "selnozo.bidwhist1", "selnozo.bidwhistremoveads", "restoreinstore"};
    public List<StoreItem> items = new ArrayList<StoreItem>();
    public boolean billingReady = false;
    public long lastTime = 0;
    public boolean active = true;
    public HistoryListBase binding;
    public RecyclerView chipsList;
    public SoundManager soundManager;
    public boolean purchasing = false;
    /**
     * Started in onCreate and quit in onDestroy, so it lives exactly as long as the activity.
     */
    public HandlerThread handlerThread;

    /**
     * Only the close button acts. finish() is posted to the current thread's looper, so it runs
     * after this click handler returns, once the sound and view animation have been started.
     */
    @Override
    public void onCloseClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                if (soundManager != null)
                    soundManager.playButtonSound();
                gameSettings.animateView(v);
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.store);
        getApplicationContext();
        soundManager = SoundManager.getSharedInstance();
        chipsList = findViewById(R.id.recyclerChipsList);
        // Six entries give six items, which fill two rows of the three-column grid set below.
        for (int i = 0; i < chipPrices.length; i++) {

            StoreItem item = new StoreItem(chipPrices[i], chipAmounts[i], productIds[i], chipImages[i]);
            items.add((item));
        }
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        chipsList.setLayoutManager(layoutManager);
        // One StoreHolder wrapping this activity is shared by every row; ItemViewHolder attaches
        // it to each binding when the holder is created.
        adapter = new StoreAdapter(items, new StoreHolder(this));

        chipsList.setAdapter(adapter);
        handlerThread = new HandlerThread("StoreHandlerThread");
        handlerThread.start();
        binding.setViewModel(this);
        Date d = BillingProcessor.timestamp;
        boolean billingAvailable = true;
        PackageManager pkgMgr = getPackageManager();
        {
            // Asks the package manager for a service that answers the billing bind action inside
            // the store package. A null or empty result means billing cannot be reached.
            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            serviceIntent.setPackage("com.android.vending");
            List<ResolveInfo> intentServices = pkgMgr.queryIntentServices(serviceIntent, 0);
            if (!(intentServices != null && !intentServices.isEmpty())) {
                billingAvailable = false;
            }
        }
        if (!billingAvailable) {
            // The alert only informs the user; the BillingProcessor below is still created.
            gameSettings.showAlertDialog(this, getString(R.string.service_unavailable),
                    getString(R.string.service_unavailable_msg), getString(R.string.ok), "",
                    false, false, false, false);
        }

        // Purchase events go to StorePurchaseHandler; the processor is released and cleared in
        // finish().
        billing = new BillingProcessor(this, getString(R.string.inapp_key), "YOUR_MERCHANT_ID", new StorePurchaseHandler(this));

    }

    /**
     * Static helper that posts a StoreRunnable built from the store, box and messageVersion onto
     * that store's UI thread.
     */
    public static void runOnUi(Store store, long messageVersion, boolean box) {
        store.runOnUiThread(new StoreRunnable(store, box, messageVersion));
    }

    /**
     * Billing is released and set to null before finishing, so a second call to finish() skips the
     * release.
     */
    public void finish() {
        if (this.billing != null) {
            this.billing.release();
            this.billing = null;
        }

        super.finish();
    }

    @Override
    public void onDestroy() {
        // quitSafely lets messages already due on the thread run before its looper stops.
        handlerThread.quitSafely();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handler is called only when the billing processor returns true for this
        // result.
        if (this.billing.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through finish() so the billing processor is released.
        finish();
    }

    public static class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.ItemViewHolder> {
        public List<StoreItem> items;
        public StoreHolder listener;

        public StoreAdapter(List<StoreItem> items, StoreHolder listener) {
            this.items = items;
            this.listener = listener;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            StoreItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.store_list, parent, false);
            return new ItemViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, final int position) {
            final StoreItem item = items.get(position);
            holder.binding.setItem(item);

        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        /**
         * Inner (non-static) class so the constructor can read the adapter's listener. The
         * listener is bound once per holder, while the item is rebound on every onBindViewHolder.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public StoreItemBinding binding;

            public ItemViewHolder(StoreItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                binding.setStore(listener);

            }

        }

    }
}
