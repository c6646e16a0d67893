package app.quavonia.callbacks;

import com.selnozo.quavonia.Playing;

import java.util.Objects;

/**
 * Carries two ints to PlayingUiRunnable and runs it on the UI thread, so it can be posted from any
 * thread.
 */
public final class PlayingPostRunnable implements Runnable {
    public final int first;

    public final Playing playing;
    public final int second;

    public PlayingPostRunnable(Playing playing, int i, int i2) {
        this.playing = playing;
        this.first = i;
        this.second = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Playing playing = this.playing;
        int i = this.first;
        int i2 = this.second;
        boolean z = Playing.isTouchLocked;
        Objects.requireNonNull(playing);
        // The arguments keep their order: first, then second.
        playing.runOnUiThread(new PlayingUiRunnable(playing, i, i2));
    }
}
