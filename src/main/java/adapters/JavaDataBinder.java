package adapters;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * PrivateTableBinding's name for the data-binding library's TextViewBindingAdapter (setText).
 */
public class JavaDataBinder extends TextViewBindingAdapter {
}
