package app.io;

import arraymap.BaseArrayMap;

/**
 * A {@link BaseArrayMap} that caches its hash code. Every mutating operation resets the cached
 * hash code to zero; {@link #hashCode} then recomputes it lazily on the next call.
 */
public final class HashCachingArrayMap extends BaseArrayMap {
    /**
     * Zero means not yet computed. A map whose real hash is 0 recomputes it on every call; the
     * result stays correct.
     */
    public int cachedHash;

    public HashCachingArrayMap(int capacity) {
        super(capacity);
    }

    @Override
    public void clear() {
        // Reset before delegating, so the cache is already invalid if the super call fails partway
        // through.
        cachedHash = 0;
        super.clear();
    }

    @Override
    public void putAll(BaseArrayMap other) {
        cachedHash = 0;
        super.putAll(other);
    }

    @Override
    public Object removeAt(int index) {
        cachedHash = 0;
        return super.removeAt(index);
    }

    @Override
    public int hashCode() {
        if (cachedHash == 0) {
            cachedHash = super.hashCode();
        }
        return cachedHash;
    }

    @Override
    public Object setValueAt(int index, Object value) {
        cachedHash = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public Object put(Object key, Object value) {
        cachedHash = 0;
        return super.put(key, value);
    }
}
