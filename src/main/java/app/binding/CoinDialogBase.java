/*
 * Gives a coin dialog's binding typed fields for the views it keeps, after the ViewDataBinding
 * super call has set up the binding. The constructor only stores references; it binds no data and
 * adds no listeners.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Stores the close icon, collect button, coin message, message, root layout, coin-store text and
 * title; coin icon and won logo are not kept.
 */
public abstract class CoinDialogBase extends ViewDataBinding {

    public static final int NO_ID = 0;

    public final ImageView closeIcon;
    
    public final Button collectButton;
    public final TextView coinMessageText;
    public final TextView messageText;
    public final ConstraintLayout rootLayout;
    public final TextView coinStoreText;
    public final TextView titleText;

    public CoinDialogBase(Object binding, View root, int bindingCount,
                          ImageView closeIcon,
                          Button collectButton,
                          ImageView coinIcon,
                          TextView coinMessageText,
                          TextView messageText,
                          ConstraintLayout rootLayout,
                          TextView scratchCoinStoreText,
                          ImageView scratchWonLogo,
                          TextView titleText) {
        // Java requires the super call first; the final fields below are then each assigned
        // exactly once.
        super(binding, root, bindingCount);
        
        this.closeIcon = closeIcon;
        this.collectButton = collectButton;
        this.coinMessageText = coinMessageText;
        this.messageText = messageText;
        this.rootLayout = rootLayout;
        // The parameter named scratchCoinStoreText is stored under the field name coinStoreText.
        this.coinStoreText = scratchCoinStoreText;
        this.titleText = titleText;
    }
}
