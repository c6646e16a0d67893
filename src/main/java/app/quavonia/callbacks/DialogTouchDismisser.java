/*
 * Closes the score dialog on any touch of the view it is attached to.
 */
package app.quavonia.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.selnozo.quavonia.Playing;

public final class DialogTouchDismisser implements View.OnTouchListener {
    public final Playing playing;

    public DialogTouchDismisser(Playing ctx) {
        this.playing = ctx;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        playing.scoreDialog.dismiss();
        // Returning false leaves the event unconsumed, so the view still gets its normal touch
        // handling.
        return false;
    }

}
