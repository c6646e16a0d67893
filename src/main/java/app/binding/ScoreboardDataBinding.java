/*
 * Declares the scoreboard's binding: the views a generated subclass passes in, kept as public
 * final fields, and an abstract setter for the card game edit state. Unlike the round screen,
 * points, round points and tricks each have exactly two views, suffixed g1 and g2 in the
 * parameters and stored as the Group1 and Group2 fields, while the four user images and names stay
 * per user.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.utils.CircularImageView;
import com.utils.MagicTextView;

import model.CardGameState;

public abstract class ScoreboardDataBinding extends ViewDataBinding {
    public final View frame22;
    public final View frame33;
    public final CircularImageView user1Image;
    public final CircularImageView user2Image;
    public final CircularImageView user3Image;
    public final CircularImageView user4Image;
    public final ImageView trumpImage;
    public final MagicTextView pointsText;
    public final MagicTextView pointsGroup1Text;
    public final MagicTextView pointsGroup2Text;
    public final MagicTextView roundPointsGroup1Text;
    public final MagicTextView roundPointsGroup2Text;
    public final MagicTextView tricksGroup1Text;
    public final MagicTextView tricksGroup2Text;
    public final MagicTextView username1Text;
    public final MagicTextView username2Text;
    public final MagicTextView username3Text;
    public final MagicTextView username4Text;

    /**
     * The 26 views are positional, and their order must match the subclass's slot casts. Eight are
     * accepted but not stored: dashboardmainframe, frm11, imgRoundPoints, scoreboardtagyou3,
     * scoreboardtxttrump, txtRoundPoint, txtRoundPoint1 and txtTricks. Unlike RoundDataBinding, no
     * trump text field is kept.
     */
    public ScoreboardDataBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView dashboardmainframe, ImageView frm11, View frm22
        , View frm33, ImageView imgRoundPoints, CircularImageView scoreboardimguser1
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
        super(bindingComponent, root, localFieldCount);
        this.frame22 = frm22;
        this.frame33 = frm33;
        this.user1Image = scoreboardimguser1;
        this.user2Image = scoreboardimguser2;
        this.user3Image = scoreboardimguser3;
        this.user4Image = scoreboardimguser4;
        this.trumpImage = scoreboardtrumpimg;
        this.pointsText = scoreboardtxtpoints;
        this.pointsGroup1Text = scoreboardtxtpointsg1;
        this.pointsGroup2Text = scoreboardtxtpointsg2;
        this.roundPointsGroup1Text = scoreboardtxtroundpointsg1;
        this.roundPointsGroup2Text = scoreboardtxtroundpointsg2;
        this.tricksGroup1Text = scoreboardtxttricksg1;
        this.tricksGroup2Text = scoreboardtxttricksg2;
        this.username1Text = scoreboardtxtusername1;
        this.username2Text = scoreboardtxtusername2;
        this.username3Text = scoreboardtxtusername3;
        this.username4Text = scoreboardtxtusername4;
    }

    /**
     * This class holds no field for the edit state; what a subclass does with the value is up to
     * it.
     */
    public abstract void setEditState(CardGameState editState);
}
