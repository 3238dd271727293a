/*
 * Sets an ObjectAnimator's auto-cancel flag, which the animator consults when it starts.
 */
package support;

import android.animation.ObjectAnimator;

public final class AnimatorHelper {
  /**
   * With autoCancel, starting the animator cancels any other running on the same target and
   * property.
   */
  public static void configure(ObjectAnimator animator, boolean autoCancel) {
    animator.setAutoCancel(autoCancel);
  }
}
