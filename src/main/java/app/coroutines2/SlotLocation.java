/*
 * Mutable int location in which Integer.MIN_VALUE means that no location is set.
 */
package app.coroutines2;

import app.dispatch5.StringBuilderUtils;

public final class SlotLocation {
    public int location;

    public SlotLocation(int location) {
        super();

        this.location = location;
    }

    /**
     * Any other value counts as set, including 0 and negative numbers.
     */
    public final boolean hasLocation() {
        return this.location != Integer.MIN_VALUE;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append(super.toString());
        sb.append("{ location = ");

        return StringBuilderUtils.appendIntAndSuffix(this.location, " }", sb);
    }
}
