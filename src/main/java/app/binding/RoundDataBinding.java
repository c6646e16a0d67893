package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.utils.CircularImageView;
import com.utils.MagicTextView;
import com.utils.TextViewWithImages;

import model.RoundResult;

/**
 * Binding for a round result screen with four player rows. Each numbered field set (image, tricks,
 * points, won score, cards played) is indexed by the same player number 1 to 4.
 */
public abstract class RoundDataBinding extends ViewDataBinding {
    /**
     * Bound variable, set through setRoundState in a subclass.
     */
    public RoundResult roundState;
    public final View playersLine1;
    public final View playersLine2;
    public final View playersLine3;
    public final View playersLine4;
    public final View playersLine5;
    public final CircularImageView playerImage1;
    public final CircularImageView playerImage2;
    public final CircularImageView playerImage3;
    public final CircularImageView playerImage4;
    public final ImageView trumpImage;
    public final MagicTextView trickCount1;
    public final MagicTextView trickCount2;
    public final MagicTextView trickCount3;
    public final MagicTextView trickCount4;
    public final MagicTextView points1;
    public final MagicTextView points2;
    public final MagicTextView points3;
    public final MagicTextView points4;
    public final MagicTextView wonScore1;
    public final MagicTextView wonScore2;
    public final MagicTextView wonScore3;
    public final MagicTextView wonScore4;
    public final TextViewWithImages cardsPlayed1;
    public final TextViewWithImages cardsPlayed2;
    public final TextViewWithImages cardsPlayed3;
    public final TextViewWithImages cardsPlayed4;
    public final MagicTextView roundText1;
    public final MagicTextView roundText2;
    public final MagicTextView roundText3;
    public final MagicTextView roundText4;
    public final MagicTextView roundText5;
    public final MagicTextView roundText6;

    /**
     * The views are positional and a subclass must pass them in exactly this order. The
     * background, badge, extra images, header and round labels are accepted but not kept as
     * fields.
     */
    public RoundDataBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView backgroundImage, View playersLine1, View playersLine2
        , View playersLine3, View playersLine4, View playersLine5
        , CircularImageView playerImage1, CircularImageView playerImage2
        , CircularImageView playerImage3, CircularImageView playerImage4
        , ImageView badgeImage, ImageView trumpImage
        , MagicTextView trickCount1, MagicTextView trickCount2, MagicTextView trickCount3
        , MagicTextView trickCount4, MagicTextView points1, MagicTextView points2
        , MagicTextView points3, MagicTextView points4, MagicTextView wonScore1
        , MagicTextView wonScore2, MagicTextView wonScore3, MagicTextView wonScore4
        , ImageView extraImage1, ImageView extraImage2, ImageView extraImage3
        , MagicTextView headerText, TextViewWithImages cardsPlayed1, TextViewWithImages cardsPlayed2
        , TextViewWithImages cardsPlayed3, TextViewWithImages cardsPlayed4
        , MagicTextView roundText1, MagicTextView roundText2, MagicTextView roundLabel1
        , MagicTextView roundText3, MagicTextView roundText4, MagicTextView roundLabel2
        , MagicTextView roundText5, MagicTextView roundText6
    ) {
        // localFieldCount is the number of observed variables that the subclass declares.
        super(bindingComponent, root, localFieldCount);
        this.playersLine1 = playersLine1;
        this.playersLine2 = playersLine2;
        this.playersLine3 = playersLine3;
        this.playersLine4 = playersLine4;
        this.playersLine5 = playersLine5;
        this.playerImage1 = playerImage1;
        this.playerImage2 = playerImage2;
        this.playerImage3 = playerImage3;
        this.playerImage4 = playerImage4;
        this.trumpImage = trumpImage;
        this.trickCount1 = trickCount1;
        this.trickCount2 = trickCount2;
        this.trickCount3 = trickCount3;
        this.trickCount4 = trickCount4;
        this.points1 = points1;
        this.points2 = points2;
        this.points3 = points3;
        this.points4 = points4;
        this.wonScore1 = wonScore1;
        this.wonScore2 = wonScore2;
        this.wonScore3 = wonScore3;
        this.wonScore4 = wonScore4;
        this.cardsPlayed1 = cardsPlayed1;
        this.cardsPlayed2 = cardsPlayed2;
        this.cardsPlayed3 = cardsPlayed3;
        this.cardsPlayed4 = cardsPlayed4;
        this.roundText1 = roundText1;
        this.roundText2 = roundText2;
        this.roundText3 = roundText3;
        this.roundText4 = roundText4;
        this.roundText5 = roundText5;
        this.roundText6 = roundText6;
    }

    /**
     * Assigns the round result to be shown. The subclass decides whether the result is observed
     * and how the views refresh.
     */
    public abstract void setRoundState(RoundResult roundState);
}
