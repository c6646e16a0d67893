package adapters;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The name the bindings give the data-binding library's TextViewBindingAdapter (setText and its
 * OnTextChanged callback).
 */
public class BindingAdapters extends TextViewBindingAdapter {

    /**
     * Adds no member, so an instance passes anywhere an OnTextChanged is taken.
     */
    public interface TextChangeListener extends TextViewBindingAdapter.OnTextChanged {
    }
}
