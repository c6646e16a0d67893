package com.selnozo.quavonia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Walks the real screens: from DashBoard, through the activities each click starts. */
final class Screens {
    /**
     * Moves the main looper's clock on by ms, running every delayed task due in that time.
     */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Reads the intent `from` started last, then builds the target screen through its full
        // lifecycle.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Taps a DashBoard button (past its 1 s tap guard) and opens the screen it starts. */
    static <T extends Activity> T fromDashBoard(int button, Class<T> screen) {
        DashBoard dashBoard = Robolectric.buildActivity(DashBoard.class).setup().get();
        // 1,500 ms leaves a margin over the 1 s guard.
        later(1500);
        dashBoard.findViewById(button).performClick();
        return follow(dashBoard, screen);
    }

    /** A finger's tap: down and up, then the click they post. */
    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        // The click is posted, not run at once, so the looper must idle for it to happen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when the latest dialog is no longer showing.
        return dialog.isShowing() ? ((TextView) dialog.findViewById(id)).getText().toString() : null;
    }
}
