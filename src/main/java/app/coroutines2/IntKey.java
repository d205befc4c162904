/*
 * Wraps an int so it can serve as a key that is compared by value.
 */
package app.coroutines2;

public final class IntKey extends DataBinder {
    public final int key;

    public IntKey(int i) {
        super();

        this.key = i;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof IntKey && ((IntKey)obj).key == this.key;
    }

    @Override
    public final int hashCode() {
        // Equal keys give equal hashes; for example, key 2 hashes to 62.
        return this.key * 31;
    }
}
