package com.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A text view that shows each "[img src=name/]" in its text as the drawable of that name, e.g. a
 * bid "8[img src=uparrow/]" as 8 and the up arrow. A name with no drawable stays as text.
 */
public class TextViewWithImages extends TextView {

    /**
     * Only letters, digits and underscores, the characters a drawable name can hold.
     */
    public static final Pattern IMAGE_TAG = Pattern.compile("\\[img src=([a-zA-Z0-9_]+)/\\]");

    public TextViewWithImages(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A null text goes to TextView unchanged.
        if (text == null) {
            super.setText(text, type);
            return;
        }
        Spannable spannable = new SpannableString(text);
        Matcher matcher = IMAGE_TAG.matcher(text);
        while (matcher.find()) {
            // getIdentifier returns 0 when no drawable has that name.
            int id = getContext().getResources().getIdentifier(matcher.group(1), "drawable", getContext().getPackageName());
            if (id != 0) {
                // The span covers the whole tag, so the image replaces it, e.g. "8[img
                // src=uparrow/]" spans 1 to 19.
                spannable.setSpan(new ImageSpan(getContext(), id), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(spannable, BufferType.SPANNABLE);
    }
}
