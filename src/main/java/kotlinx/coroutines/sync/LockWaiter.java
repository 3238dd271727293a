/*
 * Carries the owner that cancellation uses when it unlocks the mutex.
 */
package kotlinx.coroutines.sync;

/**
 * A waiter for a Mutex; owner is the owner it waits to lock for.
 */
public final class LockWaiter {
    public final Object owner;

    public LockWaiter(Object owner) {
        this.owner = owner;
    }
}
