package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.utils.CircularImageView;
import com.utils.MagicTextView;

import model.CardGameState;

/**
 * Base binding for the main game layout. The constructor takes every tagged view in the layout,
 * but the binding keeps only the frames, the main container, the divider and the avatar.
 */
public abstract class MainLayoutBinding extends ViewDataBinding {
  public final FrameLayout frameTop;

  public final FrameLayout frameBottom;

  public final ConstraintLayout layoutMain;

  public final View divider;

  public final FrameLayout frameLeft;

  public final FrameLayout frameRight;

  public final CircularImageView avatar;

  /**
   * The parameter order must match the order used by the subclass that builds this binding. A
   * mismatch would cast a view to the wrong type or store the wrong view. Views not assigned below
   * are reachable only through the layout.
   */
  public MainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomLeftKenoImg, ImageView bottomLeftCountries, MagicTextView bottomLeftName,
      MagicTextView bottomLeftTrophyCount, ConstraintLayout bottomStartPlayer,
      ImageView bottomStartSelectCircle, ImageView bottomStartSelectIcon,
      ImageView bottomStartTypeIcon, FrameLayout frameTop, LinearLayout bottomTimerLayout,
      MagicTextView bottomTimerNumber, FrameLayout frameBottom, ConstraintLayout layoutMain,
      ImageView topLeftKenoImg, MagicTextView topLeftName, ImageView topLeftSelectCircle,
      MagicTextView topLeftTrophyCount, View divider, LinearLayout layoutBottomPay,
      FrameLayout frameLeft, ImageView imageBottomFinished, ImageView imageBottomPayCircle,
      ImageView imageBottomPayIcon, MagicTextView bottomPayNumber,
      ImageView imageBottomPaypointIcon, ImageView imageBottomPlayerOneIcon,
      ConstraintLayout layoutBottomPlayerOne, MagicTextView bottomPlayerOneTrick,
      MagicTextView bottomPlayerOneName, ImageView imageBottomPlayerTwoIcon,
      ImageView bottomTrucoImg, LinearLayout bottomTrucoValueLayout,
      ImageView bottomTrickFinished, ImageView bottomTrickFive, ImageView bottomTrickFour,
      MagicTextView bottomPlayerTwoTrick, ConstraintLayout layoutBottomPlayerTwo,
      CircularImageView leftPlayerCountry, ImageView bottomTrickHeader, ImageView bottomTrickOne,
      ImageView bottomTrickPayIcon, ImageView bottomTrickPlayingIcon, ImageView bottomTrickSix,
      ImageView bottomTrickThree, ConstraintLayout layoutBottomTrucoValueTxt,
      MagicTextView bottomPlayerTwoName, MagicTextView bottomTrucoTruco,
      MagicTextView bottomTrucoValue, MagicTextView bottomTrucoValueTxt,
      MagicTextView leftPlayerName, FrameLayout frameRight, ImageView bottomTrickTwo,
      ImageView bottomTrucoMaoDeOnze, ImageView bottomTrucoMaoDeTres,
      ImageView bottomTrucoMaoDeDoze, ImageView bottomTrucoTrucoImg,
      ImageView bottomTrucoValueImg, ImageView bottomTrucoSeisImg, ImageView bottomTrucoNoveImg,
      ImageView bottomTrucoSeis, ImageView imageLeftPayCircle, ImageView imageLeftPayIcon,
      ImageView imageLeftPaypointIcon, ImageView imageLeftStar, ImageView imageTopPlayerIcon,
      ImageView topDoubleWonImg, ImageView leftPoint1, ImageView leftPoint3, ImageView leftPoint5,
      ImageView leftFour, ImageView leftOne, MagicTextView leftPlayerTrick,
      MagicTextView leftTrickNumber, ImageView leftSix, ImageView imageLeftFinished,
      ImageView leftTwo, LinearLayout layoutLeftPay, ImageView imageRightPayCircle,
      MagicTextView topPlayerName, ConstraintLayout layoutLeftPlayer, CircularImageView avatar,
      MagicTextView leftPointMiss, ImageView imageRightPayIcon, ImageView imageRightPaypointIcon,
      ImageView imageRightPlayerOneIcon, ImageView imageRightStar, ImageView rightFour,
      MagicTextView textLeftPayNumber, ImageView rightOne, ImageView rightSix, ImageView rightTwo,
      ConstraintLayout topMenuContainer, MagicTextView rightPlayerName,
      MagicTextView rightPlayerTrick, ImageView imageRightPlayerTwoIcon,
      LinearLayout layoutRightPay, ImageView topRightRobe, ImageView imageTopStar,
      ImageView faceCardBottom, MagicTextView rightTrickNumber,
      ConstraintLayout layoutLeftPointsContainer, CircularImageView imageTopPlayerLeftCountry,
      ImageView faceCardLeft, ImageView faceCardRight, ImageView topPoint1,
      MagicTextView textRightPayNumber, MagicTextView topPlayerOneName,
      MagicTextView rightPlayerOneTrick, MagicTextView topRightPlayerName,
      MagicTextView topPlayerTwoTrick, ImageView topPoint3, ImageView topPoint5,
      ImageView topPayPaypointIcon, ImageView topFour, ImageView topOne, ImageView topSix,
      LinearLayout layoutTopPay, ImageView imageLeftPlayerIcon, MagicTextView topTrickNumber,
      ImageView topTwo, MagicTextView topPayNumber, ImageView topTrickFinished,
      ImageView rightPoint1, ConstraintLayout layoutLeftTrickCards,
      MagicTextView topPlayerLeftTrick, ImageView rightPoint3, LinearLayout layoutRightPoints,
      ImageView rightPoint5, ImageView imageRightFinished, ImageView imageTopFinished,
      MagicTextView topBidCount, ConstraintLayout layoutRightPlayerOne,
      CircularImageView rightPlayerCountry, ImageView faceCardTop, MagicTextView topBidNumber,
      MagicTextView topLeftKenoCount, MagicTextView topRightKenoCount,
      MagicTextView topBottomKenoCount, MagicTextView topDoubleWoleCount,
      MagicTextView topDoubleCount, MagicTextView topWoleCount, MagicTextView topScoreBoardTitle,
      MagicTextView rightPointMiss, MagicTextView topPointMiss, ConstraintLayout layoutZingTitle,
      TextView textBidZing) {
    // The local field count tells the base class how many observable slots the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameTop = frameTop;
    this.frameBottom = frameBottom;
    this.layoutMain = layoutMain;
    this.divider = divider;
    this.frameLeft = frameLeft;
    this.frameRight = frameRight;
    // The other views are not stored, so code using this binding can only change them by looking
    // them up in the layout.
    this.avatar = avatar;
  }

  /**
   * Subclasses store the settings object and schedule a rebind. Whether it is observed for field
   * changes depends on the subclass calling updateRegistration.
   */
  public abstract void setSettings(CardGameState settings);
}
