/*
 * Returns a view's Z, which is its elevation plus translationZ.
 */
package viewsupport;

import android.view.View;

public final class ViewDepth {
    public static float getZ(View view) {
        return view.getZ();
    }
}
