/*
 * Declares the base binding for the winner layout. It keeps only the continue and leave buttons
 * and the ClickAction both buttons report to; the trophy images, winner list and title are passed
 * to the constructor but not stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.utils.MagicTextView;

import model.ClickAction;

public abstract class WinnerBinding extends ViewDataBinding {

    public final MagicTextView continueButton;
    public final MagicTextView leaveButton;

    public ClickAction listener;

    public WinnerBinding(Object bindingComponent, View view, int localFieldCount, MagicTextView continueButton, ImageView trophyImage1, ImageView trophyImage2, ImageView trophyImage3, ImageView trophyImage4, MagicTextView leaveButton, RecyclerView winnerList, MagicTextView winnerTitle) {
        super(bindingComponent, view, localFieldCount);
        this.continueButton = continueButton;
        this.leaveButton = leaveButton;
    }

    public abstract void setClickListener(ClickAction clickAction);
}
