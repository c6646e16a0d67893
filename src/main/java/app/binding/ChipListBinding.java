/*
 * Binds a layout holding a title, a chip RecyclerView and a close icon, and routes taps on the
 * close icon to a CloseListener view model. The constructor maps the views, sets flag 2 and
 * requests a rebind, and executeBindings then attaches the click listener. setViewModel only
 * stores the model and sets flag 1. No rewiring is needed because onClick reads the model at tap
 * time.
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
import model.CloseListener;

public class ChipListBinding extends HistoryListBase implements ClickDispatcher.ClickCallback {
    /**
     * Maps layout ids to binding positions 2 and 3. Positions 0 and 1 (the root and the close
     * icon) are found by their binding tags, which the constructor then clears. That is why
     * mapBindings is asked for 4 slots.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1;
    public final View.OnClickListener closeClickListener;

    static {
        viewIndexes.put(R.id.title, 2);
        viewIndexes.put(R.id.recyclerChipsList, 3);
    }

    public ChipListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIndexes));
    }

    // bindings holds the views found in the layout, indexed by their binding position
    private ChipListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[1], (ConstraintLayout) bindings[0], (RecyclerView) bindings[3], (MagicTextView) bindings[2]);
        this.closeIcon.setTag(null);
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The dispatcher is given this binding and id 1, the only id this class's onClick is built
        // for.
        this.closeClickListener = new ClickDispatcher(this, 1);
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int viewId, View view) {
        CloseListener viewModel = this.viewModel;
        // A null model makes the tap do nothing instead of throwing.
        if ((viewModel != null ? 1 : 0) != 0) {
            viewModel.onCloseClick(view);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only flag 2, set by the constructor and invalidateAll, attaches the listener. A pass
        // triggered only by setViewModel (flag 1) clears the flags and touches no view.
        if ((dirtyFlags & 2) != 0) {
            this.closeIcon.setOnClickListener(this.closeClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(CloseListener viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags instead of OR-ing them, so any pending bit 1 is dropped and the
            // next pass reattaches the listener.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 5) {
            setViewModel((CloseListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
