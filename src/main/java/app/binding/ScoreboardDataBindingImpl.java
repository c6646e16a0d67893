/*
 * Concrete scoreboard binding: it looks up the layout's views, hands them to the base constructor
 * and registers itself on the root. It keeps a dirtyFlags mask under the object lock; the
 * constructor and invalidateAll set it and request a rebind, and executeBindings clears it without
 * writing to any view. setVariable accepts no variable, so views keep the content the layout gives
 * them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnozo.quavonia.R;
import com.utils.CircularImageView;
import com.utils.MagicTextView;

import model.CardGameState;

public class ScoreboardDataBindingImpl extends ScoreboardDataBinding {
    /**
     * Maps layout ids to slots 1 to 26; slot 0, the root ConstraintLayout, is found through its
     * binding tag.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();

    static {
        idToIndex.put(R.id.dashboardmainframe, 1);
        idToIndex.put(R.id.frm_11, 2);
        idToIndex.put(R.id.frm_33, 3);
        idToIndex.put(R.id.frm_22, 4);
        idToIndex.put(R.id.scoreboardtrumpimg, 5);
        idToIndex.put(R.id.scoreboardtxttrump, 6);
        idToIndex.put(R.id.scoreboardimguser1, 7);
        idToIndex.put(R.id.scoreboardtxtusername1, 8);
        idToIndex.put(R.id.scoreboardimguser2, 9);
        idToIndex.put(R.id.scoreboardtxtusername2, 10);
        idToIndex.put(R.id.scoreboardimguser3, 11);
        idToIndex.put(R.id.scoreboardtagyou3, 12);
        idToIndex.put(R.id.scoreboardtxtusername3, 13);
        idToIndex.put(R.id.scoreboardimguser4, 14);
        idToIndex.put(R.id.scoreboardtxtusername4, 15);
        idToIndex.put(R.id.txt_tricks, 16);
        idToIndex.put(R.id.img_round_points, 17);
        idToIndex.put(R.id.txt_round_point, 18);
        idToIndex.put(R.id.txt_round_point1, 19);
        idToIndex.put(R.id.scoreboardtxtpoints, 20);
        idToIndex.put(R.id.scoreboardtxttricksg1, 21);
        idToIndex.put(R.id.scoreboardtxttricksg2, 22);
        idToIndex.put(R.id.scoreboardtxtroundpointsg1, 23);
        idToIndex.put(R.id.scoreboardtxtroundpointsg2, 24);
        idToIndex.put(R.id.scoreboardtxtpointsg1, 25);
        idToIndex.put(R.id.scoreboardtxtpointsg2, 26);
    }

    public long dirtyFlags = -1L;

    public ScoreboardDataBindingImpl(DataBindingComponent component, View root) {
        // 27 slots cover indices 0 to 26.
        this(component, root, ViewDataBinding.mapBindings(component, root, 27, null, idToIndex));
    }

    private ScoreboardDataBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot numbers don't follow parameter order: frm_22 sits in slot 4 and frm_33 in slot 3,
        // so a change here must be checked against the id table, not the sequence of numbers.
        super(component, root, 1, (ImageView) bindings[1], (ImageView) bindings[2], (View) bindings[4],
                (View) bindings[3], (ImageView) bindings[17], (CircularImageView) bindings[7],
                (CircularImageView) bindings[9], (CircularImageView) bindings[11],
                (CircularImageView) bindings[14], (ImageView) bindings[12], (ImageView) bindings[5],
                (MagicTextView) bindings[20], (MagicTextView) bindings[25], (MagicTextView) bindings[26],
                (MagicTextView) bindings[23], (MagicTextView) bindings[24], (MagicTextView) bindings[21],
                (MagicTextView) bindings[22], (MagicTextView) bindings[6], (MagicTextView) bindings[8],
                (MagicTextView) bindings[10], (MagicTextView) bindings[13], (MagicTextView) bindings[15],
                (MagicTextView) bindings[18], (MagicTextView) bindings[19], (MagicTextView) bindings[16]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 0's tag was cleared just above; storing this binding under R.id.dataBinding lets
        // the data binding library find the binding from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings() report true until executeBindings
            // runs.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Nothing is written to the views, so a rebind only resets the flags, which lets hasPendingBindings()
        // report no pending changes.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is read as a CardGameState; only its field id 0 sets bit 0x1, and every
        // other id returns false without marking anything.
        switch (localFieldId) {
            case 0: {
                CardGameState editState = (CardGameState) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public void setEditState(CardGameState EditState) {
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the same value as the constructor rather than ORing, so the next pass starts
            // from that one bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id reports not handled, including those ProfileDataBindingImpl maps to
        // its setters.
        return false;
    }
}
