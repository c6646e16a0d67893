package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.utils.CircularImageView;
import com.utils.MagicTextView;

import model.CardGameState;

/**
 * Scoreboard binding. Only the frames, the avatars, the trump image and the score and name texts
 * are kept as fields. Other views are passed in and dropped.
 */
public abstract class ScoreboardDataBinding extends ViewDataBinding {
    public final View frame22;
    public final View frame33;
    public final CircularImageView scoreboardimguser1;
    public final CircularImageView scoreboardimguser2;
    public final CircularImageView scoreboardimguser3;
    public final CircularImageView scoreboardimguser4;
    public final ImageView scoreboardtrumpimg;
    public final MagicTextView scoreboardtxtpoints;
    public final MagicTextView scoreboardtxtpointsg1;
    public final MagicTextView scoreboardtxtpointsg2;
    public final MagicTextView scoreboardtxtroundpointsg1;
    public final MagicTextView scoreboardtxtroundpointsg2;
    public final MagicTextView scoreboardtxttricksg1;
    public final MagicTextView scoreboardtxttricksg2;
    public final MagicTextView scoreboardtxtusername1;
    public final MagicTextView scoreboardtxtusername2;
    public final MagicTextView scoreboardtxtusername3;
    public final MagicTextView scoreboardtxtusername4;

    /**
     * The view arguments are positional and must match the order of the casts in the subclass. The
     * frm22 and frm33 parameters are kept as frame22 and frame33.
     */
    public ScoreboardDataBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView dashboardmainframe, ImageView frm11, View frm22
        , View frm33, ImageView roundPoints, CircularImageView scoreboardimguser1
        , CircularImageView scoreboardimguser2, CircularImageView scoreboardimguser3
        , CircularImageView scoreboardimguser4, ImageView scoreboardtagyou3, ImageView scoreboardtrumpimg
        , MagicTextView scoreboardtxtpoints, MagicTextView scoreboardtxtpointsg1
        , MagicTextView scoreboardtxtpointsg2, MagicTextView scoreboardtxtroundpointsg1
        , MagicTextView scoreboardtxtroundpointsg2, MagicTextView scoreboardtxttricksg1
        , MagicTextView scoreboardtxttricksg2, MagicTextView scoreboardtxttrump
        , MagicTextView scoreboardtxtusername1, MagicTextView scoreboardtxtusername2
        , MagicTextView scoreboardtxtusername3, MagicTextView scoreboardtxtusername4
        , MagicTextView txtRoundPoint, MagicTextView txtRoundPoint1
        , MagicTextView txtTricks
    ) {
        // The subclass passes localFieldCount 1, a single observed variable.
        super(bindingComponent, root, localFieldCount);
        this.frame22 = frm22;
        this.frame33 = frm33;
        this.scoreboardimguser1 = scoreboardimguser1;
        this.scoreboardimguser2 = scoreboardimguser2;
        this.scoreboardimguser3 = scoreboardimguser3;
        this.scoreboardimguser4 = scoreboardimguser4;
        this.scoreboardtrumpimg = scoreboardtrumpimg;
        this.scoreboardtxtpoints = scoreboardtxtpoints;
        this.scoreboardtxtpointsg1 = scoreboardtxtpointsg1;
        this.scoreboardtxtpointsg2 = scoreboardtxtpointsg2;
        this.scoreboardtxtroundpointsg1 = scoreboardtxtroundpointsg1;
        this.scoreboardtxtroundpointsg2 = scoreboardtxtroundpointsg2;
        this.scoreboardtxttricksg1 = scoreboardtxttricksg1;
        this.scoreboardtxttricksg2 = scoreboardtxttricksg2;
        this.scoreboardtxtusername1 = scoreboardtxtusername1;
        this.scoreboardtxtusername2 = scoreboardtxtusername2;
        this.scoreboardtxtusername3 = scoreboardtxtusername3;
        this.scoreboardtxtusername4 = scoreboardtxtusername4;
    }

    public abstract void setEditState(CardGameState editState);
}
