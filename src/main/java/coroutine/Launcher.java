/*
 * Starts an ActionJob on a scope; the scope decides which thread runs it.
 */
package coroutine;

import job.ActionJob;

public final class Launcher {
    /**
     * Hands the job to the scope and returns without waiting for it.
     */
    public static void launch(Scope scope, ActionJob job) {
        scope.execute(job);
    }
}
