package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.utils.MagicTextView;

import model.ClickAction;

public abstract class WinnerBinding extends ViewDataBinding {

    public final MagicTextView titleText;
    public final MagicTextView scoreText;

    public ClickAction listener;

    public WinnerBinding(Object obj, View view, int i2, MagicTextView magicTextView, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, MagicTextView magicTextView2, RecyclerView recyclerView, MagicTextView magicTextView3) {
        super(obj, view, i2);
        this.titleText = magicTextView;
        this.scoreText = magicTextView2;
    }

    public abstract void setClickListener(ClickAction clickAction);
}
