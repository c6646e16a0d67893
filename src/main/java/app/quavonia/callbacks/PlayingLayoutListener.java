package app.quavonia.callbacks;

import android.view.ViewTreeObserver;

import com.selnozo.quavonia.Playing;

public final class PlayingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Playing playing;

    public PlayingLayoutListener(Playing ctx) {
        this.playing = ctx;
    }

    @Override
    public final void onGlobalLayout() {
        // Runs on every layout pass, so betTextLocation always holds betText's latest on-screen x,y. It
        // must have at least two slots.
        playing.betText.getLocationOnScreen(playing.betTextLocation);
    }

}
