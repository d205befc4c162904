/*
 * A singleton Outcome variant: every TimedOut equals every other TimedOut, hashCode is a fixed
 * constant, and toString gives the name.
 */
package outcome;

import app.automation.model.Outcome;

public final class TimedOut extends Outcome {
    public static final TimedOut INSTANCE = new TimedOut();
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TimedOut)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1645299129;
    }

    @Override
    public final String toString() {
        return "TimedOut";
    }
}
