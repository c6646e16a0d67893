/*
 * Runnable posted by SoundManager that plays the throw sound for mode 0 and the deal sound for any
 * other mode, at the manager's volume, on the handler thread.
 */
package app.sound;

public final class SoundPlayRunnable implements Runnable {

    public final int mode;
    public final SoundManager manager;

    public SoundPlayRunnable(SoundManager soundManager, int mode) {
        this.mode = mode;
        manager = soundManager;
    }

    public final void run() {
        switch (mode) {
        default:
            SoundManager.pool.play(manager.dealSoundId, manager.volume, manager.volume, 1, 0, 1.0f);
            break;
        case 0:
            SoundManager.pool.play(manager.throwSoundId, manager.volume, manager.volume, 1, 0, 1.0f);
            break;
        }
    }
}
