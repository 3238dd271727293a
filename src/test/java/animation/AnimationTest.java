/*
 * Checks the frame animator's timing in both directions and the dispatcher's two forwarding modes,
 * using real AnimationDrawables under Robolectric.
 */
package animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;

import drawable.AnimatableWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationTest {
  /**
   * Uses one blank ColorDrawable per duration, so the frames differ only in timing.
   */
  private static AnimationDrawable frames(int... durations) {
    AnimationDrawable drawable = new AnimationDrawable();
    for (int duration : durations) {
      drawable.addFrame(new ColorDrawable(), duration);
    }
    return drawable;
  }

  /**
   * Seeks the animator to playTime and reads back the frame index it produces, boxed as an
   * Integer.
   */
  private static int frameAt(AnimationDrawableAnimator animator, long playTime) {
    animator.animator.setCurrentPlayTime(playTime);
    return (Integer) animator.animator.getAnimatedValue();
  }

  @Test
  public void framesRunFirstToLastEachForItsOwnDuration() {
    AnimationDrawableAnimator forward = new AnimationDrawableAnimator(frames(100, 200, 300), false, false);
    // The duration is the sum of the frames: 100 + 200 + 300 = 600.
    assertEquals(600, forward.animator.getDuration());
    assertEquals(0, frameAt(forward, 50));
    // Frame 1 covers 100 to 300 ms, so both 150 and 250 fall in it.
    assertEquals(1, frameAt(forward, 150));
    assertEquals(1, frameAt(forward, 250));
    assertEquals(2, frameAt(forward, 350));
    assertFalse(forward.isReversed());
    forward.start();
    assertTrue(forward.animator.isStarted());
    forward.stop();
    assertFalse(forward.animator.isStarted());
    // reverse after stop is expected to start the animator again.
    forward.reverse();
    assertTrue(forward.animator.isStarted());
  }

  @Test
  public void lastToFirstRunsFramesBackward() {
    AnimationDrawableAnimator backward = new AnimationDrawableAnimator(frames(100, 200, 300), true, true);
    // These expectations fit the frames playing last frame first: 250 falls in the 300 ms frame 2,
    // 350 and 450 in frame 1, and 550 in frame 0.
    assertEquals(2, frameAt(backward, 250));
    assertEquals(1, frameAt(backward, 350));
    assertEquals(1, frameAt(backward, 450));
    assertEquals(0, frameAt(backward, 550));
    assertTrue(backward.isReversed());
  }

  @Test
  public void dispatcherForwardsDirectlyOrThroughTheWrapper() {
    AnimationDrawable direct = frames(100, 100);
    AnimatableDispatcher modeZero = new AnimatableDispatcher(direct, 0);
    modeZero.start();
    assertTrue(direct.isRunning());
    modeZero.stop();
    assertFalse(direct.isRunning());

    AnimationDrawable inner = frames(100, 100);
    AnimatableDispatcher wrapped = new AnimatableDispatcher(new AnimatableWrapper(inner), 1);
    wrapped.start();
    assertTrue(inner.isRunning());
    wrapped.stop();
    assertFalse(inner.isRunning());
    // Mode 1 accepts only the wrapper; a bare drawable there fails with ClassCastException on
    // start.
    assertThrows(ClassCastException.class, () -> new AnimatableDispatcher(direct, 1).start());
  }
}
