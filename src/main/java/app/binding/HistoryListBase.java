package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.utils.MagicTextView;

import model.CloseListener;

/**
 * Keeps the close icon and root layout; the recycler view and store title text are passed in
 * but not stored.
 */
public abstract class HistoryListBase extends ViewDataBinding {

    /**
     * Assigned through setViewModel in subclasses.
     */
    public CloseListener viewModel;

    public final ImageView closeIcon;
    public final ConstraintLayout rootLayout;

    public HistoryListBase(Object binding, View root, int bindingCount,
                           ImageView closeIcon,
                           ConstraintLayout rootLayout,
                           RecyclerView chipsRecyclerView,
                           MagicTextView storeTitleText) {
        // The unstored list and message views are reachable only through the root view.
        super(binding, root, bindingCount);
        
        this.closeIcon = closeIcon;
        this.rootLayout = rootLayout;
    }
    
    public abstract void setViewModel(CloseListener viewModel);
}
