/*
 * Binds the winner layout's two buttons to one ClickAction. The constructor creates one
 * ClickDispatcher per button, id 1 for leave and id 2 for continue, and the initial pass attaches
 * them. onClick forwards either tap to the current listener, passing the tapped view so the
 * handler can tell the buttons apart.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnozo.quavonia.R;
import com.utils.MagicTextView;

import listener.ClickDispatcher;
import model.ClickAction;

public class WinnerBindingImpl extends WinnerBinding implements ClickDispatcher.ClickCallback {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1;
    public final View.OnClickListener leaveClickListener;
    public final View.OnClickListener continueClickListener;

    static {
        // Positions 3 to 8 are found by id. Positions 0 to 2 (root, leave button, continue button)
        // are found by binding tag, which is why the constructor clears those three tags and
        // mapBindings is asked for 9 slots.
        viewIndexes.put(R.id.winnertitle, 3);
        viewIndexes.put(R.id.recyclerwinner, 4);
        viewIndexes.put(R.id.imgwinnertrophy1, 5);
        viewIndexes.put(R.id.imgwinnertrophy2, 6);
        viewIndexes.put(R.id.imgwinnertrophy3, 7);
        viewIndexes.put(R.id.imgwinnertrophy4, 8);
    }

    public WinnerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIndexes));
    }

    // bindings holds the views found in the layout, indexed by their binding position
    private WinnerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 is the continue button and slot 1 is the leave button, matching the dispatcher
        // ids set below.
        super(bindingComponent, view, 0,
                (MagicTextView) bindings[2], (ImageView) bindings[5], (ImageView) bindings[6],
                (ImageView) bindings[7], (ImageView) bindings[8], (MagicTextView) bindings[1],
                (RecyclerView) bindings[4], (MagicTextView) bindings[3]);
        this.continueButton.setTag(null);
        this.leaveButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.leaveClickListener = new ClickDispatcher(this, 1);
        this.continueClickListener = new ClickDispatcher(this, 2);
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int viewId, View view) {
        // Ids 1 and 2 both reach the same onClickAction call, and any other id is ignored. A null
        // listener makes the tap do nothing.
        if (viewId != 1) {
            if (viewId == 2) {
                ClickAction clickAction = this.listener;
                if ((clickAction != null ? 1 : 0) != 0) {
                    clickAction.onClickAction(view);
                }
            }
        } else {
            ClickAction clickAction = this.listener;
            if ((clickAction != null ? 1 : 0) != 0) {
                clickAction.onClickAction(view);
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only flag 2 attaches the listeners. setClickListener sets flag 1, which needs no view
        // work because onClick reads this.listener at tap time.
        if ((dirtyFlags & 2) != 0) {
            this.continueButton.setOnClickListener(this.continueClickListener);
            this.leaveButton.setOnClickListener(this.leaveClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void setClickListener(ClickAction clickAction) {
        this.listener = clickAction;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 2 instead of OR-ing them, so a pending bit 1 is dropped
            // and the next pass reattaches both listeners.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 11 is the same id setClickListener reports through notifyPropertyChanged; any other id
        // returns false.
        if (variableId == 11) {
            setClickListener((ClickAction) variable);
        } else {
            return false;
        }
        return true;
    }
}
