package app.quavonia.callbacks;

import android.view.ViewTreeObserver;

import com.selnozo.quavonia.Playing;

public final class ViewPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Playing playing;

    public ViewPositionListener(Playing ctx) {
        this.playing = ctx;
    }

    @Override
    public final void onGlobalLayout() {
        // Runs on every layout pass, so cardBunchLocation always holds animOverlay's latest on-screen
        // x,y. It must have at least two slots.
        playing.animOverlay.getLocationOnScreen(playing.cardBunchLocation);
    }

}
