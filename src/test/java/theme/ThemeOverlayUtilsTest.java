/*
 * Checks ThemeOverlayUtils.applyThemeOverlay, which wraps a context in a ThemeContextWrapper
 * carrying a material theme overlay plus any view theme named in the attributes. attrs builds the
 * attribute set under test and textSizeSp reads back which text appearance the wrapped theme took
 * last, so the order of overlay, android:theme and app theme shows as one number.
 */
package theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.AttributeSet;

import com.example.erotic4uapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import view.ThemeContextWrapper;

/**
 * Framework text appearances stand in for overlays and themes: each sets its own android:textSize
 * (Large 22sp, Medium 18sp, Small 14sp), which tells which one the wrapped theme took last.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeOverlayUtilsTest {
  private final Context base = RuntimeEnvironment.getApplication();

  /**
   * A null argument leaves that attribute out, so one helper covers every mix of overlay,
   * android:theme and app theme.
   */
  private static AttributeSet attrs(String overlay, String androidTheme, String appTheme) {
    org.robolectric.android.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
    if (overlay != null) {
      builder.addAttribute(R.attr.materialThemeOverlay, overlay);
    }
    if (androidTheme != null) {
      builder.addAttribute(android.R.attr.theme, androidTheme);
    }
    if (appTheme != null) {
      builder.addAttribute(R.attr.theme, appTheme);
    }
    return builder.build();
  }

  /**
   * textSize resolves to pixels; dividing by scaledDensity gives sp back, for example 14 for
   * TextAppearance.Small.
   */
  private static float textSizeSp(Context context) {
    return context.obtainStyledAttributes(new int[] {android.R.attr.textSize}).getDimension(0, 0)
        / context.getResources().getDisplayMetrics().scaledDensity;
  }

  @Test
  public void overlayThenViewThemeApplyToTheWrappedContext() {
    Context wrapped = ThemeOverlayUtils.applyThemeOverlay(base,
        attrs("@android:style/TextAppearance.Large", "@android:style/TextAppearance.Small",
            "@android:style/TextAppearance.Medium"), 0, 0);
    // The wrapper records the overlay it applied.
    assertEquals(android.R.style.TextAppearance_Large, ((ThemeContextWrapper) wrapped).overlayResId);
    // 14sp means Small, the android:theme, was applied after the overlay and took precedence over
    // the app theme.
    assertEquals(14f, textSizeSp(wrapped), 0.01f);
  }

  @Test
  public void appThemeIsTheFallbackAndTheOverlayStandsAlone() {
    Context appTheme = ThemeOverlayUtils.applyThemeOverlay(base,
        attrs("@android:style/TextAppearance.Large", null, "@android:style/TextAppearance.Medium"), 0, 0);
    // Without android:theme the app theme (Medium, 18sp) is applied over the overlay.
    assertEquals(18f, textSizeSp(appTheme), 0.01f);
    Context overlayOnly = ThemeOverlayUtils.applyThemeOverlay(base,
        attrs("@android:style/TextAppearance.Large", null, null), 0, 0);
    assertEquals(22f, textSizeSp(overlayOnly), 0.01f);
  }

  @Test
  public void contextStaysWithoutOverlayOrWhenAlreadyWrappedWithIt() {
    // With no overlay the base context comes back unchanged even though android:theme is set.
    assertSame(base, ThemeOverlayUtils.applyThemeOverlay(base, attrs(null, "@android:style/TextAppearance.Small", null), 0, 0));
    Context wrapped = ThemeOverlayUtils.applyThemeOverlay(base, attrs("@android:style/TextAppearance.Large", null, null), 0, 0);
    // The same overlay on an already wrapped context returns it as is; a different overlay makes a
    // new wrapper.
    assertSame(wrapped, ThemeOverlayUtils.applyThemeOverlay(wrapped, attrs("@android:style/TextAppearance.Large", null, null), 0, 0));
    assertNotSame(wrapped, ThemeOverlayUtils.applyThemeOverlay(wrapped, attrs("@android:style/TextAppearance.Small", null, null), 0, 0));
  }
}
