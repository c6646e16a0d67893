/*
 * Fills the profile card from a UserState. setUser stores the user, sets bit 0x2 and asks for a
 * rebind, while the constructor starts with 0x4 so the first pass binds everything.
 * executeBindings takes and clears the flags. When 0x2 or 0x4 is set, it pushes total, avatar
 * resource, bonus and name into the avatar and the three text views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.sound.QuavoniaHelper;

import com.utils.CircularImageView;
import com.utils.MagicTextView;

import model.CardGameState;
import model.UserState;

public class ProfileBindingImpl extends ProfileBinding {
  public static final SparseIntArray viewIndexes = new SparseIntArray();

  static {
    // The frame has no binding expression, so mapBindings finds it by id and puts it in slot 5,
    // after the bound views in slots 0 to 4.
    viewIndexes.put(com.selnozo.quavonia.R.id.frm, 5);
  }

  // 0x1: observed field 0, 0x2: user, 0x4: rebind everything
  public long dirtyFlags = -1L;

  public ProfileBindingImpl(DataBindingComponent bindingComponent, View root)
   {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIndexes));
  }
  private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count 1 gives one observable slot, which onFieldChange handles as id 0.
    super(bindingComponent, root, 1
        , (View) bindings[5]
        , (CircularImageView) bindings[1]
        , (MagicTextView) bindings[3]
        , (MagicTextView) bindings[2]
        , (MagicTextView) bindings[4]
        );
    this.avatar.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.coinsWonText.setTag(null);
    this.playerNameText.setTag(null);
    this.scoreText.setTag(null);
    // Tagging the root with this binding lets the library return this instance when asked for the
    // binding of that view.
    root.setTag(com.selnozo.quavonia.R.id.dataBinding, this);
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeUserProfileState((CardGameState) object, fieldId);
    }
    return false;
  }
  private boolean onChangeUserProfileState(CardGameState UserProfileState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setUser(UserState user) {
    this.mUser = user;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    // 24 is the same variable id that setVariable routes here.
    notifyPropertyChanged(24);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    UserState user = mUser;
    java.lang.String stringValueOfUserTotal = null;
    java.lang.String userBonusText = null;
    int userTotal = 0;
    int userAvatar = 0;
    java.lang.String userName = null;
    long userBonus = 0;

    // 0x6 joins the user bit and the full-bind bit. After setUser alone the flags are 0x2, so the
    // views refresh. A field change alone gives 0x1, and 0x1 & 0x6 is 0, so nothing is rewritten.
    if ((dirtyFlags & 0x6L) != 0) {
      // A null user falls back to total 0, avatar resource 0, bonus 0 and a null name, so the
      // score text reads "0".
      userTotal = (user != null) ? user.total : 0;
      userAvatar = (user != null) ? user.avatarRes : 0;
      userBonus = (user != null) ? user.bonus : 0;
      userName = (user != null) ? user.name : null;

      stringValueOfUserTotal = String.valueOf(userTotal);
      userBonusText = QuavoniaHelper.formatCoins(userBonus);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.avatar.setImageResource(userAvatar);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coinsWonText, userBonusText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerNameText, userName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, stringValueOfUserTotal);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == 24) {
      setUser((UserState) variable);
    } else {
      return false;
    }
    return true;
  }
}
