/*
 * All UnitMarker instances are equal to one another and share one fixed hash code, which is taken
 * from the class object.
 */
package app.unit;

public final class UnitMarker {

    public static final UnitMarker INSTANCE = new UnitMarker();

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof UnitMarker;
    }

    @Override
    public final int hashCode() {
        return UnitMarker.class.hashCode();
    }
}
