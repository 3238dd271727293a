/*
 * Passes start, stop and isRunning straight through, so the wrapped Animatable holds all the
 * state; with a null wrapped, each call throws NullPointerException.
 */
package drawable;

import android.graphics.drawable.Animatable;

/**
 * An Animatable that forwards to the one it wraps.
 */
public class AnimatableWrapper implements Animatable {
  public final Animatable wrapped;

  public AnimatableWrapper(Animatable wrapped) {
    this.wrapped = wrapped;
  }

  @Override
  public void start() {
    wrapped.start();
  }

  @Override
  public void stop() {
    wrapped.stop();
  }

  @Override
  public boolean isRunning() {
    return wrapped.isRunning();
  }
}
