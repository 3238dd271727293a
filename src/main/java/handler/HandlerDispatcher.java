/*
 * Holds the Handler from which a CancellableTask removes a pending callback.
 */
package handler;

import android.os.Handler;

/**
 * Dispatches work to one handler.
 */
public final class HandlerDispatcher {
    public final Handler handler;

    public HandlerDispatcher(Handler handler) {
        this.handler = handler;
    }
}
