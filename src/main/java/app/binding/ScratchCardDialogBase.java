/*
 * Gives a scratch-card dialog's binding typed fields for the views it keeps, after the
 * ViewDataBinding super call sets up the binding. The constructor only stores references and binds
 * no data.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.utils.ScratchTextView;

/**
 * Keeps only the close icon, message, collect button, coin-store text and title; the cover
 * images, scratch views and paycoin are passed in but not stored.
 */
public abstract class ScratchCardDialogBase extends ViewDataBinding {

    public static final int NO_ID = 0;

    public final ImageView closeIcon;
    
    public final TextView messageText;
    public final Button collectButton;
    public final TextView coinStoreText;
    public final TextView titleText;

    /**
     * ScratchCardDialogBinding follows this parameter order by position, casting each slot of its
     * views array to the type expected here.
     */
    public ScratchCardDialogBase(Object binding, View root, int bindingCount,
                                 ImageView closeIcon,
                                 ImageView coverCard1,
                                 ImageView coverCard2,
                                 ImageView coverCard3,
                                 TextView messageText,
                                 TextView paycoinText,
                                 ScratchTextView scratchCard1,
                                 ScratchTextView scratchCard2,
                                 ScratchTextView scratchCard3,
                                 Button collectButton,
                                 TextView coinStoreText,
                                 TextView titleText) {
        super(binding, root, bindingCount);
        
        // Each final field is assigned once, right after the required super call.
        this.closeIcon = closeIcon;
        this.messageText = messageText;
        this.collectButton = collectButton;
        this.coinStoreText = coinStoreText;
        this.titleText = titleText;
    }
}
