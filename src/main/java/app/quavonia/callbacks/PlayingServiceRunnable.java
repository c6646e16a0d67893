/*
 * Each instance holds a target and a type fixed at construction, and when run it performs one of
 * four unrelated steps, casting the target to the class that step expects. The Playing step marks
 * the game over and, in bid whist mode, opens bidding at the first seat. The ReadyCallback step
 * flags its owner as ready, and the default plays a SoundManager's sound once. The transport step
 * builds the TransportManager's rate limiter, log source, transport and application info. It then
 * sets isTransportInitialized and drains the events queued before that, handing each one to the
 * manager's executor for syncLog.
 */
package app.quavonia.callbacks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.SoundPool;

import com.selnozo.quavonia.Playing;
import com.selnozo.quavonia.ReadyCallback;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.perf.application.AppStateMonitor;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.ConfigurationConstants;
import com.google.firebase.perf.transport.FlgTransport;
import com.google.firebase.perf.transport.PendingPerfEvent;
import com.google.firebase.perf.transport.RateLimiter;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.util.Optional;
import com.google.firebase.perf.util.Rate;
import com.google.firebase.perf.v1.AndroidApplicationInfo;
import com.google.firebase.perf.v1.ApplicationInfo;

import app.sound.SoundManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Runs a service-level step picked by type; the target type has to match. 0 is Playing.PlayingAnimationListener, 1
 * is ReadyCallback, 2 is TransportManager, and anything else is SoundManager.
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
        Playing playing = ((Playing.PlayingAnimationListener) target).playing;
        // Marks the game over and enables the own avatar, which the reset in
        // PlayingMessageCallback left disabled.
        playing.isGameOver = true;
        playing.ownAvatar.setEnabled(true);
        // In bid whist the end of the deal opens the bidding at the first seat.
        if (playing.quavoniaHelper.gameMode.equals("bidwhistmode")) {
          playing.highlightSeat(playing.roundState.firstSeatIndex);
          playing.updateBidButtons(playing.roundState.firstSeatIndex);
        }
        return;
      case 1:
        ((ReadyCallback) target).owner.ready = true;
        return;
      case 2:
        {
          // Builds the transport state, then flushes the queued events
          TransportManager transportManager = (TransportManager) target;
          FirebaseApp firebaseApp = transportManager.firebaseApp;
          // appContext is assigned inside this expression, so the package name and every later
          // context read use the same application context.
          transportManager.packageName = (transportManager.appContext = firebaseApp.getApplicationContext()).getPackageName();
          transportManager.configResolver = ConfigResolver.getInstance();
          Context context = transportManager.appContext;
          TimeUnit unit = TimeUnit.MINUTES;
          // Rate limit of 100 events per minute, with a 500 capacity passed to RateLimiter.
          Rate rate = new Rate(100L, 1L, unit);
          transportManager.rateLimiter = new RateLimiter(context, rate, 500L);
          transportManager.appStateMonitor = AppStateMonitor.getInstance();
          Provider<TransportFactory> transportFactory = transportManager.flgTransportFactoryProvider;
          ConfigResolver configResolver = transportManager.configResolver;
          ConfigurationConstants.LogSourceName logSourceFlag;
          // Lazily creates the shared LogSourceName instance under a class lock, so concurrent callers
          // get one instance.
          synchronized (ConfigurationConstants.LogSourceName.class) {
            if (ConfigurationConstants.LogSourceName.instance == null) {
              ConfigurationConstants.LogSourceName.instance = new ConfigurationConstants.LogSourceName();
            }
            logSourceFlag = ConfigurationConstants.LogSourceName.instance;
          }
          // Reads the remote config value fpr_log_source, which is -1 when absent; the id is
          // looked up in logSourceMap.
          long logSourceId = configResolver.remoteConfigManager.getRemoteConfigValueOrDefault("fpr_log_source", -1L).longValue();
          Map<Long, String> logSourceNames = ConfigurationConstants.LogSourceName.logSourceMap;
          String logSourceName;
          // Example: an id that is in logSourceMap with a non-null name uses that name, while a
          // missing id falls back to the device-cached name and then to "FIREPERF".
          if (logSourceNames.containsKey(logSourceId) && (logSourceName = logSourceNames.get(logSourceId)) != null) {
            // A known remote id is written to the cache so later runs can read it through getDeviceCacheString().
            configResolver.deviceCacheManager.setValue("com.google.firebase.perf.LogSourceName", logSourceName);
          } else {
            Optional<String> cachedName = configResolver.getDeviceCacheString(logSourceFlag);
            if (cachedName.isAvailable()) {
              logSourceName = cachedName.get();
            } else {
              logSourceName = "FIREPERF";
            }
          }
          transportManager.flgTransport = new FlgTransport(transportFactory, logSourceName);
          AppStateMonitor appStateMonitor = transportManager.appStateMonitor;
          // Subscribes TransportManager.instance, which may differ from transportManager, through
          // a WeakReference so the list does not keep it reachable; the add runs under the list's
          // own lock.
          TransportManager activityStatusListener = TransportManager.instance;
          WeakReference weakReference = new WeakReference<>(activityStatusListener);
          synchronized (appStateMonitor.appStateSubscribers) {
            appStateMonitor.appStateSubscribers.add(weakReference);
          }
          FirebaseApp app = transportManager.firebaseApp;
          String appId = transportManager.googleAppId;
          String packageName = transportManager.packageName;
          Context appContext = transportManager.appContext;
          // versionName stays empty if the package lookup throws NameNotFoundException or returns
          // a null versionName.
          String versionName = "";
          try {
            String installedVersion = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
            if (installedVersion != null) {
              versionName = installedVersion;
            }
          } catch (PackageManager.NameNotFoundException e) {
          }
          // AndroidApplicationInfo pairs the package name with a fixed version literal and the
          // installed versionName.
          transportManager.applicationInfo = new ApplicationInfo(appId, new AndroidApplicationInfo(packageName, "20.1.0", versionName));
          // The flag is set before the queue is drained; the loop polls until the queue is empty
          // and skips any null poll.
          transportManager.isTransportInitialized.set(true);
          while (!transportManager.pendingEventsQueue.isEmpty()) {
            PendingPerfEvent pendingEvent = transportManager.pendingEventsQueue.poll();
            if (pendingEvent != null) {
              // pendingEvent is a new local on each iteration, so each lambda logs its own event
              // on the executor.
              transportManager.executorService.execute(() -> transportManager.syncLog(pendingEvent));
            }
          }
          return;
        }
      default:
        // Plays on the static pool with equal left and right volume, priority 1, no loop and
        // normal rate.
        SoundManager soundManager = (SoundManager) target;
        SoundPool soundPool = SoundManager.pool;
        int soundId = soundManager.soundId;
        float volume = soundManager.volume;
        soundPool.play(soundId, volume, volume, 1, 0, 1.0F);
    }
  }
}
