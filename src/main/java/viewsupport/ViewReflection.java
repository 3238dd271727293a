package viewsupport;

import java.lang.reflect.Field;

/**
 * A reflected field kept for reuse; null until someone looks it up.
 */
public final class ViewReflection {
    public static Field cachedField;
}
