/*
 * Executes every job on a newly created thread, with no pooling, limit or join.
 */
package coroutine;

import java.util.concurrent.Executor;

/**
 * Runs each job launched on it on a thread of its own.
 */
public final class Scope implements Executor {
    @Override
    public void execute(Runnable job) {
        new Thread(job).start();
    }
}
