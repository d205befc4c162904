package app.gardatra;

/**
 * Marks the empty variant of ChargingSessionsState; callers use the shared instance.
 */
public final class EmptyChargingSessions implements ChargingSessionsState {
    public static final EmptyChargingSessions instance = new EmptyChargingSessions();

    /**
     * Every EmptyChargingSessions equals every other one, and all of them share one fixed hash.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof EmptyChargingSessions) && true;
        }
        return true;
    }

    public final int hashCode() {
        return 161151777;
    }

    public final String toString() {
        return "Empty";
    }
}
