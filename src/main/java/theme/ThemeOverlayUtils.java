/*
 * Wraps a view's Context in a ThemeContextWrapper when its attributes or default style name a
 * materialThemeOverlay. The overlay id is recorded on the wrapper, and any android:theme or
 * app:theme from the same attributes is applied on top of the wrapper's theme. The original
 * context is returned when no overlay is set, or when it is already a wrapper carrying that same
 * overlay.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.example.erotic4uapp.R;

import view.ThemeContextWrapper;

public abstract class ThemeOverlayUtils {
  // android:theme is read first, app:theme is the fallback.
  public static final int[] themeAttrs = new int[] {
      android.R.attr.theme, R.attr.theme};
  /**
   * Use {@code materialThemeOverlay} attr to check if the Context needs to be wrapped in a
   * {@link ThemeContextWrapper} to apply a theme overlay.
   */
  public static final int[] overlayAttrs = new int[] {R.attr.materialThemeOverlay};

  public static Context applyThemeOverlay(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    TypedArray attributes = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
    int overlayResourceId = attributes.getResourceId(0, 0);
    attributes.recycle();

    // Comparing the recorded overlay id stops repeated calls from nesting wrappers for the same
    // overlay.
    boolean isAlreadyWrapped =
        (context instanceof ThemeContextWrapper)
            && ((ThemeContextWrapper) context).overlayResId == overlayResourceId;
    if (overlayResourceId != 0 && !isAlreadyWrapped) {
      ThemeContextWrapper wrappedContext = new ThemeContextWrapper(context);
      wrappedContext.overlayResId = overlayResourceId;

      attributes = context.obtainStyledAttributes(attrs, themeAttrs);
      int alternateTheme = attributes.getResourceId(0, 0);
      int theme = attributes.getResourceId(1, 0);
      attributes.recycle();

      int themeToApply = alternateTheme != 0 ? alternateTheme : theme;
      if (themeToApply != 0) {
        // Passing true forces the style's values over any already set in the theme.
        wrappedContext.getTheme().applyStyle(themeToApply, true);
      }

      return wrappedContext;
    } else {
      return context;
    }
  }

}
