package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.utils.CircularImageView;
import com.utils.MagicTextView;

import model.CardGameState;

public abstract class ScoreboardBinding extends ViewDataBinding {

    public final CircularImageView avatarView;

    public ScoreboardBinding(Object obj, View view, int i2, MagicTextView magicTextView, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, MagicTextView magicTextView2, ImageView imageView5, ImageView imageView6, MagicTextView magicTextView3, ImageView imageView7, MagicTextView magicTextView4, CircularImageView circularImageView, CircularImageView circularImageView2, CircularImageView circularImageView3, CircularImageView circularImageView4, MagicTextView magicTextView5, MagicTextView magicTextView6, MagicTextView magicTextView7, MagicTextView magicTextView8, ImageView imageView8, MagicTextView magicTextView9, MagicTextView magicTextView10, MagicTextView magicTextView11, MagicTextView magicTextView12, ImageView imageView9, MagicTextView magicTextView13, ImageView imageView10) {
        super(obj, view, i2);
        this.avatarView = circularImageView;
    }

    public abstract void setScoreboardItem(CardGameState cardGameState);
}
