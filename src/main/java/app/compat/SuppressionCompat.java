/*
 * Records one throwable as suppressed by another, after checking both are non-null, and picks the
 * platform method or the inherited SuppressionSupport fallback by SDK version.
 */
package app.compat;

import android.os.Build;

import core.Checks;

import platform.SuppressionSupport;

public class SuppressionCompat extends SuppressionSupport {
    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        Checks.checkParameter(cause, "cause");
        Checks.checkParameter(exception, "exception");
        Integer version = SdkInfo.version;
        // Throwable.addSuppressed exists from KITKAT on, and an unknown (null) version is treated
        // as new enough to use it.
        if (version == null || version.intValue() >= Build.VERSION_CODES.KITKAT) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }
}
