/*
 * Runs SuppressionCompat with SdkInfo.version forced to the real level, to null and to 18. Every
 * time it expects the same single suppressed exception.
 */
package app.compat;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuppressionCompatTest {
    /** Attaches a fresh exception to a fresh cause with the given SDK version and returns the cause. */
    private static Throwable attachWith(Integer version, Throwable suppressed) {
        // Saved here and restored in finally, because version is shared static state that other
        // tests read.
        Integer actual = SdkInfo.version;
        SdkInfo.version = version;
        try {
            Throwable cause = new IllegalStateException("cause");
            new SuppressionCompat().addSuppressed(cause, suppressed);
            return cause;
        } finally {
            SdkInfo.version = actual;
        }
    }

    @Test
    public void suppressedIsAttachedDirectlyFromSdk19OrUnknown() {
        Throwable suppressed = new RuntimeException("suppressed");
        assertArrayEquals(new Throwable[] {suppressed}, attachWith(SdkInfo.version, suppressed).getSuppressed());
        assertArrayEquals(new Throwable[] {suppressed}, attachWith(null, suppressed).getSuppressed());
    }

    @Test
    public void olderSdksAttachThroughTheFallback() {
        Throwable suppressed = new RuntimeException("suppressed");
        // 18 sends the call down the fallback path, which must still attach exactly one exception.
        assertArrayEquals(new Throwable[] {suppressed}, attachWith(18, suppressed).getSuppressed());
    }
}
