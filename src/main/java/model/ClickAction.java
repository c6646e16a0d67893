package model;

import android.view.View;

/**
 * A screen that takes the clicks of its bound views (DashBoard, PrivateTable, WinnerSolo).
 */
public interface ClickAction {
    /**
     * Implementors tell their buttons apart by comparing this view with their binding's views.
     */
    void onClickAction(View view);
}
