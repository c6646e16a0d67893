/*
 * Declares the base for the scoreboard layout binding. It receives every view the layout maps but
 * keeps only the first user image, exposed as avatarView, and leaves setScoreboardItem to
 * subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.utils.CircularImageView;
import com.utils.MagicTextView;

import model.CardGameState;

public abstract class ScoreboardBinding extends ViewDataBinding {

    public final CircularImageView avatarView;

    /**
     * The view parameters arrive in the order ScoreboardBindingImpl casts them from its bindings
     * array. Every view except userImage1 is only passed through and not stored, so code needing
     * another view has to look it up itself.
     */
    public ScoreboardBinding(Object bindingComponent, View view, int localFieldCount, MagicTextView continueButton, ImageView coinImage1, ImageView coinImage2, ImageView coinImage3, ImageView coinImage4, MagicTextView leaveButton, ImageView myBlockFrame, ImageView opponentBlockFrame, MagicTextView opponentTotalScoreText, ImageView opponentWonTrophy, MagicTextView ownScoreText, CircularImageView userImage1, CircularImageView userImage2, CircularImageView userImage3, CircularImageView userImage4, MagicTextView userNameText1, MagicTextView userNameText2, MagicTextView userNameText3, MagicTextView userNameText4, ImageView tagYou1, MagicTextView myPrizeText, MagicTextView opponentPrizeText1, MagicTextView opponentPrizeText2, MagicTextView partnerPrizeText, ImageView vsIcon, MagicTextView winnerTitle, ImageView wonTrophy) {
        super(bindingComponent, view, localFieldCount);
        this.avatarView = userImage1;
    }

    public abstract void setScoreboardItem(CardGameState cardGameState);
}
