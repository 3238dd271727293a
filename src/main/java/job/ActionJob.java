/*
 * Pairs an action with an argument fixed at construction, so a Runnable-only executor can call a
 * one-argument function; the action's result is discarded.
 */
package job;

import fn.Func1;

/**
 * A job that invokes its action with its argument when it runs.
 */
public final class ActionJob implements Runnable {
    public final Func1 action;
    public final Object argument;

    public ActionJob(Func1 action, Object argument) {
        this.action = action;
        this.argument = argument;
    }

    @Override
    public void run() {
        action.invoke(argument);
    }
}
