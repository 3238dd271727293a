package collection;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks an IndexedSet from its first element to its last.
 */
public final class IndexedIterator<E> implements Iterator<E> {
    private final IndexedSet<E> set;
    private int index;

    public IndexedIterator(IndexedSet<E> set) {
        this.set = set;
    }

    @Override
    public boolean hasNext() {
        return index < set.size();
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return set.get(index++);
    }
}
