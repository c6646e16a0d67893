/*
 * Declares the abstract binding for a player profile card: five views from the subclass, kept as
 * public final fields, and the UserState last passed to setUser.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.utils.CircularImageView;
import com.utils.MagicTextView;

import model.UserState;

public abstract class ProfileBinding extends ViewDataBinding {
  /**
   * ProfileBindingImpl.setUser writes this before marking the user dirty, and its executeBindings
   * reads it back.
   */
  public UserState mUser;

  public final View frame;

  public final CircularImageView avatar;

  public final MagicTextView coinsWonText;

  public final MagicTextView playerNameText;

  public final MagicTextView scoreText;

  public ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, View frame,
      CircularImageView avatar, MagicTextView coinsWonText, MagicTextView playerNameText,
      MagicTextView scoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.avatar = avatar;
    this.coinsWonText = coinsWonText;
    this.playerNameText = playerNameText;
    this.scoreText = scoreText;
  }

  public abstract void setUser(UserState user);
}
