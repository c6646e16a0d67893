/*
 * Binds the compact scoreboard layout, which has no bid texts, to a RoundResult held in
 * DashboardScoreboardBase.roundResult. setData stores the round, sets dirty bit 1, notifies
 * property 18 and requests a rebind. executeBindings takes and clears the flags under the lock
 * and, if bit 1 or bit 2 is set, writes avatars 2 to 4, names, points, round points, tricks and
 * the total into their views. The constructor maps 36 view slots, clears the tags of the bound
 * views, sets flag value 4 for a full rebind and schedules the first pass.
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

import adapters.BindingAdapters;
import model.RoundResult;
import model.CardGameState;

public class DashboardScoreboardCompactBinding extends DashboardScoreboardBase {

    /**
     * Ids here fill slots 21 to 35, after slots 0 to 20, which mapBindings fills from the root and
     * the tagged views.
     */
    public static final SparseIntArray SPARSE_VIEW_INDICES = new SparseIntArray();

    static {
        SPARSE_VIEW_INDICES.put(R.id.dashboardmainframe, 21);
        SPARSE_VIEW_INDICES.put(R.id.frm_00, 22);
        SPARSE_VIEW_INDICES.put(R.id.frm_11, 23);
        SPARSE_VIEW_INDICES.put(R.id.frm_22, 24);
        SPARSE_VIEW_INDICES.put(R.id.frm_33, 25);
        SPARSE_VIEW_INDICES.put(R.id.frm_44, 26);
        SPARSE_VIEW_INDICES.put(R.id.scoreboardtrumpimg, 27);
        SPARSE_VIEW_INDICES.put(R.id.scoreboardtxttrump, 28);
        SPARSE_VIEW_INDICES.put(R.id.txt_tricks, 29);
        SPARSE_VIEW_INDICES.put(R.id.txt_round_point, 30);
        SPARSE_VIEW_INDICES.put(R.id.scoreboardimguser1, 31);
        SPARSE_VIEW_INDICES.put(R.id.tagyou1, 32);
        SPARSE_VIEW_INDICES.put(R.id.tag_you2, 33);
        SPARSE_VIEW_INDICES.put(R.id.scoreboardtagyou3, 34);
        SPARSE_VIEW_INDICES.put(R.id.tag_you4, 35);
    }

    /**
     * The constructor overwrites this with 4, so hasPendingBindings never sees -1 after
     * construction.
     */
    public long mDirtyFlags = -1L;

    public DashboardScoreboardCompactBinding(DataBindingComponent binding, View root) {
        // 36 is the highest slot, 35, plus one.
        this(binding, root, ViewDataBinding.mapBindings(binding, root, 36, null, SPARSE_VIEW_INDICES));
    }

    private DashboardScoreboardCompactBinding(DataBindingComponent binding, View root, Object[] views) {
        // The tagged slots come in blocks of five per player: player 2 is avatar 6, name 7, tricks
        // 8, round points 9 and points 10, and players 3 and 4 follow from 11 and 16. Player 1's
        // avatar instead comes from its id at slot 31. The order must match
        // DashboardScoreboardBase's parameters.
        super(binding, root, 1,
                (ImageView) views[21],
                (View) views[22],
                (View) views[23],
                (View) views[24],
                (View) views[25],
                (View) views[26],
                (CircularImageView) views[31],
                (CircularImageView) views[6],
                (CircularImageView) views[11],
                (CircularImageView) views[16],
                (ImageView) views[34],
                (ImageView) views[27],
                (MagicTextView) views[1],
                (MagicTextView) views[5],
                (MagicTextView) views[10],
                (MagicTextView) views[4],
                (MagicTextView) views[9],
                (MagicTextView) views[3],
                (MagicTextView) views[8],
                (MagicTextView) views[28],
                (MagicTextView) views[2],
                (MagicTextView) views[7],
                (MagicTextView) views[12],
                (MagicTextView) views[17],
                (ImageView) views[33],
                (ImageView) views[35],
                (ImageView) views[32],
                (MagicTextView) views[15],
                (MagicTextView) views[20],
                (MagicTextView) views[30],
                (MagicTextView) views[14],
                (MagicTextView) views[19],
                (MagicTextView) views[29],
                (MagicTextView) views[13],
                (MagicTextView) views[18]);

        ((ConstraintLayout) views[0]).setTag(null);
        // Only views updated in executeBindings() lose their tags; the frames, trump views and tag images keep
        // theirs.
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
        this.pointsText3.setTag(null);
        this.pointsText4.setTag(null);
        this.roundPointsText3.setTag(null);
        this.roundPointsText4.setTag(null);
        this.tricksText3.setTag(null);
        this.tricksText4.setTag(null);

        // Tags the root with this binding so it can be looked up later from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Flag value 4 alone makes the first pass write every bound view, even before setData
            // is called.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked block leaves any bit set by a concurrent
        // setData for the next pass.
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
        int avatar2Resource = 0;
        int avatar3Resource = 0;
        int avatar4Resource = 0;

        // Read into a local once, so the whole pass uses one RoundResult.
        RoundResult roundRes = this.roundResult;

        // round data changed (bit 1) or a full rebind is pending (bit 2)
        long roundResFlags = dirtyFlags & 6L;
        // Mask 6 selects bits 1 and 2; bit 0 from onFieldChange() does not refresh views here.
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

            // A null round leaves every count at 0 and every name at null; for example, with no
            // data tricks1String becomes "0".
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
                tricks4 = roundRes.tricks4;
                points4 = roundRes.points4;
                points2 = roundRes.points2;
                tricks2 = roundRes.tricks2;
                avatar3Resource = roundRes.avatarRes3;
                roundPoints2 = roundRes.roundPoints2;
                playerName4String = roundRes.playerName4;
                playerName1String = roundRes.playerName1;
                avatar2Resource = roundRes.avatarRes2;
                points1 = roundRes.points1;
            }

            points3String = String.valueOf(points3);
            tricks3String = String.valueOf(tricks3);
            roundPoints4String = String.valueOf(roundPoints4);
            roundPoints1String = String.valueOf(roundPoints1);
            tricks1String = String.valueOf(tricks1);
            roundPoints3String = String.valueOf(roundPoints3);
            // The total is appended after a fixed label, so a totalPoints of "120" gives "Total
            // Points 120".
            totalPointsString = "Total Points " + totalPoints;
            tricks4String = String.valueOf(tricks4);
            points4String = String.valueOf(points4);
            points2String = String.valueOf(points2);
            tricks2String = String.valueOf(tricks2);
            roundPoints2String = String.valueOf(roundPoints2);
            points1String = String.valueOf(points1);
        }

        // This repeats the mask test, so views are touched only when the strings above were
        // computed.
        if (roundResFlags != 0L) {
            // Avatar resource ids are passed as read; with no round, each is 0.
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
            // Any nonzero flag counts as pending, so bit 0 from onFieldChange alone still reports
            // true.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        // Only local field 0 is accepted, and data must be a CardGameState or the cast throws
        // ClassCastException. Field id 0 sets bit 0 and returns true; other field ids return
        // false.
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
    public void setData(RoundResult roundResult) {
        this.roundResult = roundResult;
        synchronized (this) {
            // OR keeps a pending full-rebind bit: flags 4 become 6, and 6 & 6 is still nonzero, so
            // one pass covers both.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces bits 0 and 1 with 4, which still rewrites every bound view on
            // the next pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable 18 is the only id accepted. It goes through setData, so the flags and the
        // notification stay consistent; other ids return false.
        if (variableId == 18) {
            setData((RoundResult) variable);
        } else {
            return false;
        }
        return true;
    }
}
