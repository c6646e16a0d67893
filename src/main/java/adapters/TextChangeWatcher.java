/*
 * Forwards each TextWatcher callback to the binding listener given for it, skipping any that is
 * null, so a binding can pass only the callbacks it uses. onTextChanged also calls the two-way
 * listener's onChange after the user's callback, on every edit.
 */
package adapters;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The text watcher a binding puts on an EditText: hands each callback to the listener given for
 * it, and tells the two-way listener that the text changed.
 */
public class TextChangeWatcher implements TextWatcher {
    public final TextViewBindingAdapter.BeforeTextChanged before;
    public final TextViewBindingAdapter.AfterTextChanged after;
    public final InverseBindingListener textAttrChanged;
    public final TextViewBindingAdapter.OnTextChanged on;

    public TextChangeWatcher(TextViewBindingAdapter.BeforeTextChanged before, TextViewBindingAdapter.AfterTextChanged after,
                             InverseBindingListener textAttrChanged, TextViewBindingAdapter.OnTextChanged on) {
        this.before = before;
        this.after = after;
        this.textAttrChanged = textAttrChanged;
        this.on = on;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // In this method the field before is the listener; the parameter named after is a
        // character count that shadows the after field.
        if (before != null) {
            before.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // In this method the parameter named before is a character count that shadows the before
        // field, so the field cannot be reached here.
        if (on != null) {
            on.onTextChanged(s, start, before, count);
        }
        if (textAttrChanged != null) {
            textAttrChanged.onChange();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (after != null) {
            after.afterTextChanged(s);
        }
    }
}
