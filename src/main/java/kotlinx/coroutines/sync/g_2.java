package kotlinx.coroutines.sync;

/**
 * A lock, handed in by the caller.
 */
public interface g_2 {
    /**
     * Releases the lock held by owner.
     */
    void b(Object owner);
}
