package app.quavonia.callbacks;

import com.selnozo.quavonia.Playing;

/**
 * Type 0 expects a Playing.BlinkCallback target and starts the blink on its outer Playing. Any
 * other type expects an h4.t_2 target, and a wrong target type throws ClassCastException.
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
        Playing callback = ((Playing.BlinkCallback) target).playing;
        callback.startBlinkAnimation();
        return;
      default:
        h4.t_2 task = (h4.t_2) target;
        task.d.f(new h4.s_2(task));
    }
  }
}
