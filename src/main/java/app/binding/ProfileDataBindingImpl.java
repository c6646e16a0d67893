/*
 * Concrete profile-screen binding: it pulls the layout's views into the base class fields, records
 * what changed as bits in dirtyFlags, and in executeBindings writes only the view groups whose
 * bits are set. The setters and the observable-field callback OR bits into the mask under the
 * object lock and ask for a rebind; executeBindings takes and clears the mask, then recomputes
 * each group. Statistics, the uid, the name and the chip count are read from PreferenceManager.
 * The edit state's editing flag decides which name control shows, and the edit state receives the
 * text typed into the name field.
 */
package app.binding;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import adapters.TextChangeWatcher;
import app.sound.QuavoniaHelper;
import com.selnozo.quavonia.R;
import com.utils.CircularImageView;
import com.utils.MagicTextView;
import com.utils.PreferenceManager;

import listeners.ClickHandler;
import model.CardGameState;
import model.UserProfile;

public class ProfileDataBindingImpl extends ProfileDataBinding implements ClickHandler.ClickListener {
    /**
     * Maps layout ids to slots 12 to 21 of the bindings array; slots 0 to 11 are found through the
     * views' binding tags instead.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();

    static {
        idToIndex.put(R.id.close, 12);
        idToIndex.put(R.id.title, 13);
        idToIndex.put(R.id.userprofilepic, 14);
        idToIndex.put(R.id.changeprofilebtn, 15);
        idToIndex.put(R.id.bidwhisttitletxt, 16);
        idToIndex.put(R.id.whisttitletxt, 17);
        idToIndex.put(R.id.bidwhistgametxt, 18);
        idToIndex.put(R.id.bidwhistwin, 19);
        idToIndex.put(R.id.bidwhistboston, 20);
        idToIndex.put(R.id.chipsicon, 21);
    }

    /**
     * Change bits, read and written only under synchronized(this): 0x1 user, 0x2 edit state
     * replaced or its field id 0, 0x4, 0x8 and 0x10 edit state field ids 7, 9 and 4, and 0x20 full
     * rebind. Any non-zero value means a rebind is pending.
     */
    public long dirtyFlags = -1L;

    /**
     * Created once in the constructor and reused; each full rebind wraps this same listener in a
     * new watcher.
     */
    public final BindingAdapters.TextChangeListener nameTextChangeListener;

    public ProfileDataBindingImpl(DataBindingComponent component, View root) {
        // mapBindings fills a 22-slot array, indices 0 to 21, from the root's tagged views and the
        // id table above.
        this(component, root, ViewDataBinding.mapBindings(component, root, 22, null, idToIndex));
    }

