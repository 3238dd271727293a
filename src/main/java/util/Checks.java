/*
 * Combines an abstract animator base with static checks that throw NullPointerException or
 * IllegalStateException naming the value, so a failure says which value was missing.
 */
package util;

import java.util.Objects;

/**
 * Base of the animators: start and stop are theirs to write, reverse does nothing unless they
 * override it. Its statics are the null and equality checks the screens and the provider use.
 */
public abstract class Checks {
    public abstract void start();

    public abstract void stop();

    /**
     * A no-op by default, so on a subclass that does not override it reverse changes nothing and
     * isReversed stays false.
     */
    public void reverse() {
    }

    public boolean isReversed() {
        return false;
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * Delegates to Objects.equals: two nulls give true.
     */
    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static void throwUninitializedPropertyAccess(String name) {
        throw new IllegalStateException("property " + name + " has not been initialized");
    }
}
