/*
 * Overrides getTheme so that the overlay is layered on the base theme once; overlayResId must be
 * set before the first getTheme call, because later changes are not seen.
 */
package view;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

/**
 * A context whose theme is the base context's theme with overlayResId applied on top.
 */
public class ThemeContextWrapper extends ContextThemeWrapper {
  public int overlayResId;
  private Resources.Theme theme;

  public ThemeContextWrapper(Context base) {
    // A theme resource of 0 sets none here; getTheme builds the real one.
    super(base, 0);
  }

  /**
   * Made on first use and kept, so that styles applied to it later stay.
   */
  @Override
  public Resources.Theme getTheme() {
    if (theme == null) {
      theme = getResources().newTheme();
      theme.setTo(getBaseContext().getTheme());
      // force=true lets the overlay's attributes replace ones the base theme already sets.
      theme.applyStyle(overlayResId, true);
    }
    return theme;
  }
}
