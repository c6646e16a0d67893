package com.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view the layouts and dialogs use for labels and word buttons.
 */
public class MagicTextView extends TextView {

    /**
     * Adds nothing to TextView; this two-argument constructor is the one layout inflation calls.
     */
    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
