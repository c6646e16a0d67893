/*
 * Implements the scoreboard binding by mapping 28 layout slots to their views and handing them to
 * ScoreboardBinding. It observes one local field: a change on field id 0 sets flag 1.
 * executeBindings only clears all flags and writes to no view. setScoreboardItem stores nothing
 * and setVariable accepts nothing, so no view content is set from this class.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selnozo.quavonia.R;
import com.utils.CircularImageView;
import com.utils.MagicTextView;

import model.CardGameState;

public class ScoreboardBindingImpl extends ScoreboardBinding {
    /**
     * Maps 27 layout ids to positions 1 to 27. Position 0 is the root ConstraintLayout, which is
     * why mapBindings is asked for 28 slots. Adding a view means adding an entry here, raising
     * that count and inserting its cast in the matching place of the super call.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIndexes.put(R.id.winnertitle, 1);
        viewIndexes.put(R.id.myblockframe, 2);
        viewIndexes.put(R.id.scoreboardimguser1, 3);
        viewIndexes.put(R.id.tagyou1, 4);
        viewIndexes.put(R.id.scoreboardtxtusername1, 5);
        viewIndexes.put(R.id.scoreboardimguser2, 6);
        viewIndexes.put(R.id.scoreboardtxtusername2, 7);
        viewIndexes.put(R.id.coin1, 8);
        viewIndexes.put(R.id.txtmyprize, 9);
        viewIndexes.put(R.id.coin2, 10);
        viewIndexes.put(R.id.txtpartnerprize, 11);
        viewIndexes.put(R.id.ownscore, 12);
        viewIndexes.put(R.id.wontrophy, 13);
        viewIndexes.put(R.id.vsiconimg, 14);
        viewIndexes.put(R.id.opponentblockframe, 15);
        viewIndexes.put(R.id.scoreboardimguser3, 16);
        viewIndexes.put(R.id.scoreboardtxtusername3, 17);
        viewIndexes.put(R.id.scoreboardimguser4, 18);
        viewIndexes.put(R.id.scoreboardtxtusername4, 19);
        viewIndexes.put(R.id.coin3, 20);
        viewIndexes.put(R.id.txtopponentprize1, 21);
        viewIndexes.put(R.id.coin4, 22);
        viewIndexes.put(R.id.txtopponentprize2, 23);
        viewIndexes.put(R.id.opponenttotalscore, 24);
        viewIndexes.put(R.id.opponentwontrophy, 25);
        viewIndexes.put(R.id.leavebtn, 26);
        viewIndexes.put(R.id.btncuntinue, 27);
    }

    public ScoreboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 28, null, viewIndexes));
    }

    // bindings holds the views found in the layout, indexed by their binding position
    private ScoreboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts follow ScoreboardBinding's parameter order, not index order. For example, the
        // continue button comes from slot 27 (btncuntinue), while the title comes from slot 1.
        super(bindingComponent, view, 1,
                (MagicTextView) bindings[27], (ImageView) bindings[8], (ImageView) bindings[10],
                (ImageView) bindings[20], (ImageView) bindings[22], (MagicTextView) bindings[26],
                (ImageView) bindings[2], (ImageView) bindings[15], (MagicTextView) bindings[24],
                (ImageView) bindings[25], (MagicTextView) bindings[12], (CircularImageView) bindings[3],
                (CircularImageView) bindings[6], (CircularImageView) bindings[16], (CircularImageView) bindings[18],
                (MagicTextView) bindings[5], (MagicTextView) bindings[7], (MagicTextView) bindings[17],
                (MagicTextView) bindings[19], (ImageView) bindings[4], (MagicTextView) bindings[9],
                (MagicTextView) bindings[21], (MagicTextView) bindings[23], (MagicTextView) bindings[11],
                (ImageView) bindings[14], (MagicTextView) bindings[1], (ImageView) bindings[13]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so it can be fetched back
        // from that view later.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Flag 2 marks the initial pass, and hasPendingBindings reports true until
            // executeBindings clears it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other index is reported as unhandled.
        if (localFieldId != 0) {
            return false;
        }
        CardGameState state = (CardGameState) object;
        // Field id 0 sets flag 1 and returns true, which tells the framework the change was
        // handled and a rebind is due. Other field ids of that object are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setScoreboardItem(CardGameState scoreboardItem) {
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so generic setVariable calls made on this binding have no
        // effect.
        return false;
    }
}
