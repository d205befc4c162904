/*
 * Groups a GroupTable, an index and a key into a value object whose equality and hash both depend
 * on all three fields. Iterating it opens a ReadOnlyIterator positioned on the same table, index
 * and key.
 */
package app.coroutines2;

import grouping.Keyed;
import java.util.Iterator;

public final class KeyedIterable implements Keyed, Iterable, s50.a_2 {
    public final GroupTable owner;
    public final int index;
    public final KeyHolder key;

    public KeyedIterable(GroupTable owner, int index, Marker marker, KeyHolder key) {
        this.owner = owner;
        this.index = index;
        this.key = key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof KeyedIterable)) {
            return false;
        }
        KeyedIterable other = (KeyedIterable) obj;
        if (other.index == this.index && other.owner.equals(this.owner) && other.key.equals(this.key)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: index 2, owner hash 5 and key hash 7 give 7 + (5 + 62) * 31 = 2084.
        return this.key.hashCode() + ((this.owner.hashCode() + (this.index * 31)) * 31);
    }

    @Override
    public final Iterator iterator() {
        return new ReadOnlyIterator(this.owner, this.index, null, this.key);
    }
}
