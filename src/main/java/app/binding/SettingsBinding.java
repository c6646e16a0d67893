/*
 * Declares the abstract binding for the settings and menu screen. A subclass passes the located
 * views to the constructor, which keeps the buttons, the sound and notification check boxes, the
 * avatar and two text views as public final fields. Three abstract setters take the game state,
 * the preference model and the click handler, and the matching m-prefixed fields hold what a
 * subclass stores.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.utils.CircularImageView;
import com.utils.MagicTextView;

import model.CardGameState;
import model.ClickAction;
import model.PreferenceViewModel;

public abstract class SettingsBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView feedbackButton;

  public final ImageView leaderboardButton;

  public final ImageView miniGamesButton;

  public final CheckBox checkSound;

  public final ImageView playNowButton;

  public final ImageView privateTableButton;

  public final ImageView profileButton;

  public final CircularImageView avatar;

  public final ImageView rateUsButton;

  public final ImageView shareButton;

  public final ImageView soloBidWhistButton;

  public final ImageView soloWhistButton;

  public final CheckBox checkNotify;

  public final ImageView storeButton;

  public final MagicTextView storeAmountText;

  public final MagicTextView userNameText;

  public final ImageView quavoniaButton;

  /**
   * Public and non-final; SettingsBindingImpl assigns it in setSettings after registering the new
   * state in observable slot 0.
   */
  public CardGameState mSettings;

  /**
   * Set by SettingsBindingImpl.setProfile, which registers it in observable slot 1.
   */
  public PreferenceViewModel mProfile;

  /**
   * Read by SettingsBindingImpl.onClick at click time rather than at bind time.
   */
  public ClickAction mHandler;

  /**
   * Views are matched by position, and long runs of ImageView parameters sit side by side, so
   * swapping two of them compiles but wires a field to the wrong button.
   */
  public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView feedbackButton, ImageView leaderboardButton, ImageView miniGamesButton,
      CheckBox checkSound, ImageView playNowButton, ImageView privateTableButton, ImageView profileButton,
      CircularImageView avatar, ImageView rateUsButton, ImageView shareButton,
      TextView signInEmail, ImageView soloBidWhistButton, ImageView soloWhistButton, CheckBox checkNotify,
      ImageView storeButton, MagicTextView storeAmountText, MagicTextView userNameText, MagicTextView version,
      ImageView quavoniaButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.feedbackButton = feedbackButton;
    this.leaderboardButton = leaderboardButton;
    this.miniGamesButton = miniGamesButton;
    this.checkSound = checkSound;
    this.playNowButton = playNowButton;
    this.privateTableButton = privateTableButton;
    this.profileButton = profileButton;
    this.avatar = avatar;
    this.rateUsButton = rateUsButton;
    this.shareButton = shareButton;
    this.soloBidWhistButton = soloBidWhistButton;
    this.soloWhistButton = soloWhistButton;
    this.checkNotify = checkNotify;
    this.storeButton = storeButton;
    this.storeAmountText = storeAmountText;
    this.userNameText = userNameText;
    this.quavoniaButton = quavoniaButton;
  }

  public abstract void setSettings(CardGameState settings);

  public abstract void setProfile(PreferenceViewModel profile);

  public abstract void setHandler(ClickAction handler);
}
