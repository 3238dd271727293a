/*
 * Forwards start and stop to a held Animatable, choosing the call path from an integer mode fixed
 * at construction.
 */
package animation;

import android.graphics.drawable.Animatable;

import drawable.AnimatableWrapper;

import util.Checks;

public final class AnimatableDispatcher extends Checks {
  public final int mode;
  public final Animatable animatable;

  public AnimatableDispatcher(Animatable animatable, int mode) {
    this.mode = mode;
    this.animatable = animatable;
  }

  @Override
  public void start() {
    // Mode 0 calls the Animatable directly. Any other mode casts it to AnimatableWrapper first, so
    // a non-wrapper object with a nonzero mode throws ClassCastException.
    switch(mode) {
      case 0: {
        animatable.start();
        break;
      }
      default:
        ((AnimatableWrapper) animatable).start();
        break;
    }
  }

  @Override
  public void stop() {
    switch(mode) {
      case 0: {
        animatable.stop();
        break;
      }
      default:
        ((AnimatableWrapper) animatable).stop();
        break;
    }
  }
}
