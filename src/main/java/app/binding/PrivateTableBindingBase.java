/*
 * Holds the views and bindable variables of the private-table form for PrivateTableBinding. The
 * constructor receives each mapped view in a fixed order and keeps twelve of them in public final
 * fields; modeWhistRadio is also among those not kept. The three abstract setters are where a
 * subclass stores mModel, mClickHandler and mCheckedListener.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.utils.MagicTextView;

import model.ClickAction;
import model.ModeViewModel;

public abstract class PrivateTableBindingBase extends ViewDataBinding {

    /**
     * Set by setModel, which also registers it for property changes; read on each binding pass.
     */
    public ModeViewModel mModel;
    /**
     * Read when a click arrives, not during a binding pass.
     */
    public ClickAction mClickHandler;
    /**
     * Read on each checked change; null means the change is dropped.
     */
    @Nullable
    public RadioGroup.OnCheckedChangeListener mCheckedListener;

    /**
     * modeLabel, pointsLabel, title and bettext are accepted but never stored, so no field
     * exposes those views.
     */
    public PrivateTableBindingBase(Object component, View root, int localFieldCount
        , MagicTextView bettext, MagicTextView betValueText
        , ImageView closeIcon, MagicTextView createTableButton
        , TextView modeLabel, RadioButton modeBidWhistRadio
        , RadioButton modeWhistRadio, RadioButton pointRadio4
        , RadioButton pointRadio5, RadioButton pointRadio6
        , RadioButton pointRadio7, RadioButton pointRadio8
        , RadioGroup modegroup, RadioGroup pointGroup, SeekBar betSeekBar, TextView pointsLabel, MagicTextView title) {
        // localFieldCount is the number of observable fields. PrivateTableBinding passes 1, for
        // the model.
        super(component, root, localFieldCount);
        this.betValueText = betValueText;
        this.closeIcon = closeIcon;
        this.createTableButton = createTableButton;
        this.modeBidWhistRadio = modeBidWhistRadio;
        this.pointRadio4 = pointRadio4;
        this.pointRadio5 = pointRadio5;
        this.pointRadio6 = pointRadio6;
        this.pointRadio7 = pointRadio7;
        this.pointRadio8 = pointRadio8;
        this.modegroup = modegroup;
        this.pointGroup = pointGroup;
        this.betSeekBar = betSeekBar;
    }
    @NonNull
    public final MagicTextView betValueText;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final MagicTextView createTableButton;
    @NonNull
    public final RadioButton modeBidWhistRadio;
    @NonNull
    public final RadioButton pointRadio4;
    @NonNull
    public final RadioButton pointRadio5;
    @NonNull
    public final RadioButton pointRadio6;
    @NonNull
    public final RadioButton pointRadio7;
    @NonNull
    public final RadioButton pointRadio8;
    @NonNull
    public final RadioGroup modegroup;
    @NonNull
    public final RadioGroup pointGroup;
    @NonNull
    public final SeekBar betSeekBar;


    public abstract void setClickHandler(@Nullable ClickAction clickHandler);

    public abstract void setModel(@Nullable ModeViewModel model);

    public abstract void setCheckedListener(@Nullable RadioGroup.OnCheckedChangeListener checkedListener);
}
