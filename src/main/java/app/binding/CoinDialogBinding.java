/*
 * Binds the coin dialog layout: the public constructor has mapBindings fill nine view slots, and
 * the private one hands them to CoinDialogBase by position, tags the root with this binding and
 * schedules one rebind. executeBindings writes no views and only clears the dirty flags.
 * mDirtyFlags, guarded by synchronized(this), is the only state: the constructor, invalidateAll
 * and onFieldChange set it, and hasPendingBindings reads it.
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

import model.CardGameState;

public class CoinDialogBinding extends CoinDialogBase {

    /**
     * Maps layout ids to slots in the array that mapBindings returns; slot 0 is left for the root
     * ConstraintLayout, which the private constructor reads as views[0].
     */
    public static final SparseIntArray SPARSE_VIEW_INDICES = new SparseIntArray();

    static {
        SPARSE_VIEW_INDICES.put(R.id.close, 1);
        SPARSE_VIEW_INDICES.put(R.id.scratchcoinstore, 2);
        SPARSE_VIEW_INDICES.put(R.id.title, 3);
        SPARSE_VIEW_INDICES.put(R.id.scratchwonlogo, 4);
        SPARSE_VIEW_INDICES.put(R.id.message, 5);
        SPARSE_VIEW_INDICES.put(R.id.coinmessage, 6);
        SPARSE_VIEW_INDICES.put(R.id.coinicon, 7);
        SPARSE_VIEW_INDICES.put(R.id.coincollectbtn, 8);
    }

    public long mDirtyFlags = -1L;

    public CoinDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The array size 9 is the highest slot, 8, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, SPARSE_VIEW_INDICES));
    }

    private CoinDialogBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Arguments are positional and must follow the superclass parameter order; for example
        // views[8], filled from R.id.coincollectbtn, becomes collectButton.
        super(bindingComponent, root, 1,
                (ImageView) views[1],
                (Button) views[8],
                (ImageView) views[7],
                (TextView) views[6],
                (TextView) views[5],
                (ConstraintLayout) views[0],
                (TextView) views[2],
                (ImageView) views[4],
                (TextView) views[3]);

        rootLayout.setTag(null);
        // Storing the binding in the root's dataBinding tag lets it be found again from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
