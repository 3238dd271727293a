package androidx.datastore.preferences.protobuf;

import app.task.LaunchKind;

import java.util.Objects;

public final class n0_2 {
    /**
     * The launch kind an action names, in any case ("activity", "broadcast", "service",
     * "foreground_service", "callback"), or null for any other action.
     */
    public static LaunchKind o(String action) {
        for (LaunchKind kind : LaunchKind.values()) {
            if (kind.name().equalsIgnoreCase(action)) {
                return kind;
            }
        }
        return null;
    }

    /**
     * Throws a NullPointerException when the value is null.
     */
    public static void g(Object value) {
        Objects.requireNonNull(value);
    }
}