    private ProfileDataBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots are handed over in the base constructor's parameter order, not slot order; for
        // example slot 20 goes first as bidQuavoniaBoston and slot 0, the root layout, comes
        // thirteenth.
        super(component, root, 2, (MagicTextView) bindings[20], (MagicTextView) bindings[6],
                (MagicTextView) bindings[4], (MagicTextView) bindings[18], (MagicTextView) bindings[16],
                (MagicTextView) bindings[19], (MagicTextView) bindings[5], (MagicTextView) bindings[15],
                (ImageView) bindings[21], (ImageView) bindings[12], (MagicTextView) bindings[3],
                (EditText) bindings[2], (ConstraintLayout) bindings[0], (MagicTextView) bindings[1],
                (MagicTextView) bindings[13], (TextView) bindings[11], (MagicTextView) bindings[10],
                (CircularImageView) bindings[14], (MagicTextView) bindings[9], (MagicTextView) bindings[7],
                (MagicTextView) bindings[17], (MagicTextView) bindings[8]);
        // Clears the binding tags mapBindings used to find these views.
        this.bidQuavoniaWinsStat.setTag(null);
        this.bidQuavoniaPlayedStat.setTag(null);
        this.bidQuavoniaPointsStat.setTag(null);
        this.editNameButton.setTag(null);
        this.nameEditText.setTag(null);
        this.rootLayout.setTag(null);
        this.nameLabel.setTag(null);
        this.uidText.setTag(null);
        this.chipsText.setTag(null);
        this.quavoniaWinsStat.setTag(null);
        this.quavoniaPlayedStat.setTag(null);
        this.quavoniaPointsStat.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so the data binding library can
        // find the binding from the view.
        root.setTag(R.id.dataBinding, this);
        // The handler is given this binding, whose onTextChanged below copies the typed text, and
        // the number 1.
        this.nameTextChangeListener = new ClickHandler(this, 1);
        synchronized (this) {
            // Only 0x20 is set, meaning "initial bind". Every branch mask in executeBindings() includes 0x20, so
            // the first pass computes and writes everything.
            this.dirtyFlags = 32L;
        }
        // Schedules the first executeBindings, which, with only the full-rebind bit set, writes
        // every view group.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the mask in one locked step means bits set by a setter while this
        // pass runs stay in the field for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The variables are read once so the whole pass works on one consistent pair even if a
        // setter runs meanwhile.
        UserProfile user = this.user;
        CardGameState editState = this.editState;
        long dirtyFlags1 = dirtyFlags & 0x21L;
        String uidString;
        String bidQuavoniaWinsString;
        String quavoniaPlayedString;
        String bidQuavoniaPointsString;
        String quavoniaWinsString;
        String bidQuavoniaPlayedString;
        String quavoniaPointsString;
        int uidVisibility;
        if (dirtyFlags1 != 0L) {
            if (user != null) {
                // The user object is only checked for null; every number shown here comes from
                // PreferenceManager.
                SharedPreferences prefs = PreferenceManager.preferences;
                uidString = "";
                // With a stored unique_id such as abc the text becomes "UID :- abc"; with none it
                // stays empty and the uid view is hidden.
                if (prefs.getString("unique_id", "").length() > 0) {
                    uidString = new StringBuilder("UID :- ")
                            .append(PreferenceManager.preferences.getString("unique_id", "")).toString();
                }
                bidQuavoniaWinsString = String.valueOf(PreferenceManager.getBidQuavoniaWins());
                quavoniaPlayedString = String.valueOf(PreferenceManager.preferences.getInt("QUAVONIA_PLAYED", 0));
                bidQuavoniaPointsString = String.valueOf(PreferenceManager.getBidQuavoniaSweeps());
                quavoniaWinsString = String.valueOf(PreferenceManager.getQuavoniaWins());
                bidQuavoniaPlayedString = String.valueOf(PreferenceManager.preferences.getInt("BIDWHIST_PLAYED", 0));
                quavoniaPointsString = String.valueOf(PreferenceManager.getQuavoniaSweeps());
            } else {
                // A null user blanks every statistic and leaves uidString null, which
                // TextUtils.isEmpty also treats as empty, so the uid view is hidden.
                bidQuavoniaWinsString = null;
                bidQuavoniaPlayedString = null;
                quavoniaPointsString = null;
                quavoniaPlayedString = null;
                uidString = null;
                bidQuavoniaPointsString = null;
                quavoniaWinsString = null;
            }
            boolean uidEmpty = TextUtils.isEmpty(uidString);
            if (dirtyFlags1 != 0L) {
                dirtyFlags |= uidEmpty ? 128L : 64L;
            }
            // the uid line is GONE when there is no id
            uidVisibility = uidEmpty ? View.GONE : View.VISIBLE;
        } else {
            // These placeholders never reach the views, because the writes below use the same 0x21
            // mask that skipped this branch.
            bidQuavoniaWinsString = null;
            bidQuavoniaPlayedString = null;
            quavoniaPointsString = null;
            uidVisibility = 0;
            quavoniaWinsString = null;
            quavoniaPlayedString = null;
            uidString = null;
            bidQuavoniaPointsString = null;
        }
        String editButtonText;
        int nameEditVisibility;
        int nameLabelVisibility;
        String userName;
        String chipsString;
        // 0x3e covers every edit state bit and the full rebind bit; without any of them the name
        // controls and chips text are left alone.
        if ((dirtyFlags & 0x3eL) != 0L) {
            // Chips text is recomputed for bits 0x2, 0x10 or 0x20, and becomes null when there is
            // no edit state.
            if ((dirtyFlags & 0x32L) != 0L && editState != null) {
                chipsString = QuavoniaHelper.formatCoins(PreferenceManager.getChips());
            } else {
                chipsString = null;
            }
            // 0x26 selects the name controls: edit state replaced, its field id 7 changed, or a
            // full rebind.
            long dirtyFlags3 = dirtyFlags & 0x26L;
            if (dirtyFlags3 != 0L) {
                boolean isEditing;
                // A null edit state counts as not editing, so the button reads "Edit Name" and the
                // label shows.
                if (editState != null) {
                    isEditing = editState.editing;
                } else {
                    isEditing = false;
                }
                if (dirtyFlags3 != 0L) {
                    long branchFlags;
                    long lastBranchFlag;
                    if (isEditing) {
                        branchFlags = dirtyFlags | 0x200L | 0x800L;
                        lastBranchFlag = 8192L;
                    } else {
                        branchFlags = dirtyFlags | 0x100L | 0x400L;
                        lastBranchFlag = 4096L;
                    }
                    dirtyFlags = branchFlags | lastBranchFlag;
                }
                editButtonText = isEditing ? "Save" : "Edit Name";
                // while editing the edit field is shown and the label is INVISIBLE, otherwise the reverse
                nameEditVisibility = isEditing ? View.VISIBLE : View.INVISIBLE;
                nameLabelVisibility = isEditing ? View.INVISIBLE : View.VISIBLE;
            } else {
                nameLabelVisibility = 0;
                nameEditVisibility = 0;
                editButtonText = null;
            }
            // For 0x2a (edit state replaced, its field id 9, or a full rebind) the same stored
            // user name is copied into both the field and the label; with no edit state both get
            // null.
            if ((dirtyFlags & 0x2aL) != 0L && editState != null) {
                userName = PreferenceManager.getUserName();
            } else {
                userName = null;
            }
        } else {
            editButtonText = null;
            nameEditVisibility = 0;
            nameLabelVisibility = 0;
            userName = null;
            chipsString = null;
        }
        // Each write block below tests the same mask that computed its values, so a view is only
        // touched when its value was recomputed in this pass.
        if ((dirtyFlags & 0x21L) != 0L) {
            BindingAdapters.setText(this.bidQuavoniaWinsStat, bidQuavoniaWinsString);
            BindingAdapters.setText(this.bidQuavoniaPlayedStat, bidQuavoniaPlayedString);
            BindingAdapters.setText(this.bidQuavoniaPointsStat, bidQuavoniaPointsString);
            BindingAdapters.setText(this.uidText, uidString);
            this.uidText.setVisibility(uidVisibility);
            BindingAdapters.setText(this.quavoniaWinsStat, quavoniaWinsString);
            BindingAdapters.setText(this.quavoniaPlayedStat, quavoniaPlayedString);
            BindingAdapters.setText(this.quavoniaPointsStat, quavoniaPointsString);
        }
        if ((dirtyFlags & 0x26L) != 0L) {
            BindingAdapters.setText(this.editNameButton, editButtonText);
            this.nameEditText.setVisibility(nameEditVisibility);
            this.nameLabel.setVisibility(nameLabelVisibility);
        }
        if ((dirtyFlags & 0x2aL) != 0L) {
            BindingAdapters.setText(this.nameEditText, userName);
            BindingAdapters.setText(this.nameLabel, userName);
        }
        // Runs only on a full rebind. The watcher is kept in the view's tag so the next full pass
        // can remove it before adding a new one; without that removal each rebind would add
        // another watcher and every keystroke would reach the listener several times.
        if ((dirtyFlags & 0x20L) != 0L) {
            // swap the text watcher stored in the view's tag for a new one
            EditText nameEditText = this.nameEditText;
            BindingAdapters.TextChangeListener listener = this.nameTextChangeListener;
            TextChangeWatcher newWatcher;
            if (listener == null) {
                newWatcher = null;
            } else {
                newWatcher = new TextChangeWatcher(null, null, null, listener);
            }
            Object oldTag = nameEditText.getTag(R.id.textWatcher);
            nameEditText.setTag(R.id.textWatcher, newWatcher);
            TextWatcher oldWatcher = (TextWatcher) oldTag;
            if (oldWatcher != null) {
                nameEditText.removeTextChangedListener(oldWatcher);
            }
            if (newWatcher != null) {
                nameEditText.addTextChangedListener(newWatcher);
            }
        }
        // Example: field id 4 changing sets only 0x10, which reaches this write and no other.
        if ((dirtyFlags & 0x32L) != 0L) {
            BindingAdapters.setText(this.chipsText, chipsString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    // local field 0 is the user, 1 is the edit state
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: the edit state's field id 9 changing sets 0x8, so the next pass only re-reads
        // the user name. Returning false for any other id tells the library nothing was marked.
        switch (localFieldId) {
            case 0: {
                UserProfile user = (UserProfile) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                CardGameState editState = (CardGameState) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                if (fieldId == 7) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                    return true;
                }
                if (fieldId == 9) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }
                    return true;
                }
                if (fieldId == 4) {
                    synchronized (this) {
                        this.dirtyFlags |= 16L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public void setEditState(CardGameState EditState) {
        // Moves observable slot 1 to the new edit state, so field changes on it arrive in
        // onFieldChange with localFieldId 1.
        updateRegistration(1, EditState);
        this.editState = EditState;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        // Property id 6 is the same id setVariable maps to this setter.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setUser(UserProfile User) {
        updateRegistration(0, User);
        this.user = User;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask instead of ORing, which still refreshes everything because every
            // write block's mask contains 0x20.
            this.dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Generic entry point: 6 and 15 go to the typed setters, and any other id reports false
        // without touching the flags.
        if (variableId == 6) {
            setEditState((CardGameState) variable);
        } else if (variableId == 15) {
            setUser((UserProfile) variable);
        } else {
            return false;
        }
        return true;
    }

    // the typed name goes into the edit state, where Profile reads it on save
    @Override
    public final void onTextChanged(int sourceId, CharSequence s, int start, int before, int count) {
        // Does nothing while no edit state is bound; the source id is not checked.
        CardGameState editState = this.editState;
        if (editState != null) {
            editState.name = s.toString();
        }
    }
}
