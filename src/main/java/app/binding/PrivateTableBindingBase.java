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

/**
 * Base for the private table binding. It holds the bound variables and the views the subclass
 * writes in its rebind.
 */
public abstract class PrivateTableBindingBase extends ViewDataBinding {

    /**
     * The generated subclass reads this field in its rebind. Set it through setModel so the change
     * is also observed and marked dirty.
     */
    public ModeViewModel mModel;
    public ClickAction mClickHandler;
    @Nullable
    public RadioGroup.OnCheckedChangeListener mCheckedListener;

    /**
     * titleTextView, pointseek, title and bettext are accepted but never stored, so no field
     * exposes those views.
     */
    public PrivateTableBindingBase(Object component, View root, int localFieldCount
        , MagicTextView bettext, MagicTextView mode
        , ImageView popup, MagicTextView modeQuavonia
        , TextView titleTextView, RadioButton modeSelectedQuavonia
        , RadioButton bidmodewhist, RadioButton bideleven
        , RadioButton bidtwelve, RadioButton bidten
        , RadioButton biddix, RadioButton bidseven
        , RadioGroup modegroup, RadioGroup bidmodegrup, SeekBar seeBarCounter, TextView pointseek, MagicTextView title) {
        // localFieldCount is the number of observables the subclass tracks. PrivateTableBinding
        // passes 1, for the model.
        super(component, root, localFieldCount);
        this.mode = mode;
        this.popup_icon = popup;
        this.modewhist = modeQuavonia;
        this.modeSelectedQuavonia = modeSelectedQuavonia;
        this.bid_eleven_button = bideleven;
        this.bid_twelve_button = bidtwelve;
        this.bid_ten_button = bidten;
        // button170 and button160 hold the views passed as biddix and bidseven. The field names do
        // not match the parameter names.
        this.button170 = biddix;
        this.button160 = bidseven;
        this.modegroup = modegroup;
        this.bidmodegrup = bidmodegrup;
        this.betSeekBar = seeBarCounter;
    }
    @NonNull
    public final MagicTextView mode;
    @NonNull
    public final ImageView popup_icon;
    @NonNull
    public final MagicTextView modewhist;
    @NonNull
    public final RadioButton modeSelectedQuavonia;
    @NonNull
    public final RadioButton bid_eleven_button;
    @NonNull
    public final RadioButton bid_twelve_button;
    @NonNull
    public final RadioButton bid_ten_button;
    @NonNull
    public final RadioButton button170;
    @NonNull
    public final RadioButton button160;
    @NonNull
    public final RadioGroup modegroup;
    @NonNull
    public final RadioGroup bidmodegrup;
    @NonNull
    public final SeekBar betSeekBar;


    /**
     * Implementations store the handler and request a rebind. A null handler makes clicks do
     * nothing.
     */
    public abstract void setClickHandler(@Nullable ClickAction clickHandler);

    public abstract void setModel(@Nullable ModeViewModel model);

    public abstract void setCheckedListener(@Nullable RadioGroup.OnCheckedChangeListener checkedListener);
}
