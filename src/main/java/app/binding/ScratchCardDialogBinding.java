/*
 * Sets up the scratch-card dialog binding. The public constructor has mapBindings collect 13 view
 * slots, and the private one passes twelve of them to ScratchCardDialogBase, tags the root and
 * schedules a first pass. The only state is mDirtyFlags, guarded by synchronized(this):
 * onFieldChange and invalidateAll set bits, and hasPendingBindings reports whether any are
 * nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnozo.quavonia.R;
import com.utils.ScratchTextView;

import model.CardGameState;

/**
 * Scratch-card dialog binding with no bound expressions: executeBindings() only clears flags.
 */
public class ScratchCardDialogBinding extends ScratchCardDialogBase {

    /**
     * Slots 1 to 12 come from ids; slot 0 is the root ConstraintLayout, whose tag the constructor
     * clears.
     */
    public static final SparseIntArray SPARSE_VIEW_INDICES = new SparseIntArray();

    static {
        SPARSE_VIEW_INDICES.put(R.id.title, 1);
        SPARSE_VIEW_INDICES.put(R.id.scratchcoinstore2, 2);
        SPARSE_VIEW_INDICES.put(R.id.close, 3);
        SPARSE_VIEW_INDICES.put(R.id.scratchcard1, 4);
        SPARSE_VIEW_INDICES.put(R.id.covercard1, 5);
        SPARSE_VIEW_INDICES.put(R.id.scratchcard2, 6);
        SPARSE_VIEW_INDICES.put(R.id.covercard2, 7);
        SPARSE_VIEW_INDICES.put(R.id.scratchcard3, 8);
        SPARSE_VIEW_INDICES.put(R.id.covercard3, 9);
        SPARSE_VIEW_INDICES.put(R.id.message, 10);
        SPARSE_VIEW_INDICES.put(R.id.scratchcardbtn, 11);
        SPARSE_VIEW_INDICES.put(R.id.paycoin, 12);
    }

    public long mDirtyFlags = -1L;

    public ScratchCardDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the highest slot, 12, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, SPARSE_VIEW_INDICES));
    }

    private ScratchCardDialogBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The casts follow the base constructor's parameter order, not slot order; for example
        // views[3], from R.id.close, is the first argument, closeIcon.
        super(bindingComponent, root, 1,
                (ImageView) views[3],
                (ImageView) views[5],
                (ImageView) views[7],
                (ImageView) views[9],
                (TextView) views[10],
                (TextView) views[12],
                (ScratchTextView) views[4],
                (ScratchTextView) views[6],
                (ScratchTextView) views[8],
                (Button) views[11],
                (TextView) views[2],
                (TextView) views[1]);

        ((ConstraintLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Flag value 2 makes hasPendingBindings return true until the first pass clears it.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        // Only local field 0 with field id 0 sets bit 0 and returns true; other ids return false.
        // A data object that is not a CardGameState throws ClassCastException at the cast.
        if (localFieldId != 0) {
            return false;
        }
        CardGameState state = (CardGameState) data;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 2 rather than OR-ing, which drops bit 0; the next pass clears the flags
            // anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused with false.
        return false;
    }
}
