/*
 * Defines the abstract binding for the main game table. A subclass locates each view of the
 * inflated layout and passes them all, in a fixed order, to the constructor. The constructor hands
 * the binding component, root view and observed-field count to ViewDataBinding, then stores a
 * handful of the views as public final fields that screen code can use directly. The one behaviour
 * left to the subclass is setSettings, through which a CardGameState reaches the binding; what
 * gets bound from that state is decided there, not here.
 */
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
 * but the binding keeps only the frames, the main container, the discardpopup and the avatar.
 */
public abstract class MainLayoutBinding extends ViewDataBinding {
  public final FrameLayout cardsbunchframe;

  public final FrameLayout coinanimationframe;

  public final ConstraintLayout layoutMain;

  /**
   * Declared as plain View, so callers need a cast for anything beyond View methods; the field
   * holds whatever View the subclass passed in this position.
   */
  public final View discardpopup;

  public final FrameLayout hukammiddleback;

  public final FrameLayout mainBg1;

  /**
   * Shares the name avatar with ProfileBinding and SettingsBinding, but each binding holds the
   * view its own constructor received from its own layout.
   */
  public final CircularImageView avatar;

  /**
   * Arguments are matched by position only. Many neighbours share a type, for example the four
   * FrameLayout parameters cardsbunchframe, coinanimationframe, hukammiddleback and mainBg1, or
   * the long runs of ImageView cards. Passing two of them in swapped order still compiles but
   * stores the wrong view in a field.
   */
  public MainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backbtn, ImageView betamount, MagicTextView betvalue,
      MagicTextView bottomUserName, ConstraintLayout bottomuserbidlinear,
      ImageView bottomuserframe, ImageView carddeal,
      ImageView carddeck, FrameLayout cardsbunchframe, LinearLayout cardsframe,
      MagicTextView chipicon, FrameLayout coinanimationframe, ConstraintLayout layoutMain,
      ImageView deckgreencardframehathwinner, MagicTextView deckgreencounterhathwinner, ImageView deckredcardframehathwinner,
      MagicTextView deckredcounterhathwinner, View discardpopup, LinearLayout extrafardsframe,
      FrameLayout hukammiddleback, ImageView hukummiddleicon, ImageView imgownbidarrow,
      ImageView imgtrumpbtn, MagicTextView leftUserName,
      ImageView leftuserbetamount, ImageView leftuserbidimg,
      ConstraintLayout leftuserbidlinear, MagicTextView leftuserbidtext,
      MagicTextView leftuserbidtextinfo, ImageView leftuserbigimginfo,
      ImageView leftusercard, LinearLayout leftusercardlinear,
      ImageView leftusercardofleft, ImageView leftuserdealer, ImageView leftuserframe,
      MagicTextView leftuserhands, ConstraintLayout leftuserinfolinear,
      CircularImageView leftuserprofilepic, ImageView leftuserturnanimation, ImageView line00,
      ImageView line01, ImageView line02, ImageView line03,
      ImageView line04, ConstraintLayout magicPopup,
      MagicTextView magicTime0, MagicTextView magicTime1,
      MagicTextView magicTime2, MagicTextView magicTime3,
      MagicTextView magicTime4, FrameLayout mainBg1, ImageView mycard1,
      ImageView mycard10, ImageView mycard11,
      ImageView mycard12, ImageView mycard13,
      ImageView mycard2, ImageView mycard3, ImageView mycard4,
      ImageView mycard5, ImageView mycard6, ImageView mycard7,
      ImageView mycard8, ImageView mycard9, ImageView myextracard1,
      ImageView myextracard2, ImageView myextracard3, ImageView myextracard4, ImageView myextracard5,
      ImageView myextracard6, ImageView ownbidimginfo, MagicTextView ownbidtext,
      MagicTextView ownbidtextinfo, ImageView ownturnanimation, ImageView ownuserbetamount,
      ImageView ownusercard, LinearLayout ownusercardlinear, ImageView ownuserdealer,
      MagicTextView ownuserhands, ConstraintLayout ownuserinfolinear, CircularImageView avatar,
      MagicTextView pointcounter, ImageView potText0, ImageView potText1,
      ImageView potText2, ImageView potText3, ImageView potText4,
      MagicTextView rightUserName, ImageView rightuserbetamount, ImageView rightuserbidarrowinfo, ImageView rightuserbidimg,
      ConstraintLayout rightuserbidlinear, MagicTextView rightuserbidtext,
      MagicTextView rightuserbodtextinfo, ImageView rightusercard,
      LinearLayout rightusercardlinear, ImageView rightusercardofright, ImageView rightuserdealer,
      ImageView rightuserframe, MagicTextView rightuserhands,
      ConstraintLayout rightuserinfolinear, CircularImageView rightuserprofilepic,
      ImageView rightuserturnanimation, ImageView rungdeclaredtextimage, ImageView scorebuttonlinear,
      MagicTextView soloscorebottom, MagicTextView soloscoreleft,
      MagicTextView soloscoreright, MagicTextView soloscoretop,
      MagicTextView storebtn, ImageView tableCard0, ImageView tableCard1,
      ImageView tableCard2, ImageView tableCard3, ImageView tableCard4, ImageView tableCard5,
      LinearLayout tablecardslinear, ImageView tableimg, MagicTextView topUserName,
      ImageView topbidarrow, MagicTextView topbidtext, ImageView topuserbetamount,
      ImageView topuserbidimginfo, ConstraintLayout topuserbidlinear,
      MagicTextView topuserbidtextinfo, ImageView topusercard, LinearLayout topusercardlinear,
      ImageView topusercardoftop, ImageView topuserdealer, ImageView topuserframe,
      MagicTextView topuserhands, ConstraintLayout topuserinfolinear,
      CircularImageView topuserprofile, ImageView topuserturnanimation, MagicTextView txtCoin0,
      MagicTextView txtCoin1, MagicTextView txtCoin2,
      MagicTextView txtCoin3, MagicTextView txtCoin4,
      MagicTextView txtmytotalscore, MagicTextView txtopponenttotalscore, MagicTextView txtroundnumber,
      MagicTextView txtwonmsg, MagicTextView winnerdescription, ConstraintLayout winnerframe,
      TextView winnertext) {
    // ViewDataBinding sizes its table of observable-field listeners from _localFieldCount, so the
    // count must cover every slot id a subclass later passes to updateRegistration.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardsbunchframe = cardsbunchframe;
    this.coinanimationframe = coinanimationframe;
    this.layoutMain = layoutMain;
    this.discardpopup = discardpopup;
    this.hukammiddleback = hukammiddleback;
    this.mainBg1 = mainBg1;
    this.avatar = avatar;
  }

  /**
   * Abstract, so the concrete binding decides whether to store the state, register it for change
   * events and request a rebind, as SettingsBindingImpl does in its own setSettings.
   */
  public abstract void setSettings(CardGameState settings);
}
