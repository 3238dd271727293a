/*
 * One Comparator class whose mode picks the ordering. Modes 1 and 3 sort View objects through
 * compareViews, and mode 2 orders PrefetchTask entries. Any mode other than 0 to 3 puts
 * constructors with more parameters first. Mode 0 reports every pair of Entry values as equal, so
 * a stable sort keeps their order.
 */
package app.task;

import android.view.View;

import java.lang.reflect.Constructor;
import java.util.Comparator;

import prefetch.PrefetchTask;

import viewsupport.ViewDepth;

public final class ViewOrderComparator implements Comparator {
    public final int mode;

    public ViewOrderComparator(int mode) {
        this.mode = mode;
    }

    /**
     * Only mode 1 compares by Z. Mode 3 reaches the default branch and orders by top edge, smaller
     * getTop() first; for example, tops 10 and 40 give -30.
     */
    public final int compareViews(View view, View view1) {
        switch (this.mode) {
            case 1: {
                float z = ViewDepth.getZ(view);
                float z1 = ViewDepth.getZ(view1);
                // Views with the greater Z come first
                return z > z1 ? -1 : z < z1 ? 1 : 0;
            }
            default:
                return view.getTop() - view1.getTop();
        }
    }

    @Override // java.util.Comparator
    public final int compare(Object lhs, Object rhs) {
        switch (this.mode) {
            case 0: {
                ((Entry) lhs).getClass();
                Integer num = 0;
                ((Entry) rhs).getClass();
                Integer num2 = 0;
                if (num == num2) {
                    return 0;
                }
                if (num == null) {
                    return -1;
                }
                if (num2 != null) {
                    return ((Comparable) num).compareTo(num2);
                }
                return 1;
            }
            case 1:
                return compareViews((View) lhs, (View) rhs);
            case 2:
                PrefetchTask first = (PrefetchTask) lhs;
                PrefetchTask second = (PrefetchTask) rhs;
                // A task with a non-null recyclerView comes before one without, whatever its other
                // fields hold.
                if ((first.recyclerView == null) != (second.recyclerView == null)) {
                    return first.recyclerView != null ? -1 : 1;
                }
                if (first.immediate == second.immediate) {
                    // Higher priority sorts first: priorities 5 and 2 give 2 - 5 = -3, so first
                    // goes ahead. Ties fall to the smaller distance first.
                    int priorityOrder = second.priority - first.priority;
                    if (priorityOrder != 0) {
                        return priorityOrder;
                    }
                    int distanceOrder = first.distance - second.distance;
                    if (distanceOrder != 0) {
                        return distanceOrder;
                    }
                    return 0;
                }
                // When only one of the two tasks is immediate, that task comes first.
                return first.immediate ? -1 : 1;
            case 3:
                return compareViews((View) lhs, (View) rhs);
            default: {
                // Constructors with more parameters come first
                Integer count = ((Constructor) rhs).getParameterTypes().length;
                Integer count2 = ((Constructor) lhs).getParameterTypes().length;
                // Example: lhs with 3 parameters and rhs with 1 give count 1 and count2 3, so
                // compareTo returns -1 and lhs sorts first.
                if (count == count2) {
                    return 0;
                }
                if (count == null) {
                    return -1;
                }
                if (count2 != null) {
                    return ((Comparable) count).compareTo(count2);
                }
                return 1;
            }
        }
    }
}
