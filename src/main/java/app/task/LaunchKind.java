/*
 * Maps an action string to a launch kind, and a kind to the number ActivityLauncher branches on,
 * so the order of the constants must match those branches.
 */
package app.task;

/**
 * How ActivityLauncher starts its intent, in the order of its branches: 0 activity, 1 broadcast,
 * 2 service, 3 foreground service, 4 a callback sent as a broadcast.
 */
public enum LaunchKind {
    ACTIVITY, BROADCAST, SERVICE, FOREGROUND_SERVICE, CALLBACK;

    /**
     * The launch kind an action names, in any case ("activity", "broadcast", "service",
     * "foreground_service", "callback"), or null for any other action.
     */
    public static LaunchKind forAction(String action) {
        for (LaunchKind kind : LaunchKind.values()) {
            // equalsIgnoreCase is false for a null action, so null falls through to the null
            // result.
            if (kind.name().equalsIgnoreCase(action)) {
                return kind;
            }
        }
        return null;
    }

    /**
     * The kind's number, or -1 when there is no kind.
     */
    public static int ordinal(LaunchKind kind) {
        return kind == null ? -1 : kind.ordinal();
    }
}
