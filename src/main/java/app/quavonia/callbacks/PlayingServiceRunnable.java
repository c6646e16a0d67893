package app.quavonia.callbacks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.SoundPool;

import com.selnozo.quavonia.Playing;
import com.selnozo.quavonia.ReadyCallback;

import app.sound.SoundManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Runs a service-level step picked by type; the target type has to match. 0 is Playing.PlayingAnimationListener, 1
 * is ReadyCallback, 2 is y6.d_2, and anything else is SoundManager.
 */
public final class PlayingServiceRunnable implements Runnable {

  public final int type;
  public final Object target;


  public PlayingServiceRunnable(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        Playing callback = ((Playing.PlayingAnimationListener) target).playing;
        // Marks the game over and re-enables the top avatar so it can be tapped again.
        callback.isGameOver = true;
        callback.avatarTop.setEnabled(true);
        return;
      case 1:
        ((ReadyCallback) target).owner.ready = true;
        return;
      case 2:
        {
          // Builds the transport state, then flushes the queued events
          y6.d_2 firebasePerfInit = (y6.d_2) target;
          q5.e_2 firebaseApp = firebasePerfInit.e;
          firebaseApp.a();
          firebasePerfInit.p = (firebasePerfInit.k = firebaseApp.a).getPackageName();
          // The config resolver must be set before the log source lookup below reads it.
          firebasePerfInit.l = q6.a_2.e();
          Context context = firebasePerfInit.k;
          TimeUnit unit = TimeUnit.MINUTES;
          // Rate limit of 100 events per minute, with a 500 capacity passed to y6.c_2.
          z6.c_2 rate = new z6.c_2(100L, 1L, unit);
          firebasePerfInit.m = new y6.c_2(context, rate, 500L);
          firebasePerfInit.n = p6.a_2.a();
          h6.a_2<x3.d_2> transportFactory = firebasePerfInit.h;
          q6.a_2 configResolver = firebasePerfInit.l;
          q6.e_2 logSourceFlag;
          // Lazily creates the shared q6.e_2 instance under a class lock, so concurrent callers
          // get one instance.
          synchronized (q6.e_2.class) {
            if (q6.e_2.a == null) {
              q6.e_2.a = new q6.e_2();
            }
            logSourceFlag = q6.e_2.a;
          }
          // -1 is the default when no remote value exists. It falls through to the cached name, or
          // to "FIREPERF" if there is none.
          long logSourceId = configResolver.a.getRemoteConfigValueOrDefault("fpr_log_source", -1L).longValue();
          Map<Long, String> logSourceNames = q6.e_2.b;
          String logSourceName;
          if (logSourceNames.containsKey(logSourceId) && (logSourceName = logSourceNames.get(logSourceId)) != null) {
            // A known remote id is written to the cache so later runs can read it through d().
            configResolver.c.e("com.google.firebase.perf.LogSourceName", logSourceName);
          } else {
            z6.b_2<String> cachedName = configResolver.d(logSourceFlag);
            if (cachedName.c()) {
              logSourceName = cachedName.b();
            } else {
              logSourceName = "FIREPERF";
            }
          }
          firebasePerfInit.i = new y6.a_2(transportFactory, logSourceName);
          p6.a_2 apiClient = firebasePerfInit.n;
          y6.d_2 activityStatusListener = y6.d_2.t;
          WeakReference weakReference = new WeakReference<>(activityStatusListener);
          // The listener list is shared, so the add is synchronized on it.
          synchronized (apiClient.g) {
            apiClient.g.add(weakReference);
          }
          a7.c_2.b_2 framesCounterBuilder = a7.c_2.K();
          firebasePerfInit.o = framesCounterBuilder;
          q5.e_2 app = firebasePerfInit.e;
          app.a();
          String appId = app.c.b;
          // Each o() call comes before writing into the builder's message c; keep these pairs
          // together.
          framesCounterBuilder.o();
          a7.c_2.z(framesCounterBuilder.c, appId);
          m7.r_2.a_2 frameMetricsBuilder = a7.a_2.F();
          String packageName = firebasePerfInit.p;
          frameMetricsBuilder.o();
          a7.a_2.z((a7.a_2) frameMetricsBuilder.c, packageName);
          frameMetricsBuilder.o();
          a7.a_2.A((a7.a_2) frameMetricsBuilder.c, "20.1.0");
          Context appContext = firebasePerfInit.k;
          // Empty version when the package lookup fails or reports no versionName.
          String versionName = "";
          try {
            String installedVersion = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
            if (installedVersion != null) {
              versionName = installedVersion;
            }
          } catch (PackageManager.NameNotFoundException e) {
          }
          frameMetricsBuilder.o();
          a7.a_2.B((a7.a_2) frameMetricsBuilder.c, versionName);
          framesCounterBuilder.o();
          a7.c_2.D(framesCounterBuilder.c, (a7.a_2) frameMetricsBuilder.m());
          // The initialized flag is set before draining, so new events are no longer queued during
          // or after the drain.
          firebasePerfInit.d.set(true);
          while (!firebasePerfInit.c.isEmpty()) {
            y6.b_2 pendingEvent = firebasePerfInit.c.poll();
            // poll can return null if another thread emptied the queue after isEmpty, hence the
            // check.
            if (pendingEvent != null) {
              firebasePerfInit.j.execute(new x6.a_2(firebasePerfInit, pendingEvent, 2));
            }
          }
          return;
        }
      default:
        SoundManager callback_1 = (SoundManager) target;
        SoundPool soundPool = SoundManager.pool;
        int soundId = callback_1.soundId;
        float volume = callback_1.volume;
        // Plays the sound at equal left and right volume, priority 1, no loop, normal rate.
        soundPool.play(soundId, volume, volume, 1, 0, 1.0F);
    }
  }
}
