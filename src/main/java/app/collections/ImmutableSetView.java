/*
 * Immutable set backed by a TrieMap: size and membership come straight from the map's keys, and
 * iteration starts from the stored key and walks the map through ImmutableSetIterator. The EMPTY
 * instance uses the EndOfChain sentinel for both key and defaultValue, with the empty TrieMap.
 */
package app.collections;

import app.basecollections.BaseSet;

import app.immutable.ImmutableSet;

import app.immutableinternal.EndOfChain;

import app.immutablemap.TrieMap;

import java.util.Iterator;

public final class ImmutableSetView extends BaseSet implements ImmutableSet {
    public static final ImmutableSetView EMPTY;
    public final Object key;
    public final TrieMap map;
    public final Object defaultValue;

    static {
        EndOfChain endOfChain = EndOfChain.INSTANCE;
        EMPTY = new ImmutableSetView(endOfChain, endOfChain, TrieMap.EMPTY);
    }

    public ImmutableSetView(Object key, Object defaultValue, TrieMap map) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.map = map;
    }

    @Override
    public final int getSize() {
        return this.map.size;
    }

    @Override
    public final boolean contains(Object element) {
        return this.map.containsKey(element);
    }

    @Override
    public final Iterator iterator() {
        return new ImmutableSetIterator(this.key, this.map);
    }
}
