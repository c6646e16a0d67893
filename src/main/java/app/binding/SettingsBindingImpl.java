/*
 * Binds the settings screen to three variables: a CardGameState, a PreferenceViewModel and a
 * ClickAction. Each setter stores its value, sets a dirty bit and requests a rebind. Settings and
 * profile are also registered in observable slots 0 and 1, so their change events reach
 * onFieldChange, which turns selected field ids into finer bits. executeBindings snapshots and
 * clears the bits, reads chips, user name and the push and sound preferences from
 * PreferenceManager, and touches only the views whose mask was hit. Clicks go through one
 * ClickDispatcher per view, whose source id comes back to onClick and is forwarded with the view
 * to the current handler.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.sound.QuavoniaHelper;

import com.utils.CircularImageView;
import com.utils.MagicTextView;
import com.utils.PreferenceManager;

import model.CardGameState;
import model.ClickAction;
import model.PreferenceViewModel;
import listener.ClickDispatcher;

public class SettingsBindingImpl extends SettingsBinding implements ClickDispatcher.ClickCallback {
  public static final SparseIntArray viewIndexes = new SparseIntArray();

  static {
    // version and signInEmail have no binding expression, so mapBindings finds them by id and
    // places them in slots 18 and 19, after the bound views in slots 0 to 17.
    viewIndexes.put(com.selnozo.quavonia.R.id.version, 18);
    viewIndexes.put(com.selnozo.quavonia.R.id.signInEmail, 19);
  }

  // 0x1: settings, 0x2: profile, 0x4: handler, 0x8/0x10: settings fields,
  // 0x20/0x40: profile fields, 0x80: rebind everything
  public long dirtyFlags = -1L;

  /**
   * One listener per clickable view, built in the constructor and attached in executeBindings only
   * on a full bind.
   */
  public final View.OnClickListener soloWhistButtonListener;
  public final View.OnClickListener privateTableButtonListener;
  public final View.OnClickListener playNowButtonListener;
  public final View.OnClickListener leaderboardButtonListener;
  public final View.OnClickListener rateUsButtonListener;
  public final View.OnClickListener notifyCheckListener;
  public final View.OnClickListener avatarClickListener;
  public final View.OnClickListener storeButtonListener;
  public final View.OnClickListener soloBidWhistButtonListener;
  public final View.OnClickListener quavoniaButtonListener;
  public final View.OnClickListener shareButtonListener;
  public final View.OnClickListener feedbackButtonListener;
  public final View.OnClickListener miniGamesButtonListener;
  public final View.OnClickListener soundCheckListener;
  public final View.OnClickListener userNameClickListener;
  public final View.OnClickListener profileButtonListener;

  public SettingsBindingImpl(DataBindingComponent bindingComponent, View root)
   {
    // 20 is the size of the bindings array, one slot for each of the indexes 0 to 19 used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, viewIndexes));
  }
  private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 2 covers the two observable slots: 0 for settings and 1 for profile. Each
    // bindings index must line up with the parameter order of the SettingsBinding constructor, for
    // example index 10 for feedbackButton and 19 for signInEmail.
    super(bindingComponent, root, 2
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[10]
        , (ImageView) bindings[11]
        , (ImageView) bindings[9]
        , (CheckBox) bindings[7]
        , (ImageView) bindings[13]
        , (ImageView) bindings[15]
        , (ImageView) bindings[3]
        , (CircularImageView) bindings[4]
        , (ImageView) bindings[8]
        , (ImageView) bindings[12]
        , (TextView) bindings[19]
        , (ImageView) bindings[16]
        , (ImageView) bindings[17]
        , (CheckBox) bindings[6]
        , (ImageView) bindings[1]
        , (MagicTextView) bindings[2]
        , (MagicTextView) bindings[5]
        , (MagicTextView) bindings[18]
        , (ImageView) bindings[14]
        );
    this.rootLayout.setTag(null);
    this.feedbackButton.setTag(null);
    this.leaderboardButton.setTag(null);
    this.miniGamesButton.setTag(null);
    this.checkSound.setTag(null);
    this.playNowButton.setTag(null);
    this.privateTableButton.setTag(null);
    this.profileButton.setTag(null);
    this.avatar.setTag(null);
    this.rateUsButton.setTag(null);
    this.shareButton.setTag(null);
    this.soloBidWhistButton.setTag(null);
    this.soloWhistButton.setTag(null);
    this.checkNotify.setTag(null);
    this.storeButton.setTag(null);
    this.storeAmountText.setTag(null);
    this.userNameText.setTag(null);
    this.quavoniaButton.setTag(null);
    // Lets the library return this instance when asked for the binding of the root view.
    root.setTag(com.selnozo.quavonia.R.id.dataBinding, this);
    // Every listener has its own source id from 1 to 16. onClick switches on this id, so new
    // ids must not clash with existing ones.
    soloWhistButtonListener = new ClickDispatcher(this, 16);
    privateTableButtonListener = new ClickDispatcher(this, 14);
    playNowButtonListener = new ClickDispatcher(this, 12);
    leaderboardButtonListener = new ClickDispatcher(this, 10);
    rateUsButtonListener = new ClickDispatcher(this, 7);
    notifyCheckListener = new ClickDispatcher(this, 5);
    avatarClickListener = new ClickDispatcher(this, 3);
    storeButtonListener = new ClickDispatcher(this, 1);
    soloBidWhistButtonListener = new ClickDispatcher(this, 15);
    quavoniaButtonListener = new ClickDispatcher(this, 13);
    shareButtonListener = new ClickDispatcher(this, 11);
    feedbackButtonListener = new ClickDispatcher(this, 9);
    miniGamesButtonListener = new ClickDispatcher(this, 8);
    soundCheckListener = new ClickDispatcher(this, 6);
    userNameClickListener = new ClickDispatcher(this, 4);
    profileButtonListener = new ClickDispatcher(this, 2);
    synchronized(this) {
      // Bit 0x80 alone is enough for the first pass. Every mask tested in executeBindings contains
      // 0x80, so that pass attaches all listeners and fills every check box and text.
      dirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any bit left set counts as pending; from construction until the first executeBindings the
    // value is 0x80.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration. Returning true makes the library
    // schedule a rebind, and false means the change is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeSettings((CardGameState) object, fieldId);
      case 1 :
        return onChangeProfile((PreferenceViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 means the whole object changed and sets the broad settings bit. Field id 4 sets
   * 0x8, which reaches only the store amount text through mask 0x89. Field id 9 sets 0x10, which
   * reaches only the user name text through 0x91. Any other id returns false and causes no rebind.
   */
  private boolean onChangeSettings(CardGameState Settings, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 4) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 9) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  /**
   * The profile follows the same scheme. Id 0 sets 0x2, id 21 sets 0x20 for the notification box
   * (mask 0xa2) and id 10 sets 0x40 for the sound box (mask 0xc2).
   */
  private boolean onChangeProfile(PreferenceViewModel Profile, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 21) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 10) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setSettings(CardGameState settings) {
    // updateRegistration moves the change listener from the previous settings object to this one,
    // so later field changes arrive in onFieldChange as slot 0; passing null just drops the
    // registration.
    updateRegistration(0, settings);
    this.mSettings = settings;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // 6 is the same id that setVariable maps to setSettings.
    notifyPropertyChanged(6);
    requestRebind();
  }

  @Override
  public void setHandler(ClickAction handler) {
    // The handler is not registered for changes, and no mask in executeBindings includes 0x4, so
    // setting it changes no view; onClick reads mHandler afresh on every click.
    this.mHandler = handler;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(11);
    requestRebind();
  }

  @Override
  public void setProfile(PreferenceViewModel profile) {
    // Registers the profile in slot 1 so its changes reach onChangeProfile.
    updateRegistration(1, profile);
    this.mProfile = profile;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(20);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the bits under the lock means a change that arrives while views are being
    // written sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CardGameState settings = mSettings;
    PreferenceViewModel profile = mProfile;
    java.lang.String formattedChips = null;
    java.lang.String userName;
    // 0x99 is the union of the two text masks: 0x91 for the user name text and 0x89 for the store amount
    // text. Either one being dirty enters this branch.
    if ((dirtyFlags & 0x99L) != 0) {
      // The name comes from PreferenceManager, not from settings; settings only has to be
      // non-null. For example, flags 0x8 hit 0x99 but miss 0x91, so userName stays null. The later
      // 0x91 check then skips the name text, so the shown name is left untouched.
      userName = (dirtyFlags & 0x91L) != 0 && settings != null ? PreferenceManager.getUserName() : null;
      if ((dirtyFlags & 0x89L) != 0 && settings != null) {
        // storeAmountText shows the chip count formatted by QuavoniaHelper. If settings is null it stays
        // null.
        formattedChips = QuavoniaHelper.formatCoins(PreferenceManager.getChips());
      }
    } else {
      userName = null;
    }
    // Stays false when profile is null or the sound mask is missed. With flags 0x2 and a null
    // profile, the sound box is therefore set unchecked.
    boolean profileIsSoundInteractionCheckboxActive = false;
    boolean profileIsNotificationInteractionCheckboxActive;
    if ((dirtyFlags & 0xe2L) != 0) {
      // For example, flags 0x20 pass 0xe2 and 0xa2, so the push setting is read while the sound
      // value stays false. The sound box is then skipped because 0x20 misses 0xc2. With profile
      // null, both values are false.
      if ((dirtyFlags & 0xa2L) != 0 && profile != null) {
        profileIsNotificationInteractionCheckboxActive = PreferenceManager.isPushNotifications();
      } else {
        profileIsNotificationInteractionCheckboxActive = false;
      }
      if ((dirtyFlags & 0xc2L) != 0 && profile != null) {
        profileIsSoundInteractionCheckboxActive = PreferenceManager.isSoundOn();
      }
    } else {
      profileIsNotificationInteractionCheckboxActive = false;
    }
    // Listeners are attached only on a full bind; the listener objects are final, so later passes
    // never need to reattach them.
    if ((dirtyFlags & 0x80L) != 0) {
      this.feedbackButton.setOnClickListener(this.feedbackButtonListener);
      this.leaderboardButton.setOnClickListener(this.leaderboardButtonListener);
      this.miniGamesButton.setOnClickListener(this.miniGamesButtonListener);
      this.checkSound.setOnClickListener(this.soundCheckListener);
      this.playNowButton.setOnClickListener(this.playNowButtonListener);
      this.privateTableButton.setOnClickListener(this.privateTableButtonListener);
      this.profileButton.setOnClickListener(this.profileButtonListener);
      this.avatar.setOnClickListener(this.avatarClickListener);
      this.rateUsButton.setOnClickListener(this.rateUsButtonListener);
      this.shareButton.setOnClickListener(this.shareButtonListener);
      this.soloBidWhistButton.setOnClickListener(this.soloBidWhistButtonListener);
      this.soloWhistButton.setOnClickListener(this.soloWhistButtonListener);
      this.checkNotify.setOnClickListener(this.notifyCheckListener);
      this.storeButton.setOnClickListener(this.storeButtonListener);
      this.userNameText.setOnClickListener(this.userNameClickListener);
      this.quavoniaButton.setOnClickListener(this.quavoniaButtonListener);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
      CompoundButton soundButton = this.checkSound;
      // Comparing first keeps an unchanged preference from calling setChecked on the box.
      if (soundButton.isChecked() != profileIsSoundInteractionCheckboxActive) {
        soundButton.setChecked(profileIsSoundInteractionCheckboxActive);
      }
    }
    if ((dirtyFlags & 0xa2L) != 0) {
      CompoundButton notifyButton = this.checkNotify;
      if (notifyButton.isChecked() != profileIsNotificationInteractionCheckboxActive) {
        notifyButton.setChecked(profileIsNotificationInteractionCheckboxActive);
      }
    }
    // The profile bits never reach this text or the user name text. Those two depend only on the
    // settings bits and the full-bind bit.
    if ((dirtyFlags & 0x89L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeAmountText, formattedChips);
    }
    if ((dirtyFlags & 0x91L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, userName);
    }
  }

  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    switch (sourceId) {
      case 1: {
        // localize variables for thread safety
        ClickAction handler = mHandler;
        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onClickAction(callbackArg_0);
        }
        break;
      }
      case 2: {
        ClickAction handler = mHandler;
        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onClickAction(callbackArg_0);
        }
        break;
      }
      case 3: {
        ClickAction handler = mHandler;
        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onClickAction(callbackArg_0);
        }
        break;
      }
      case 4: {
        ClickAction handler = mHandler;
        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onClickAction(callbackArg_0);
        }
        break;
      }
      case 5: {
        ClickAction handler = mHandler;
        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onClickAction(callbackArg_0);
        }
        break;
      }
      case 6: {
        ClickAction handler = mHandler;
        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onClickAction(callbackArg_0);
        }
        break;
      }
      case 7: {
        ClickAction handler = mHandler;
        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onClickAction(callbackArg_0);
        }
        break;
      }
      case 8: {
        ClickAction handler = mHandler;
        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onClickAction(callbackArg_0);
        }
        break;
      }
      case 9: {
        ClickAction handler = mHandler;
        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onClickAction(callbackArg_0);
        }
        break;
      }
      case 10: {
        ClickAction handler = mHandler;
        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onClickAction(callbackArg_0);
        }
        break;
      }
      case 11: {
        ClickAction handler = mHandler;
        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onClickAction(callbackArg_0);
        }
        break;
      }
      case 12: {
        ClickAction handler = mHandler;
        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onClickAction(callbackArg_0);
        }
        break;
      }
      case 13: {
        ClickAction handler = mHandler;
        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onClickAction(callbackArg_0);
        }
        break;
      }
      case 14: {
        ClickAction handler = mHandler;
        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onClickAction(callbackArg_0);
        }
        break;
      }
      case 15: {
        ClickAction handler = mHandler;
        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onClickAction(callbackArg_0);
        }
        break;
      }
      case 16: {
        ClickAction handler = mHandler;
        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onClickAction(callbackArg_0);
        }
        break;
      }
      default:
        break;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == 6) {
      setSettings((CardGameState) variable);
    } else if (variableId == 11) {
      setHandler((ClickAction) variable);
    } else if (variableId == 20) {
      setProfile((PreferenceViewModel) variable);
    } else {
      return false;
    }
    return true;
  }
}
