/*
 * Stateless PlugType singleton. Unlike the sibling events, it overrides equals so any two
 * OnGenericError instances are equal, and it has a fixed hash and the text OnGenericError.
 */
package app.torsavik.events;

public final class OnGenericError implements PlugType {
    public static final OnGenericError INSTANCE;

    static {
        INSTANCE = new OnGenericError();
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof OnGenericError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1587660144;
    }

    @Override
    public final String toString() {
        return "OnGenericError";
    }
}
