package app.quavonia.callbacks;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.selnozo.quavonia.Playing;

/**
 * Type 0 expects a Playing.BlinkCallback target and starts the blink on its outer Playing. Any
 * other type expects a WorkInitializer target, and a wrong target type throws ClassCastException.
 */
public final class PlayingRunnableWrapper implements Runnable {

  public final int type;
  public final Object target;

  public PlayingRunnableWrapper(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        Playing playing = ((Playing.BlinkCallback) target).playing;
        playing.startBlinkAnimation();
        return;
      default:
        WorkInitializer task = (WorkInitializer) target;
        task.guard.runCriticalSection(task::ensureContextsScheduled);
    }
  }
}
