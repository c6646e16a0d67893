/*
 * Binds a four-player scoreboard layout that has bid texts to a RoundResult. setRoundState stores
 * the round, sets dirty bit 1 and requests a rebind. executeBindings then takes and clears the
 * flags under the lock and, when bit 1 or bit 2 is set, copies the round's avatars, names, bids,
 * points, tricks and total into the views. Without a round, every number shows as 0 and the
 * strings are null. mDirtyFlags, guarded by synchronized(this), is the state every method shares,
 * and the views come from a 41-slot array that mapBindings fills once in the public constructor.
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
import com.utils.TextViewWithImages;

import adapters.BindingAdapters;
import model.RoundResult;
import model.CardGameState;

public class DashboardScoreboardBinding extends RoundDataBinding {

    /**
     * Ids here take slots 25 to 40. Slots 0 to 24 hold the root and the views whose tags the
     * constructor clears, which mapBindings finds from the layout's binding tags.
     */
    public static final SparseIntArray SPARSE_VIEW_INDICES = new SparseIntArray();

    static {
        SPARSE_VIEW_INDICES.put(R.id.dashboardmainframe, 25);
        SPARSE_VIEW_INDICES.put(R.id.frm_00, 26);
        SPARSE_VIEW_INDICES.put(R.id.frm_11, 27);
        SPARSE_VIEW_INDICES.put(R.id.frm_22, 28);
        SPARSE_VIEW_INDICES.put(R.id.frm_33, 29);
        SPARSE_VIEW_INDICES.put(R.id.frm_44, 30);
        SPARSE_VIEW_INDICES.put(R.id.scoreboardtrumpimg, 31);
        SPARSE_VIEW_INDICES.put(R.id.scoreboardtxttrump, 32);
        SPARSE_VIEW_INDICES.put(R.id.txt_bid, 33);
        SPARSE_VIEW_INDICES.put(R.id.txt_tricks, 34);
        SPARSE_VIEW_INDICES.put(R.id.txt_round_point, 35);
        SPARSE_VIEW_INDICES.put(R.id.scoreboardimguser1, 36);
        SPARSE_VIEW_INDICES.put(R.id.tagyou1, 37);
        SPARSE_VIEW_INDICES.put(R.id.tag_you2, 38);
        SPARSE_VIEW_INDICES.put(R.id.scoreboardtagyou3, 39);
        SPARSE_VIEW_INDICES.put(R.id.tag_you4, 40);
    }

    /**
     * The -1 from the initializer is replaced by 4 in the constructor before any rebind runs.
     */
    public long mDirtyFlags = -1L;

    public DashboardScoreboardBinding(DataBindingComponent bindingComponent, View root) {
        // 41 is the highest slot, 40, plus one; adding an id above 40 means raising this size.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 41, null, SPARSE_VIEW_INDICES));
    }

    private DashboardScoreboardBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Views are passed by position in the superclass constructor's parameter order. Swapping
        // two casts of the same type binds data to the wrong view without any compile error.
        super(bindingComponent, root, 1,
                (ImageView) views[25],
                (View) views[26],
                (View) views[27],
                (View) views[28],
                (View) views[29],
                (View) views[30],
                (CircularImageView) views[36],
                (CircularImageView) views[7],
                (CircularImageView) views[13],
                (CircularImageView) views[19],
                (ImageView) views[39],
                (ImageView) views[31],
                (MagicTextView) views[1],
                (MagicTextView) views[6],
                (MagicTextView) views[12],
                (MagicTextView) views[5],
                (MagicTextView) views[11],
                (MagicTextView) views[4],
                (MagicTextView) views[10],
                (MagicTextView) views[32],
                (MagicTextView) views[2],
                (MagicTextView) views[8],
                (MagicTextView) views[14],
                (MagicTextView) views[20],
                (ImageView) views[38],
                (ImageView) views[40],
                (ImageView) views[37],
                (MagicTextView) views[33],
                (TextViewWithImages) views[3],
                (TextViewWithImages) views[9],
                (TextViewWithImages) views[15],
                (TextViewWithImages) views[21],
                (MagicTextView) views[18],
                (MagicTextView) views[24],
                (MagicTextView) views[35],
                (MagicTextView) views[17],
                (MagicTextView) views[23],
                (MagicTextView) views[34],
                (MagicTextView) views[16],
                (MagicTextView) views[22]);

        ((ConstraintLayout) views[0]).setTag(null);
        this.userAvatar2.setTag(null);
        this.userAvatar3.setTag(null);
        this.userAvatar4.setTag(null);
        this.totalPointsText.setTag(null);
        this.pointsText1.setTag(null);
        this.pointsText2.setTag(null);
        this.roundPointsText1.setTag(null);
        this.roundPointsText2.setTag(null);
        this.tricksText1.setTag(null);
        this.tricksText2.setTag(null);
        this.playerName1.setTag(null);
        this.playerName2.setTag(null);
        this.playerName3.setTag(null);
        this.playerName4.setTag(null);
        this.playerBidText1.setTag(null);
        this.playerBidText2.setTag(null);
        this.playerBidText3.setTag(null);
        this.playerBidText4.setTag(null);
        this.pointsText3.setTag(null);
        this.pointsText4.setTag(null);
        this.roundPointsText3.setTag(null);
        this.roundPointsText4.setTag(null);
        this.tricksText3.setTag(null);
        this.tricksText4.setTag(null);

        // Tags the root so this binding can be looked up from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit value 4 (bit 2) marks a full rebind, so the first pass in executeBindings() fills every field
            // even if no round data has been set yet.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Reading and zeroing the flags in one locked block means a setRoundState call made during
        // this pass leaves its bit for the next pass instead of having it wiped.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        String totalPointsString = null;
        String points1String = null;
        String points2String = null;
        String points3String = null;
        String points4String = null;
        String roundPoints1String = null;
        String roundPoints2String = null;
        String roundPoints3String = null;
        String roundPoints4String = null;
        String tricks1String = null;
        String tricks2String = null;
        String tricks3String = null;
        String tricks4String = null;
        String playerName1String = null;
        String playerName2String = null;
        String playerName4String = null;
        String bid1String = null;
        String bid2String = null;
        String bid3String = null;
        String bid4String = null;
        int avatar2Resource = 0;
        int avatar3Resource = 0;
        int avatar4Resource = 0;

        // Read once into a local, so every field below comes from the same object even if
        // setRoundState replaces it during the pass.
        RoundResult roundRes = this.roundState;

        // round data changed (bit 1) or a full rebind is pending (bit 2)
        long roundResFlags = dirtyFlags & 6L;
        // 6 covers bits 1 and 2 only; bit 0, set by onFieldChange(), is cleared without changing any view
        // here.
        if (roundResFlags != 0L) {
            String totalPoints = null;
            int points1 = 0;
            int points2 = 0;
            int points3 = 0;
            int points4 = 0;
            int roundPoints1 = 0;
            int roundPoints2 = 0;
            int roundPoints3 = 0;
            int roundPoints4 = 0;
            int tricks1 = 0;
            int tricks2 = 0;
            int tricks3 = 0;
            int tricks4 = 0;

            // With no round set, the ints stay 0, and the names, bids and avatar ids keep their
            // null or 0 defaults. For example, a first pass with flags 4 and no round shows "0" in
            // every points and tricks text.
            if (roundRes != null) {
                points3 = roundRes.points3;
                avatar4Resource = roundRes.avatarRes4;
                tricks3 = roundRes.tricks3;
                roundPoints4 = roundRes.roundPoints4;
                playerName2String = roundRes.playerName2;
                roundPoints1 = roundRes.roundPoints1;
                tricks1 = roundRes.tricks1;
                roundPoints3 = roundRes.roundPoints3;
                totalPoints = roundRes.totalPoints;
                bid3String = roundRes.bid3;
                tricks4 = roundRes.tricks4;
                points4 = roundRes.points4;
                bid2String = roundRes.bid2;
                points2 = roundRes.points2;
                tricks2 = roundRes.tricks2;
                avatar3Resource = roundRes.avatarRes3;
                bid4String = roundRes.bid4;
                roundPoints2 = roundRes.roundPoints2;
                playerName4String = roundRes.playerName4;
                playerName1String = roundRes.playerName1;
                bid1String = roundRes.bid1;
                avatar2Resource = roundRes.avatarRes2;
                points1 = roundRes.points1;
            }

            // Only the numeric fields go through String.valueOf; names and bids are already
            // strings and reach the views as read. For points1 = 12 the text becomes "12".
            points3String = String.valueOf(points3);
            tricks3String = String.valueOf(tricks3);
            roundPoints4String = String.valueOf(roundPoints4);
            roundPoints1String = String.valueOf(roundPoints1);
            tricks1String = String.valueOf(tricks1);
            roundPoints3String = String.valueOf(roundPoints3);
            totalPointsString = "Total Points " + totalPoints;
            tricks4String = String.valueOf(tricks4);
            points4String = String.valueOf(points4);
            points2String = String.valueOf(points2);
            tricks2String = String.valueOf(tricks2);
            roundPoints2String = String.valueOf(roundPoints2);
            points1String = String.valueOf(points1);
        }

        // This repeats the mask test above, so the views are written only when the strings were
        // just computed; otherwise they would receive the null defaults.
        if (roundResFlags != 0L) {
            // Avatar ids come straight from the round, or are 0 when no round is set.
            this.userAvatar2.setImageResource(avatar2Resource);
            this.userAvatar3.setImageResource(avatar3Resource);
            this.userAvatar4.setImageResource(avatar4Resource);

            BindingAdapters.setText(this.totalPointsText, totalPointsString);
            BindingAdapters.setText(this.pointsText1, points1String);
            BindingAdapters.setText(this.pointsText2, points2String);
            BindingAdapters.setText(this.roundPointsText1, roundPoints1String);
            BindingAdapters.setText(this.roundPointsText2, roundPoints2String);
            BindingAdapters.setText(this.tricksText1, tricks1String);
            BindingAdapters.setText(this.tricksText2, tricks2String);

            BindingAdapters.setText(this.playerName1, playerName1String);
            BindingAdapters.setText(this.playerName2, playerName2String);
            BindingAdapters.setText(this.playerName3, null);
            BindingAdapters.setText(this.playerName4, playerName4String);

            // Only this binding sets bid texts; DashboardScoreboardCompactBinding has no bid
            // views.
            BindingAdapters.setText(this.playerBidText1, bid1String);
            BindingAdapters.setText(this.playerBidText2, bid2String);
            BindingAdapters.setText(this.playerBidText3, bid3String);
            BindingAdapters.setText(this.playerBidText4, bid4String);

            BindingAdapters.setText(this.pointsText3, points3String);
            BindingAdapters.setText(this.pointsText4, points4String);
            BindingAdapters.setText(this.roundPointsText3, roundPoints3String);
            BindingAdapters.setText(this.roundPointsText4, roundPoints4String);
            BindingAdapters.setText(this.tricksText3, tricks3String);
            BindingAdapters.setText(this.tricksText4, tricks4String);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flags count as pending, including bit 0 alone after onFieldChange, even
            // though a pass then changes no views.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        // Only local field 0 is handled; any other id returns false and leaves the flags
        // untouched. data is cast to CardGameState, so any other type there throws
        // ClassCastException.
        if (localFieldId != 0) {
            return false;
        }
        CardGameState state = (CardGameState) data;
        // Field id 0 marks the data as dirty but only sets bit 0, which executeBindings() never reads, so no
        // views change from it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setRoundState(RoundResult roundState) {
        this.roundState = roundState;
        synchronized (this) {
            // OR keeps a pending full-rebind bit: flags 4 become 6, and 6 & 6 is still nonzero, so
            // one pass covers both.
            mDirtyFlags |= 2L;
        }
        // Property id 18 is the id that setVariable routes here.
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending bits 0 and 1 are replaced by 4. Nothing is
            // lost, because bit 2 alone makes executeBindings rewrite every bound view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable 18 is accepted, and it is forwarded to setRoundState. The cast throws
        // ClassCastException for a non-RoundResult, while null passes through and shows the zero
        // defaults.
        if (variableId == 18) {
            setRoundState((RoundResult) variable);
        } else {
            return false;
        }
        return true;
    }
}
