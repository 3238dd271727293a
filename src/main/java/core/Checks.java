/*
 * Forwards each check to the matching static in util.Checks, so the messages and exception types
 * come from there; subclasses supply only accept.
 */
package core;

/**
 * The checks of util.Checks under the names the tasks and the widget classes call. A sink that a
 * task is handed extends this class and takes each value in accept.
 */
public abstract class Checks {
    public abstract void accept(Object value);

    public static void checkParameter(Object value, String name) {
        util.Checks.checkParameterIsNotNull(value, name);
    }

    public static void checkExpression(Object value, String expression) {
        util.Checks.checkExpressionValueIsNotNull(value, expression);
    }

    /**
     * Null-safe: two nulls are equal, and a single null is unequal to anything else.
     */
    public static boolean areEqual(Object first, Object second) {
        return util.Checks.equal(first, second);
    }

    /**
     * Always throws; it never returns normally.
     */
    public static void throwUninitialized(String name) {
        util.Checks.throwUninitializedPropertyAccess(name);
    }

    /**
     * Returns prefix followed by suffix: appendTo(".preferences_pb", "settings") is
     * "settings.preferences_pb".
     */
    public static String appendTo(String suffix, String prefix) {
        return prefix + suffix;
    }
}
