/*
 * Backs a set with a list: add rejects any element already present, so insertion order is kept and
 * each element appears once.
 */
package collection;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * A set that keeps its elements in the order they were added and walks them in that order.
 */
public final class IndexedSet<E> extends AbstractSet<E> {
    private final ArrayList<E> elements = new ArrayList<>();

    @Override
    public boolean add(E element) {
        // contains scans the whole list, so each add takes time linear in the size; a repeat
        // returns false and leaves the order unchanged.
        return !elements.contains(element) && elements.add(element);
    }

    @Override
    public int size() {
        return elements.size();
    }

    /**
     * Read-only, as the set offers no removal.
     */
    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(elements).iterator();
    }
}
