/*
 * A mutable record of the fields that ViewOrderComparator mode 2 sorts prefetch work by.
 */
package prefetch;

import android.view.View;

/**
 * One pending prefetch: the list it serves (null when none), whether it is due now, its priority
 * and its distance from the visible area.
 */
public final class PrefetchTask {
    public View recyclerView;
    public boolean immediate;
    public int priority;
    public int distance;
}
