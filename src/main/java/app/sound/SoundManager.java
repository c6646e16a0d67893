/*
 * Owns one process-wide SoundPool and plays the game's short effects on a dedicated background
 * thread. The constructor releases the previous pool, starts a HandlerThread, reads the music
 * volume and launches SoundLoader, which builds the new pool and loads each effect asynchronously.
 * Until SoundLoader assigns pool, every play method does nothing because each checks pool first.
 * Play calls also require PreferenceManager.isSoundOn(), and the deal and throw sounds
 * additionally require this app's task to be on top.
 */
package app.sound;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.selnozo.quavonia.R;
import com.utils.PreferenceManager;

import java.util.List;

public class SoundManager {
    public static SoundManager instance;
    public static SoundPool pool;
    public AudioManager audioManager;
    public Context context;
    public int winnerSoundId;
    public int lostSoundId;
    public int clickSoundId;
    public float volume;
    public int dealSoundId;
    public int throwSoundId;
    public int trumpSoundId;
    public int collectSoundId;
    public int turnSoundId;
    public int handSoundId;
    public int soundId;
    /**
     * Looper of the constructor's HandlerThread; every play request is posted here, so SoundPool
     * calls stay off the caller's thread.
     */
    public Handler handler;

    public SoundManager() {
        try {
            // When an instance already exists, its pool is released and cleared, so no sound plays
            // until this manager's SoundLoader sets a new pool.
            if (SoundManager.instance != null) {
                try {

                    if (SoundManager.pool != null) {
                        SoundManager.pool.release();
                    }
                    SoundManager.pool = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // PreferenceManager.context must be set first; if it is null, getSystemService throws,
            // the outer catch swallows it, and the loader never starts, so pool stays null.
            context = PreferenceManager.context;
            if (SoundManager.pool != null) {
                SoundManager.pool.release();
            }
            final HandlerThread handlerThread = new HandlerThread("HandlerThread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            new SoundLoader().execute();

            // Ratio of current to maximum STREAM_MUSIC volume, taken once here: 7 of 15 gives
            // about 0.47, and later volume changes are not picked up.
            volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getInstance and getSharedInstance behave identically: each rebuilds the manager while there
     * is no instance or no pool yet, so a call before loading finishes creates another manager and
     * another HandlerThread.
     */
    public static SoundManager getInstance() {
        if (SoundManager.instance == null || SoundManager.pool == null) {
            SoundManager.instance = new SoundManager();
        }
        return SoundManager.instance;
    }

    public static SoundManager getSharedInstance() {
        if (SoundManager.instance == null || SoundManager.pool == null) {
            SoundManager.instance = new SoundManager();
        }
        return SoundManager.instance;
    }

    /**
     * Posts SoundRunnable mode 5 (the click effect); any exception is caught and printed, so
     * callers never see a failure.
     */
    public void playButtonSound() {
        try {
            if ((SoundManager.pool != null) && (PreferenceManager.isSoundOn())) {
                handler.post(new SoundRunnable(this, 5));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses SoundPlayRunnable mode 1, which falls into its default branch and plays the deal sound.
     */
    public void playDealSound() {
        try {
            if (isAppInForeground() && (SoundManager.pool != null) && (PreferenceManager.isSoundOn())) {
                handler.post(new SoundPlayRunnable(this, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the first task that ActivityManager reports has this app's package as
     * its top activity; a null manager, a null list or a null top activity gives false.
     */
    public final boolean isAppInForeground() {
        boolean inForeground = false;
        List<ActivityManager.RunningTaskInfo> list = null;
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            list = activityManager.getRunningTasks(Integer.MAX_VALUE);
        }
        if (list != null) {
            try {
                String topPackageName = list.get(0).topActivity.getPackageName();
                if (topPackageName.equalsIgnoreCase(context.getPackageName())) {
                    inForeground = true;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        return inForeground;

    }

    /**
     * Uses SoundRunnable mode 1 and, unlike deal and throw, plays even when the app is not in
     * front.
     */
    public void playTrumpSound() {
        try {
            if ((SoundManager.pool != null) && (PreferenceManager.isSoundOn())) {
                handler.post(new SoundRunnable(this, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts one play of a loaded sound to the handler thread when sound is on, as
     * playButtonSound does.
     */
    public void playSound(final int id) {
        try {
            if ((SoundManager.pool != null) && (PreferenceManager.isSoundOn())) {
                // id is fixed at the call, but volume is read when the lambda runs; an id that is
                // still 0 after a failed load makes play return 0 with no sound.
                handler.post(() -> SoundManager.pool.play(id, volume, volume, 1, 0, 1.0F));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void tryWinningSound() {
        playSound(winnerSoundId);
    }

    public void tryLosingSound() {
        try {
            if ((SoundManager.pool != null) && (PreferenceManager.isSoundOn())) {
                handler.post(new SoundRunnable(this, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playCollectSound() {
        playSound(collectSoundId);
    }

    public void playSelectSound() {
        playSound(clickSoundId);
    }

    /** A card moved in the player's hand. */
    public void playTapSound() {
        playSound(handSoundId);
    }

    public void playThrowSound() {
        try {
            if (isAppInForeground() && (SoundManager.pool != null) && (PreferenceManager.isSoundOn())) {
                handler.post(new SoundPlayRunnable(this, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class SoundLoader extends AsyncTask<Void, Void, Void> {
        public Void doInBackground(Void[] params) {

            // API 21 and later use SoundPool.Builder with game audio attributes; older versions
            // use the legacy constructor with up to 10 streams on STREAM_MUSIC.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();
                SoundManager.pool = new SoundPool.Builder()
                        .setAudioAttributes(audioAttributes).build();
            } else {
                SoundManager.pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            }
            if (SoundManager.pool != null) {
                // If one load throws, every later id stays 0; both catches only print the stack
                // trace.
                try {
                    clickSoundId = SoundManager.pool.load(context, com.selnozo.quavonia.R.raw.button, 1);
                    dealSoundId = SoundManager.pool.load(context, com.selnozo.quavonia.R.raw.dealing, 1);
                    throwSoundId = SoundManager.pool.load(context, com.selnozo.quavonia.R.raw.throw_card, 1);
                    trumpSoundId = SoundManager.pool.load(context, com.selnozo.quavonia.R.raw.trump, 1);
                    winnerSoundId = SoundManager.pool.load(context, com.selnozo.quavonia.R.raw.winner, 1);
                    lostSoundId = SoundManager.pool.load(context, R.raw.lost, 1);
                    collectSoundId = pool.load(context, com.selnozo.quavonia.R.raw.collect, 1);
                    turnSoundId = pool.load(context, R.raw.user_turns, 1);
                    handSoundId = pool.load(context, R.raw.hand, 1);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }
}
