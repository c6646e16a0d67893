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

/**
 * Base binding for the settings layout. It holds the clickable icons, the two check boxes and the
 * text views, plus the three bound variables: settings, profile and handler.
 */
public abstract class SettingsBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView imageProfile;

  public final ImageView imageEdit;

  public final ImageView imageHelp;

  public final CheckBox checkSound;

  public final ImageView imageRate;

  public final ImageView imageShare;

  public final ImageView imageFeedback;

  public final CircularImageView avatar;

  public final ImageView imageSignOut;

  public final ImageView imageNotify;

  public final ImageView imagePrivacy;

  public final ImageView imageTerms;

  public final CheckBox checkNotify;

  public final ImageView imageAbout;

  public final MagicTextView textEmail;

  public final MagicTextView textScore;

  public final ImageView imageBadge;

  /**
   * The three variables are set only through the setters. Each setter marks its dirty flag and
   * schedules a rebind.
   */
  public CardGameState mSettings;

  public PreferenceViewModel mProfile;

  public ClickAction mHandler;

  /**
   * signInEmail and version are accepted but not stored. Those views can only be reached through
   * the layout itself.
   */
  public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView imageProfile, ImageView imageEdit, ImageView imageHelp,
      CheckBox checkSound, ImageView imageRate, ImageView imageShare, ImageView imageFeedback,
      CircularImageView avatar, ImageView imageSignOut, ImageView imageNotify,
      TextView signInEmail, ImageView imagePrivacy, ImageView imageTerms, CheckBox checkNotify,
      ImageView imageAbout, MagicTextView textEmail, MagicTextView textScore, MagicTextView version,
      ImageView imageBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageProfile = imageProfile;
    this.imageEdit = imageEdit;
    this.imageHelp = imageHelp;
    this.checkSound = checkSound;
    this.imageRate = imageRate;
    this.imageShare = imageShare;
    this.imageFeedback = imageFeedback;
    this.avatar = avatar;
    this.imageSignOut = imageSignOut;
    this.imageNotify = imageNotify;
    this.imagePrivacy = imagePrivacy;
    this.imageTerms = imageTerms;
    this.checkNotify = checkNotify;
    this.imageAbout = imageAbout;
    this.textEmail = textEmail;
    this.textScore = textScore;
    this.imageBadge = imageBadge;
  }

  public abstract void setSettings(CardGameState settings);

  public abstract void setProfile(PreferenceViewModel profile);

  public abstract void setHandler(ClickAction handler);
}
