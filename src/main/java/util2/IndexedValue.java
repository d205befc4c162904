package util2;

/**
 * Pairs a value with an int index.
 */
public final class IndexedValue {
    public final int index;

    public final Object value;

    /**
     * Arguments come value first, then index, the reverse of field order.
     */
    public IndexedValue(Object value, int index) {
        this.index = index;
        this.value = value;
    }
}
