package app.compat;

import core.Checks;

import platform.SuppressionSupport;

public class SuppressionCompat extends SuppressionSupport {
    @Override
    public final void addSuppressed(Throwable th, Throwable th2) {
        Checks.checkParameter(th, "cause");
        Checks.checkParameter(th2, "exception");
        Integer num = SdkInfo.version;
        // addSuppressed exists from API 19. An unknown version also takes the direct call.
        if (num == null || num.intValue() >= 19) {
            th.addSuppressed(th2);
        } else {
            super.addSuppressed(th, th2);
        }
    }
}
