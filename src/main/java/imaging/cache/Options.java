/*
 * A cache Key made of a map from Option to value: getValue reads a stored value or falls back to
 * the option's default, equality and hashing delegate to the map, and updateDiskCacheKey feeds
 * every entry into a digest through its option's Updater.
 */
package imaging.cache;

import app.io.HashCachingArrayMap;

import java.security.MessageDigest;

import collection.ArrayMapBase;

public final class Options implements Key {
    public final HashCachingArrayMap values = new HashCachingArrayMap(0);

    /**
     * containsKey is tested rather than a null get, so a stored null is returned as null; with no
     * entry, an option with default 5 yields 5.
     */
    public final Object getValue(Option option) {
        ArrayMapBase map = values;
        if (map.containsKey(option)) {
            return map.get(option);
        }
        return option.value;
    }

    public final boolean equals(Object o) {
        if (o instanceof Options) {
            Options options = (Options) o;
            return values.equals(options.values);
        }
        return false;
    }

    public final int hashCode() {
        return values.hashCode();
    }

    public final String toString() {
        StringBuilder b = new StringBuilder().insert(0, "Options{values=");
        b.append(values);
        b.append("}");
        return b.toString();
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        int i = 0;
        while (true) {
            ArrayMapBase map = values;
            // Entries are visited by index from 0 to size minus one, so the map's index order
            // fixes the order of bytes fed to the digest.
            if (i < map.size) {
                Option option = (Option) map.keyAt(i);
                Object value = values.valueAt(i);
                Updater updater = option.updater;
                // The key's bytes are computed once and cached on the option.
                if (option.keyBytes == null) {
                    option.keyBytes = option.key.getBytes(Key.CHARSET);
                }
                // Each option's own updater decides how its key bytes and value enter the digest.
                updater.update(option.keyBytes, value, messageDigest);
                i++;
            } else {
                return;
            }
        }
    }
}
