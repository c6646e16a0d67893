/*
 * Binds one store entry: setItem leads to the item's key, subtitle and background being written
 * into the views. A single click listener on the root turns taps into either a restore of the
 * remove-ads purchase or a billing purchase, through the Store object held by StoreHolder. Dirty
 * bits record what changed: 1 for a field change, 2 for the item, 4 for the store and 8 for the
 * initial or invalidated state.
 */
package app.binding;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selnozo.quavonia.DashBoard;
import com.selnozo.quavonia.R;
import com.selnozo.quavonia.Store;
import com.utils.MagicTextView;
import com.utils.PreferenceManager;

import adapters.BindingAdapters;
import app.quavonia.callbacks.StoreHolder;
import listener.ClickDispatcher;
import model.CardGameState;
import model.StoreItem;

public class StoreItemBindingImpl extends StoreItemBinding implements ClickDispatcher.ClickCallback {
    public long mDirtyFlags = -1;
    public final View.OnClickListener clickListener;

    public StoreItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // No id map is passed, so all three slots (root 0, name 1, subtitle 2) are found by their
        // binding tags, which the constructor then clears.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    // bindings holds the views found in the layout, indexed by their binding position
    private StoreItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (MagicTextView) bindings[1], (ConstraintLayout) bindings[0], (MagicTextView) bindings[2]);
        this.nameText.setTag(null);
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickDispatcher(this, 1);
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int viewId, View view) {
        // Item and store are read at tap time, so the listener attached once still sees the latest
        // values without a rebind.
        StoreItem storeItem = this.item;
        StoreHolder storeHolder = this.store;
        if ((storeHolder != null ? 1 : 0) != 0) {
            Store storeViewModel = storeHolder.store;
            // ignore taps that come within 1.5 seconds of the previous one
            if (SystemClock.elapsedRealtime() - storeViewModel.lastTime >= 1500L) {
                // lastTime is kept on the shared Store, not on this item, so the throttle covers
                // every item of that store. With lastTime 10000, a tap at 11200 on any item is
                // dropped, while a tap at 11600 proceeds and becomes the new lastTime.
                storeViewModel.lastTime = SystemClock.elapsedRealtime();
                storeViewModel.gameSettings.animateView(view);
                if (storeItem.key.equals("restoreinstore")) {
                    // The restore entry does not call billing. It checks the locally stored
                    // removeAdPurchased1 flag and shows either a success dialog or a not-purchased
                    // dialog.
                    if (PreferenceManager.preferences.getBoolean("removeAdPurchased1", false)) {
                        storeViewModel.gameSettings.showAlertDialog(storeViewModel, storeViewModel.getString(R.string.restore),
                                storeViewModel.getString(R.string.remove_ads_successfully),
                                storeViewModel.getString(R.string.ok), "", false, false, false, false);
                        PreferenceManager.editor.putBoolean("removeAdPurchased1", true).commit();
                        // DashBoard.handler is static and may be null, so message 2028 is sent
                        // only when it is set.
                        Handler handler = DashBoard.handler;
                        if (handler != null) {
                            handler.sendEmptyMessage(2028);
                        }
                    } else {
                        storeViewModel.gameSettings.showAlertDialog(storeViewModel, storeViewModel.getString(R.string.restore),
                                storeViewModel.getString(R.string.you_have_not_purchased_any_pack),
                                storeViewModel.getString(R.string.ok), "", false, false, false, false);
                    }
                } else {
                    try {
                        // Without ready billing the user gets a toast instead of a purchase
                        // attempt. Exceptions thrown here are only printed, so a failed purchase
                        // leaves no visible result.
                        if (!storeViewModel.billingReady) {
                            Toast.makeText(storeViewModel, "Billing not initialized.", Toast.LENGTH_LONG).show();
                        } else {
                            storeViewModel.billing.purchase(storeViewModel, storeItem.productId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int itemIconRes;
        String itemSubtitle = null;
        String itemKey = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StoreItem storeItem = this.item;
        // Mask 10 covers bits 2 and 8, so a new item or a full invalidate rewrites the texts and
        // the background. A store change (bit 4) or a field change (bit 1) alone leaves them
        // untouched.
        if ((dirtyFlags & 10) != 0) {
            if (storeItem != null) {
                itemIconRes = storeItem.iconRes;
                itemSubtitle = storeItem.subtitle;
                itemKey = storeItem.key;
            } else {
                // A null item gives icon 0, which setBackgroundResource treats as removing the
                // background, and passes null for both texts.
                itemIconRes = 0;
            }
            if ((dirtyFlags & 10) != 0) {
                // The name view shows the item's key, not a separate display name.
                BindingAdapters.setText(this.nameText, itemKey);
                this.rootLayout.setBackgroundResource(itemIconRes);
                BindingAdapters.setText(this.subtitleText, itemSubtitle);
            }
        }
        // The listener is attached only on the initial or invalidated pass, because onClick reads
        // item and store itself.
        if ((dirtyFlags & 8) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        CardGameState state = (CardGameState) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(StoreItem item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void setStore(StoreHolder store) {
        this.store = store;
        synchronized (this) {
            // Bit 4 schedules a pass, but no view depends on the store.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 8) {
            setItem((StoreItem) variable);
        } else if (variableId == 17) {
            setStore((StoreHolder) variable);
        } else {
            return false;
        }
        return true;
    }
}
