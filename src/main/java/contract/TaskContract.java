package contract;

/**
 * Marker for tasks. Its implementations are handed in by the caller.
 */
public interface TaskContract {}
