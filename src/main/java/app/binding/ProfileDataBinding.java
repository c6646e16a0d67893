/*
 * Declares the profile screen's binding: the view references a generated subclass passes in, and
 * two bindable variables, the user profile and the card game edit state. The statistic, name, uid,
 * chips and image views are public final fields fixed at construction. The user and edit state are
 * plain public fields; in ProfileDataBindingImpl the abstract setters write them and then request
 * a rebind, so assigning a field directly does not refresh the views.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.utils.CircularImageView;
import com.utils.MagicTextView;

import model.CardGameState;
import model.UserProfile;

public abstract class ProfileDataBinding extends ViewDataBinding {
    public UserProfile user;
    public CardGameState editState;
    public final MagicTextView bidQuavoniaWinsStat;
    public final MagicTextView bidQuavoniaPlayedStat;
    public final MagicTextView bidQuavoniaPointsStat;
    public final MagicTextView changeProfileButton;
    public final MagicTextView editNameButton;
    public final EditText nameEditText;
    public final ConstraintLayout rootLayout;
    public final MagicTextView nameLabel;
    public final TextView uidText;
    public final MagicTextView chipsText;
    public final CircularImageView profileImage;
    public final MagicTextView quavoniaWinsStat;
    public final MagicTextView quavoniaPlayedStat;
    public final MagicTextView quavoniaPointsStat;

    /**
     * The parameters are positional, so a caller must pass views in exactly this order. Eight of
     * them (bidQuavoniaBoston, bidQuavoniaGameText, bidQuavoniaTitleText, bidQuavoniaWin,
     * chipsicon, close, title, quavoniaTitleText) are accepted but never stored, and
     * userprofilepic is stored as profileImage.
     */
    public ProfileDataBinding(Object bindingComponent, View root, int localFieldCount
        , MagicTextView bidQuavoniaBoston, MagicTextView bidQuavoniaWinsStat, MagicTextView bidQuavoniaPlayedStat
        , MagicTextView bidQuavoniaGameText, MagicTextView bidQuavoniaTitleText, MagicTextView bidQuavoniaWin
        , MagicTextView bidQuavoniaPointsStat, MagicTextView changeProfileButton, ImageView chipsicon
        , ImageView close, MagicTextView editNameButton, EditText nameEditText
        , ConstraintLayout rootLayout, MagicTextView nameLabel, MagicTextView title
        , TextView uidText, MagicTextView chipsText, CircularImageView userprofilepic
        , MagicTextView quavoniaWinsStat, MagicTextView quavoniaPlayedStat, MagicTextView quavoniaTitleText
        , MagicTextView quavoniaPointsStat
    ) {
        // localFieldCount sets how many observable slots ViewDataBinding reserves;
        // ProfileDataBindingImpl passes 2, one for the user and one for the edit state.
        super(bindingComponent, root, localFieldCount);
        this.bidQuavoniaWinsStat = bidQuavoniaWinsStat;
        this.bidQuavoniaPlayedStat = bidQuavoniaPlayedStat;
        this.bidQuavoniaPointsStat = bidQuavoniaPointsStat;
        this.changeProfileButton = changeProfileButton;
        this.editNameButton = editNameButton;
        this.nameEditText = nameEditText;
        this.rootLayout = rootLayout;
        this.nameLabel = nameLabel;
        this.uidText = uidText;
        this.chipsText = chipsText;
        this.profileImage = userprofilepic;
        this.quavoniaWinsStat = quavoniaWinsStat;
        this.quavoniaPlayedStat = quavoniaPlayedStat;
        this.quavoniaPointsStat = quavoniaPointsStat;
    }

    public abstract void setEditState(CardGameState editState);

    public abstract void setUser(UserProfile user);
}
