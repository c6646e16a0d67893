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

    public StoreHolder store;
    public StoreItem item;

    public StoreItemBinding(Object obj, View view, int i2, MagicTextView magicTextView, ConstraintLayout constraintLayout, MagicTextView magicTextView2) {
        super(obj, view, i2);
        this.nameText = magicTextView;
        this.rootLayout = constraintLayout;
        this.subtitleText = magicTextView2;
    }

    public abstract void setItem(StoreItem storeItem);

    public abstract void setStore(StoreHolder storeHolder);
}
