package app.sound;

import com.selnozo.quavonia.Playing;

import app.quavonia.callbacks.PlayingServiceRunnable;

/**
 * Runnable that switches on mode to pick what to do with target, so target's runtime type must
 * match the mode or the cast throws ClassCastException.
 */
public final class SoundRunnable implements Runnable {

    public final int mode;
    public final Object target;

    public SoundRunnable(Object soundOrListener, int mode) {
        this.mode = mode;
        target = soundOrListener;
    }

    // modes 0, 1 and 5 play a sound, any other mode hands the animation listener over to the UI
    // thread
    public final void run() {
        switch (mode) {
        default:
            // Every mode other than 0, 1 and 5 lands here, so any unknown mode is treated as an
            // animation listener.
            Playing.PlayingAnimationListener listener = (Playing.PlayingAnimationListener) target;
            listener.playing.runOnUiThread(new PlayingServiceRunnable(listener, 0));
            break;
        case 0:
            SoundManager soundmanager = (SoundManager) target;
            // Same volume on both channels, priority 1, no loop, normal rate; plays on the handler
            // thread that posted this.
            SoundManager.pool.play(soundmanager.lostSoundId, soundmanager.volume, soundmanager.volume, 1, 0, 1.0F);
            break;
        case 1:
            SoundManager soundmanager1 = (SoundManager) target;
            SoundManager.pool.play(soundmanager1.trumpSoundId, soundmanager1.volume, soundmanager1.volume, 1, 0, 1.0F);
            break;
        case 5:
            SoundManager soundmanager5 = (SoundManager) target;
            SoundManager.pool.play(soundmanager5.clickSoundId, soundmanager5.volume, soundmanager5.volume, 1, 0, 1.0F);
            break;
        }
    }
}
