/*
 * Declares the round result screen's binding: the views a generated subclass passes in, kept as
 * public final fields, plus the bindable round result. The constructor only stores references, so
 * nothing here reads or writes view content. The roundState field has no writer in this class;
 * filling it is left to the subclass's setRoundState.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.utils.CircularImageView;
import com.utils.MagicTextView;
import com.utils.TextViewWithImages;

import model.RoundResult;

/**
 * Binding for a round result screen with four player rows. Each numbered field set (avatar, name,
 * bid, tricks, round points, points) is indexed by the same player number 1 to 4.
 */
public abstract class RoundDataBinding extends ViewDataBinding {
    /**
     * Public and non-final, so any code holding the binding can replace it, but only the binding's
     * own setter can trigger a view refresh.
     */
    public RoundResult roundState;
    /**
     * Five generic frames, numbered 00 to 44, are kept as plain Views, so only View methods such
     * as visibility are available without a cast.
     */
    public final View frame00;
    public final View frame11;
    public final View frame22;
    public final View frame33;
    public final View frame44;
    public final CircularImageView userAvatar1;
    public final CircularImageView userAvatar2;
    public final CircularImageView userAvatar3;
    public final CircularImageView userAvatar4;
    public final ImageView trumpImage;
    /**
     * A single total-points view, not one per player.
     */
    public final MagicTextView totalPointsText;
    public final MagicTextView pointsText1;
    public final MagicTextView pointsText2;
    public final MagicTextView roundPointsText1;
    public final MagicTextView roundPointsText2;
    public final MagicTextView tricksText1;
    public final MagicTextView tricksText2;
    public final MagicTextView trumpText;
    public final MagicTextView playerName1;
    public final MagicTextView playerName2;
    public final MagicTextView playerName3;
    public final MagicTextView playerName4;
    public final TextViewWithImages playerBidText1;
    public final TextViewWithImages playerBidText2;
    public final TextViewWithImages playerBidText3;
    public final TextViewWithImages playerBidText4;
    /**
     * Points, round points and tricks for players 3 and 4 are declared after the bid views,
     * following the constructor's parameter order rather than grouped with players 1 and 2.
     */
    public final MagicTextView pointsText3;
    public final MagicTextView pointsText4;
    public final MagicTextView roundPointsText3;
    public final MagicTextView roundPointsText4;
    public final MagicTextView tricksText3;
    public final MagicTextView tricksText4;

    /**
     * The views are positional and a subclass must pass them in exactly this order. The
     * main frame, the four tagYou images and the three column headers are accepted but not kept as
     * fields.
     */
    public RoundDataBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView mainFrame, View frame00, View frame11
        , View frame22, View frame33, View frame44
        , CircularImageView userAvatar1, CircularImageView userAvatar2
        , CircularImageView userAvatar3, CircularImageView userAvatar4
        , ImageView tagYou3, ImageView trumpImage
        , MagicTextView totalPointsText, MagicTextView pointsText1, MagicTextView pointsText2
        , MagicTextView roundPointsText1, MagicTextView roundPointsText2, MagicTextView tricksText1
        , MagicTextView tricksText2, MagicTextView trumpText, MagicTextView playerName1
        , MagicTextView playerName2, MagicTextView playerName3, MagicTextView playerName4
        , ImageView tagYou2, ImageView tagYou4, ImageView tagYou1
        , MagicTextView bidHeader, TextViewWithImages playerBidText1, TextViewWithImages playerBidText2
        , TextViewWithImages playerBidText3, TextViewWithImages playerBidText4
        , MagicTextView pointsText3, MagicTextView pointsText4, MagicTextView roundPointHeader
        , MagicTextView roundPointsText3, MagicTextView roundPointsText4, MagicTextView tricksHeader
        , MagicTextView tricksText3, MagicTextView tricksText4
    ) {
        // localFieldCount goes straight to ViewDataBinding, which reserves that many observable
        // slots for the subclass to register with.
        super(bindingComponent, root, localFieldCount);
        this.frame00 = frame00;
        this.frame11 = frame11;
        this.frame22 = frame22;
        this.frame33 = frame33;
        this.frame44 = frame44;
        this.userAvatar1 = userAvatar1;
        this.userAvatar2 = userAvatar2;
        this.userAvatar3 = userAvatar3;
        this.userAvatar4 = userAvatar4;
        this.trumpImage = trumpImage;
        this.totalPointsText = totalPointsText;
        this.pointsText1 = pointsText1;
        this.pointsText2 = pointsText2;
        this.roundPointsText1 = roundPointsText1;
        this.roundPointsText2 = roundPointsText2;
        this.tricksText1 = tricksText1;
        this.tricksText2 = tricksText2;
        this.trumpText = trumpText;
        this.playerName1 = playerName1;
        this.playerName2 = playerName2;
        this.playerName3 = playerName3;
        this.playerName4 = playerName4;
        this.playerBidText1 = playerBidText1;
        this.playerBidText2 = playerBidText2;
        this.playerBidText3 = playerBidText3;
        this.playerBidText4 = playerBidText4;
        this.pointsText3 = pointsText3;
        this.pointsText4 = pointsText4;
        this.roundPointsText3 = roundPointsText3;
        this.roundPointsText4 = roundPointsText4;
        this.tricksText3 = tricksText3;
        this.tricksText4 = tricksText4;
    }

    public abstract void setRoundState(RoundResult roundState);
}
