/*
 * Reads the platform API level once, when the class loads; version is public and writable, so a
 * test can swap it and restore it.
 */
package app.compat;

/**
 * The device's API level, android.os.Build.VERSION.SDK_INT read through reflection; null where
 * there is no such class.
 */
public final class SdkInfo {
    public static Integer version = read();

    private static Integer read() {
        try {
            return Class.forName("android.os.Build$VERSION").getField("SDK_INT").getInt(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
