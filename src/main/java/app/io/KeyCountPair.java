/*
 * An immutable pair of an arbitrary key and an integer count.
 */
package app.io;

public final class KeyCountPair {
    public final Object key;
    public final int count;

    public KeyCountPair(Object key, int count) {
        this.key = key;
        this.count = count;
    }
}
