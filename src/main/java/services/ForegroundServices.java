/*
 * A stateless singleton, reached through INSTANCE, around Context.startForegroundService; callers
 * must check the API level before calling it.
 */
package services;

import android.content.Context;
import android.content.Intent;

public final class ForegroundServices {
    public static final ForegroundServices INSTANCE = new ForegroundServices();

    /**
     * Starts the intent as a foreground service. Only called from API 26, where the method exists.
     */
    public final void start(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
