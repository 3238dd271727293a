/*
 * Maps an animator's elapsed fraction to a fraction that lands inside the frame showing at that
 * moment. It does this by walking the per-frame durations until the elapsed milliseconds run out.
 * frameCount, durations and totalDuration must be set before the first call.
 */
package animation;

import android.animation.TimeInterpolator;

/**
 * Maps the elapsed fraction of totalDuration to the frame on show at that time, each frame lasting
 * its own entry of durations (in play order).
 */
public final class FrameInterpolator implements TimeInterpolator {
  public int frameCount;
  public int[] durations;
  public int totalDuration;

  /**
   * The animator truncates the index it animates toward the start value, so the fraction points
   * half a frame into the frame's slot; that holds for first-to-last and last-to-first alike.
   */
  @Override
  public float getInterpolation(float input) {
    int elapsed = Math.round(input * totalDuration);
    int frame = 0;
    // Stops at the last frame, so time past the total stays on it; only the first frameCount - 1
    // entries of durations are ever read.
    while (frame < frameCount - 1 && elapsed >= durations[frame]) {
      elapsed -= durations[frame];
      frame++;
    }
    // Frames 100, 200, 300 at input 0.25: 150 ms passes frame 0 and lands in frame 1, giving 1.5 /
    // 2 = 0.75. The last frame's 2.5 / 2 is clamped to 1, and fewer than two frames always give 0.
    return frameCount > 1 ? Math.min(1f, (frame + 0.5f) / (frameCount - 1)) : 0f;
  }
}
