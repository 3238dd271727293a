/*
 * Drives an AnimationDrawable's frame index with an ObjectAnimator. The animator's duration is the
 * sum of all frame durations, and its timing comes from a FrameInterpolator filled with those
 * durations. The constructor builds everything; start, stop (as cancel) and reverse then act on
 * that one animator. isReversed only reports the flag passed in.
 */
package animation;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

import support.AnimatorHelper;

import util.Checks;

public final class AnimationDrawableAnimator extends Checks {
  public final boolean reversed;
  public final ObjectAnimator animator;

  /**
   * When lastToFirst is true, frames run last to first and durations are collected in that
   * order. For example, frames of 100, 200 and 300 ms become 300, 200 and 100, with a total of 600
   * ms.
   */
  public AnimationDrawableAnimator(AnimationDrawable drawable, boolean lastToFirst, boolean reversed) {
    int frameCount = drawable.getNumberOfFrames();
    // For four frames with lastToFirst set, the index animates from 3 down to 0; otherwise it
    // animates from 0 up to 3.
    int startFrame = lastToFirst ? frameCount - 1 : 0;
    int endFrame = lastToFirst ? 0 : frameCount - 1;
    FrameInterpolator interpolator = new FrameInterpolator();
    interpolator.frameCount = drawable.getNumberOfFrames();
    if (interpolator.durations == null || interpolator.durations.length < interpolator.frameCount) {
      interpolator.durations = new int[interpolator.frameCount];
    }
    int[] durations = interpolator.durations;
    int totalDuration = 0;
    for (int i = 0; i < interpolator.frameCount; i++) {
      int d = drawable.getDuration(lastToFirst ? interpolator.frameCount - i - 1 : i);
      durations[i] = d;
      totalDuration += d;
    }
    // With no frames the loop never runs, so the total, and with it the animator duration, is 0.
    interpolator.totalDuration = totalDuration;
    ObjectAnimator animator = ObjectAnimator.ofInt(drawable, "currentIndex", startFrame, endFrame);
    AnimatorHelper.configure(animator, true);
    animator.setDuration(interpolator.totalDuration);
    animator.setInterpolator(interpolator);
    this.reversed = reversed;
    this.animator = animator;
  }

  @Override
  public void reverse() {
    animator.reverse();
  }

  @Override
  public boolean isReversed() {
    return reversed;
  }

  @Override
  public void start() {
    animator.start();
  }

  @Override
  public void stop() {
    animator.cancel();
  }
}
