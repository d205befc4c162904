package app.gardatra;

/**
 * A GardaTraEvent with no fields. All instances are equal, share Boolean.hashCode(true) and print
 * the same fixed text.
 */
public final class NavigateMap implements GardaTraEvent {
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof NavigateMap;
        }
        return true;
    }

    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    public final String toString() {
        return "NavigateMap(shouldClearTask=true)";
    }
}
