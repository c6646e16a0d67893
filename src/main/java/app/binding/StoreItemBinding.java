/*
 * Declares the base binding for one store entry. It keeps the name and subtitle text views and the
 * root layout, plus the StoreHolder and StoreItem that the subclass's setters record and its click
 * handler reads.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.utils.MagicTextView;

import app.quavonia.callbacks.StoreHolder;
import model.StoreItem;

public abstract class StoreItemBinding extends ViewDataBinding {

    public final MagicTextView nameText;
    public final ConstraintLayout rootLayout;
    public final MagicTextView subtitleText;

    /**
     * Both fields stay null until setStore and setItem are called.
     */
    public StoreHolder store;
    public StoreItem item;

    public StoreItemBinding(Object bindingComponent, View view, int localFieldCount, MagicTextView nameText, ConstraintLayout rootLayout, MagicTextView subtitleText) {
        super(bindingComponent, view, localFieldCount);
        this.nameText = nameText;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(StoreItem storeItem);

    public abstract void setStore(StoreHolder storeHolder);
}
