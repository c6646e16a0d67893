package model;

import android.view.View;

/**
 * A screen whose bound close button calls back (Store, Profile).
 */
public interface CloseListener {
    void onCloseClick(View view);
}
