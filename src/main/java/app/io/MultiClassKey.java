/*
 * Holds two required classes and an optional third, with equals and hashCode comparing all three
 * by value. The fields are public and mutable, and the no-argument constructor leaves them null.
 */
package app.io;

public final class MultiClassKey {
    public Class first;
    public Class second;
    public Class third;

    public MultiClassKey(Class firstClass, Class secondClass, Class thirdClass) {

        first = firstClass;
        second = secondClass;
        third = thirdClass;
    }

    public MultiClassKey() {
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MultiClassKey that = (MultiClassKey)o;

        // Only third is compared null-safely; a null first or second here throws
        // NullPointerException.
        if (!first.equals(that.first)) {
            return false;
        }
        if (!second.equals(that.second)) {
            return false;
        }
        return HexUtil.bothNullOrEqual(third, that.third);
    }

    @Override
    public final int hashCode() {
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        // A null third contributes 0, which matches the null-safe comparison in equals.
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "MultiClassKey{"
                + "first="
                + first
                + ", second="
                + second
                + '}';
    }
}
