/*
 * Holds one cache key's per-value state: a length plus a clean and a dirty file for each of the
 * owning DiskCache's valueCount slots, all placed in the cache's directory.
 */
package app.cache;

import java.io.File;

public final class CacheEntry {
    public final DiskCache cache;
    public final String key;
    public final long[] lengths;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public boolean readable;
    public EditSession currentEditor;

    public CacheEntry(DiskCache cache, String key) {
        this.cache = cache;
        this.key = key;
        int count = cache.valueCount;
        File dir = cache.directory;
        this.lengths = new long[count];
        this.cleanFiles = new File[count];
        this.dirtyFiles = new File[count];
        StringBuilder builder = new StringBuilder(key);
        builder.append('.');
        int length = builder.length();
        // The buffer is cut back to "key." on each pass, so key "abc" with two values gives abc.0,
        // abc.0.tmp, abc.1 and abc.1.tmp.
        for (int i = 0; i < count; i++) {
            builder.append(i);
            this.cleanFiles[i] = new File(dir, builder.toString());
            builder.append(".tmp");
            this.dirtyFiles[i] = new File(dir, builder.toString());
            builder.setLength(length);
        }
    }

    /**
     * Each length gets a leading space, so {3, 10} becomes " 3 10"; with no values the result is
     * an empty string.
     */
    public final String formatLengths() {
        StringBuilder builder = new StringBuilder();
        for (long length : this.lengths) {
            builder.append(' ');
            builder.append(length);
        }
        return builder.toString();
    }
}
