/*
 * Stateless result: every TimedOut equals every other, all hash to 0, and toString returns a fixed
 * string.
 */
package app.resolve;

public final class TimedOut extends ResolveResult {
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof TimedOut;
    }

    public final int hashCode() {
        return 0;
    }

    public final String toString() {
        return "TimedOut(statusCode=null)";
    }
}
