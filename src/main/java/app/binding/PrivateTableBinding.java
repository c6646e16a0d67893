/*
 * Binds a ModeViewModel to the private-table form and routes its clicks and radio-group changes to
 * handlers supplied from outside. Setters and onChangeModel only set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits and updates only the views
 * whose masks they hit: the bet text, the enabled state and alpha of four point radios, and the
 * texts of all five point radios, picked from bidValues or quavoniaValues by the model's mode.
 * Four listener objects are built once in the constructor and attached only on a full rebind; they
 * call back into onClick and onCheckedChanged.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnozo.quavonia.R;
import com.utils.MagicTextView;

import adapters.JavaDataBinder;
import callback.CheckedListenerImpl;
import listener.ClickDispatcher;
import model.ClickAction;
import model.ModeViewModel;

public class PrivateTableBinding extends PrivateTableBindingBase implements ClickDispatcher.ClickCallback, CheckedListenerImpl.CheckedCallback {

    /**
     * Shared by every instance. It maps the view ids for slots 11 to 17 so that mapBindings can
     * place those views.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    /**
     * Bit map of pending work: 0x1 is a new model or a change of all its properties, and 0x2 is
     * the click handler. 0x4 is the checked listener; 0x8, 0x10, 0x20 and 0x40 are model property
     * ids 19, 22, 13 and 1; and 0x80 is a full rebind. Higher bits are set only on a local copy
     * inside executeBindings. Access is under synchronized (this).
     */
    public long mDirtyFlags = -1;
    /**
     * Final and created once, so each full rebind reattaches the same listener objects.
     */
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback4;
    public final RadioGroup.OnCheckedChangeListener mCallback3;
    public final RadioGroup.OnCheckedChangeListener mCallback2;

    static {
        sViewIds.put(R.id.title, 11);
        sViewIds.put(R.id.mode, 12);
        sViewIds.put(R.id.modebidbhistinprivatatable, 13);
        sViewIds.put(R.id.modewhistinprivatatable, 14);
        sViewIds.put(R.id.tablepoint, 15);
        sViewIds.put(R.id.bettext, 16);
        sViewIds.put(R.id.seekbar, 17);
    }

    public PrivateTableBinding(DataBindingComponent component, View root) {
        // The array has 18 slots: slot 0 is the root ConstraintLayout, and slots 11 to 17 come
        // from sViewIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 18, null, sViewIds));
    }

    // Hands the views mapped from the layout to the base binding.
    private PrivateTableBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Argument order must follow the base constructor. betValueText is slot 9 and createTableButton is slot
        // 10. Slot 12 goes in as modeLabel and is not kept.
        super(component, root, 1
                , (MagicTextView) bindings[16]
                , (MagicTextView) bindings[9]
                , (ImageView) bindings[1]
                , (MagicTextView) bindings[10]
                , (TextView) bindings[12]
                , (RadioButton) bindings[13]
                , (RadioButton) bindings[14]
                , (RadioButton) bindings[4]
                , (RadioButton) bindings[5]
                , (RadioButton) bindings[6]
                , (RadioButton) bindings[7]
                , (RadioButton) bindings[8]
                , (RadioGroup) bindings[2]
                , (RadioGroup) bindings[3]
                , (SeekBar) bindings[17]
                , (TextView) bindings[15]
                , (MagicTextView) bindings[11]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        betValueText.setTag(null);
        closeIcon.setTag(null);
        createTableButton.setTag(null);
        pointRadio4.setTag(null);
        pointRadio5.setTag(null);
        pointRadio6.setTag(null);
        pointRadio7.setTag(null);
        pointRadio8.setTag(null);
        modegroup.setTag(null);
        pointGroup.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The numbers 1 to 4 are source ids. onClick switches on 1 and 4. Ids 2 and 3 go to
        // onCheckedChanged.
        mCallback1 = new ClickDispatcher(this, 1);
        mCallback4 = new ClickDispatcher(this, 4);
        mCallback3 = new CheckedListenerImpl(this, 3);
        mCallback2 = new CheckedListenerImpl(this, 2);
        synchronized (this) {
            // 0x80 is in every mask that executeBindings tests, so the first pass attaches the
            // listeners and computes every value. With no model yet, that pass disables
            // pointRadio4, 5, 6 and 8 at alpha 0.4 and sets every text to null.
            mDirtyFlags = 128L;
        }
        requestRebind();

    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving during the pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The pass works on this local copy. A null model makes every derived value null or false.
        ModeViewModel model = mModel;
        float floatModeEqualsBid0400f = 0.0f;
        boolean modeEnabled;
        boolean modeEqualsBid;
        String textModelLabel;

        // 0xf9 covers every source bit except 0x2 and 0x4. For example, a change to property id 1
        // sets only 0x40: it passes this test, fails 0xb9 so the mode is not read, and passes
        // 0xc1, so only the bet text is refreshed.
        if ((dirtyFlags & 0xf9L) != 0) {
            if ((dirtyFlags & 0xb9L) != 0) {
                String modelMode;
                if (model != null) {
                    modelMode = model.mode;
                } else {
                    modelMode = null;
                }
                if (modelMode != null) {
                    // The comparison ignores case, so "BIDWHISTMODE" also enables bid mode. A
                    // null model or a null mode counts as not bid mode.
                    modeEnabled = modelMode.equalsIgnoreCase("bidwhistmode");
                } else {
                    modeEnabled = false;
                }
                // 0x89, made of bits 0x1, 0x8 and 0x80, is the mask for the enabled state and
                // alpha.
                if ((dirtyFlags & 0x89L) != 0) {
                    if (modeEnabled) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40000L;
                    }
                }
                // 0xb9 is the text mask. 0x10 and 0x20 are in it but not in 0x89, so property ids
                // 22 and 13 refresh the texts without touching enabled state or alpha.
                if ((dirtyFlags & 0xb9L) != 0) {
                    if (modeEnabled) {
                        // Bid mode sets 0x800, 0x2000, 0x8000, 0x20000 and 0x200000, the bid text
                        // bits. Any other mode sets the matching quavonia bits instead, so only one
                        // of the two arrays is read.
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                    }
                }
                // Kept separately because modeEnabled may be reset just below, while the texts
                // still need the mode result.
                modeEqualsBid = modeEnabled;
                if ((dirtyFlags & 0x89L) != 0) {
                    // Bid mode shows the radios fully opaque; any other mode fades them to 0.4.
                    floatModeEqualsBid0400f = modeEnabled ? 1.0f : 0.4f;
                } else {
                    // Without an enabled-state bit the enabled block later in the pass is skipped,
                    // so this reset reaches no view.
                    modeEnabled = false;
                }
            } else {
                modeEnabled = false;
                modeEqualsBid = false;
            }
            // 0xc1, made of bits 0x1, 0x40 and 0x80, is the bet mask. A null model gives a null
            // bet text.
            textModelLabel = (dirtyFlags & 0xc1L) != 0 && model != null ? model.bet : null;
        } else {
            textModelLabel = null;
            modeEnabled = false;
            modeEqualsBid = false;
            floatModeEqualsBid0400f = 0.0f;
        }

        String quavoniaText0;
        String quavoniaText1;
        String quavoniaText2;
        String quavoniaText3;
        String quavoniaText4;
        // Entered only when the mode is not bid, since only then are the quavonia bits set on the
        // local copy.
        if ((dirtyFlags & 0x115400L) != 0) {
            String[] modelQuavoniaValues;
            if (model != null) {
                modelQuavoniaValues = model.quavoniaValues;
            } else {
                modelQuavoniaValues = null;
            }
            // Each text is read through getFromArray with a fixed index, and only when its own mode bit is
            // set. Index 0 is taken from bit 0x100000.
            quavoniaText1 = (dirtyFlags & 0x400L) != 0 && modelQuavoniaValues != null ? ViewDataBinding.getFromArray(modelQuavoniaValues, 1) : null;
            quavoniaText2 = (dirtyFlags & 0x10000L) != 0 && modelQuavoniaValues != null ? ViewDataBinding.getFromArray(modelQuavoniaValues, 2) : null;
            quavoniaText3 = (dirtyFlags & 0x4000L) != 0 && modelQuavoniaValues != null ? ViewDataBinding.getFromArray(modelQuavoniaValues, 3) : null;
            quavoniaText0 = (dirtyFlags & 0x100000L) != 0 && modelQuavoniaValues != null ? ViewDataBinding.getFromArray(modelQuavoniaValues, 0) : null;
            quavoniaText4 = (dirtyFlags & 0x1000L) != 0 && modelQuavoniaValues != null ? ViewDataBinding.getFromArray(modelQuavoniaValues, 4) : null;
        } else {
            quavoniaText0 = null;
            quavoniaText1 = null;
            quavoniaText2 = null;
            quavoniaText3 = null;
            quavoniaText4 = null;
        }

        String bidText0;
        String bidText1;
        String bidText2;
        String bidText3;
        String bidText4;
        // 0x22a800 is the union of the five bid text bits set in bid mode. 0x115400 is the union
        // of the five quavonia text bits.
        if ((dirtyFlags & 0x22a800L) != 0) {
            // Entered only in bid mode. getFromArray returns null for an index past the array's
            // end, so a bidValues array of three entries leaves bidText3 and bidText4 null.
            String[] modelBidValues;
            if (model != null) {
                modelBidValues = model.bidValues;
            } else {
                modelBidValues = null;
            }
            bidText3 = (dirtyFlags & 0x8000L) != 0 && modelBidValues != null ? ViewDataBinding.getFromArray(modelBidValues, 3) : null;
            bidText0 = (dirtyFlags & 0x200000L) != 0 && modelBidValues != null ? ViewDataBinding.getFromArray(modelBidValues, 0) : null;
            bidText4 = (dirtyFlags & 0x2000L) != 0 && modelBidValues != null ? ViewDataBinding.getFromArray(modelBidValues, 4) : null;
            bidText1 = (dirtyFlags & 0x800L) != 0 && modelBidValues != null ? ViewDataBinding.getFromArray(modelBidValues, 1) : null;
            bidText2 = (dirtyFlags & 0x20000L) != 0 && modelBidValues != null ? ViewDataBinding.getFromArray(modelBidValues, 2) : null;
        } else {
            bidText0 = null;
            bidText1 = null;
            bidText2 = null;
            bidText3 = null;
            bidText4 = null;
        }

        // The same 0xb9 text mask. When only 0x40, 0x2 or 0x4 is set, no radio text is touched.
        long modeDirty = dirtyFlags & 0xb9L;
        String buttonText0;
        String buttonText1;
        String buttonText2;
        String buttonText3;
        String buttonText4;
        if (modeDirty != 0) {
            // bid quavonia mode shows the bid values, every other mode the quavonia values
            buttonText0 = modeEqualsBid ? bidText0 : quavoniaText0;
            buttonText1 = modeEqualsBid ? bidText1 : quavoniaText1;
            buttonText2 = modeEqualsBid ? bidText2 : quavoniaText2;
            buttonText3 = modeEqualsBid ? bidText3 : quavoniaText3;
            buttonText4 = modeEqualsBid ? bidText4 : quavoniaText4;
        } else {
            buttonText0 = null;
            buttonText1 = null;
            buttonText2 = null;
            buttonText3 = null;
            buttonText4 = null;
        }

        // Runs for a new model, for property id 1, or for a full rebind.
        if ((dirtyFlags & 0xc1L) != 0) {
            JavaDataBinder.setText(this.betValueText, textModelLabel);
        }
        // Only 0x80, from the constructor or invalidateAll, attaches listeners. mCallback2 goes to
        // the mode group and mCallback3 to the point group, matching their source ids.
        if ((dirtyFlags & 0x80L) != 0) {
            this.closeIcon.setOnClickListener(mCallback1);
            this.createTableButton.setOnClickListener(mCallback4);
            this.modegroup.setOnCheckedChangeListener(mCallback2);
            this.pointGroup.setOnCheckedChangeListener(mCallback3);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // setAlpha is applied only when getBuildSdkInt() is at least 11. On lower values the buttons change
            // only their enabled state.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.pointRadio4.setAlpha(floatModeEqualsBid0400f);
                this.pointRadio5.setAlpha(floatModeEqualsBid0400f);
                this.pointRadio6.setAlpha(floatModeEqualsBid0400f);
                this.pointRadio8.setAlpha(floatModeEqualsBid0400f);
            }
            // pointRadio7 is never enabled, disabled or faded here. Only its text follows the mode.
            this.pointRadio4.setEnabled(modeEnabled);
            this.pointRadio5.setEnabled(modeEnabled);
            this.pointRadio6.setEnabled(modeEnabled);
            this.pointRadio8.setEnabled(modeEnabled);
        }
        if (modeDirty != 0) {
            // Index i of the chosen array goes to pointRadio(4 + i), so in bid mode bidValues[3]
            // becomes the text of pointRadio7. A null text is passed on as it is.
            JavaDataBinder.setText(this.pointRadio4, buttonText0);
            JavaDataBinder.setText(this.pointRadio5, buttonText1);
            JavaDataBinder.setText(this.pointRadio6, buttonText2);
            JavaDataBinder.setText(this.pointRadio7, buttonText3);
            JavaDataBinder.setText(this.pointRadio8, buttonText4);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int variableId) {
        // Only local field 0, the model registered by setModel, is handled; other ids return
        // false.
        switch(localFieldId) {
            case 0: {
                return onChangeModel((ModeViewModel) object, variableId);
            }
        }
        return false;
    }

    /**
     * Each recognized id ORs in one bit and returns true. An unknown id returns false, so no
     * rebind is requested for it.
     */
    private boolean onChangeModel(ModeViewModel modeViewModel, int variableId) {
        // 0 stands for a change of every property
        if (variableId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (variableId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (variableId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (variableId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (variableId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setClickHandler(@Nullable ClickAction clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            // Bit 0x2 is never tested in executeBindings, so a new handler is read at the next click and not by
            // a rebind.
            mDirtyFlags |= 0x2L;
        }
        // Reports the change under id 12, the id setVariable routes to this setter.
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void setModel(@Nullable ModeViewModel model) {
        // Moves the property listener from the previous model to this one as local field 0, so its
        // later changes reach onFieldChange. A null model only removes the old registration.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized(this) {
            // 0x1 is in every value mask but is not the listener bit. A new model therefore
            // refreshes the bet text, the mode state and all five texts, but not the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public void setCheckedListener(@Nullable RadioGroup.OnCheckedChangeListener checkedListener) {
        this.mCheckedListener = checkedListener;
        synchronized(this) {
            // Bit 0x4 is never tested in executeBindings: the listener is read at each checked change.
            mDirtyFlags |= 0x4L;
        }
        // Id 16 matches the one setVariable uses for this setter.
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including 0x2 or 0x4, which executeBindings clears without
        // further work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Ids 1 (closeIcon) and 4 (createTableButton) both forward to the same handler with the clicked
        // view. Other ids are ignored.
        switch(sourceId) {
            case 1: {
                ClickAction clickHandler = mClickHandler;
                if(clickHandler != null) {
                    clickHandler.onClickAction(callbackArg_0);
                }
                break;
            }
            case 4: {
                ClickAction clickHandler = mClickHandler;
                if(clickHandler != null) {
                    clickHandler.onClickAction(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x80, which every mask contains, so the next pass recomputes
            // every value and reattaches the listeners.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 12, 14 and 16 go to the three setters, and any other id returns false. The cast
        // throws if the value has another type.
        if (variableId == 12) {
            setClickHandler((ClickAction) variable);
        } else if (variableId == 14) {
            setModel((ModeViewModel) variable);
        } else if (variableId == 16) {
            setCheckedListener((RadioGroup.OnCheckedChangeListener) variable);
        } else {
            return false;
        }
        return true;
    }

    // Ids 2 (mode group) and 3 (point group) both go to the checked listener.
    @Override
    public final void onCheckedChanged(int sourceId, RadioGroup group, int checkedId) {
        // A null listener means checked changes are ignored.
        RadioGroup.OnCheckedChangeListener checkedListener = mCheckedListener;
        if (checkedListener != null) {
            checkedListener.onCheckedChanged(group, checkedId);
        }
    }
}
