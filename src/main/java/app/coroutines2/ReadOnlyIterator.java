/*
 * Iterator bound to a GroupTable, a start index and a key; removal always throws
 * UnsupportedOperationException.
 */
package app.coroutines2;

import java.util.Iterator;

public final class ReadOnlyIterator implements Iterator, s50.a_2 {
    public int position;
    public final GroupTable owner;
    public final int start;
    public final DataBinder key;
    public final int count;

    public ReadOnlyIterator(GroupTable owner, int start, Marker marker, DataBinder key) {
        this.owner = owner;
        this.start = start;
        this.key = key;
        // The table's size is read once here, so the iterator keeps the count from construction
        // even if the table's size changes later.
        this.count = owner.size;
    }

    @Override
    public final boolean hasNext() {
        throw null;
    }

    @Override
    public final Object next() {
        throw null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
