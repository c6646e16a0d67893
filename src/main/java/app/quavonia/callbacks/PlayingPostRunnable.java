/*
 * Carries a trick winner's seat and a hand count and posts them to the Playing activity's UI
 * thread, where PlayingUiRunnable does the work, so a caller on any thread can trigger it.
 */
package app.quavonia.callbacks;

import com.selnozo.quavonia.Playing;

import java.util.Objects;

public final class PlayingPostRunnable implements Runnable {
    public final int winnerSeat;

    public final Playing playing;
    public final int handCount;

    public PlayingPostRunnable(Playing playing, int winnerSeat, int handCount) {
        this.playing = playing;
        this.winnerSeat = winnerSeat;
        this.handCount = handCount;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Playing playing = this.playing;
        Objects.requireNonNull(playing);
        // The arguments keep their order: winnerSeat, then handCount.
        playing.runOnUiThread(new PlayingUiRunnable(playing, winnerSeat, handCount));
    }
}
