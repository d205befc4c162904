/*
 * Failure event with fixed text. Any two instances are equal and share the hash of 500, the same
 * number shown in toString.
 */
package app.finder;

public final class FinderLoadingFailedEvent extends FinderEvent {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FinderLoadingFailedEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(500);
    }

    @Override
    public final String toString() {
        return "FinderLoadingFailedEvent(error=500)";
    }
}
