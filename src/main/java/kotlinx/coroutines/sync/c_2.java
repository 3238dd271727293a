package kotlinx.coroutines.sync;

/**
 * A waiter for a lock; h is the owner it waits for.
 */
public final class c_2 {
    public final Object h;

    public c_2(Object owner) {
        this.h = owner;
    }
}
