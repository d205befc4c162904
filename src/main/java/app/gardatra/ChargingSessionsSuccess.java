/*
 * Wraps a list of charging session UI models as the success variant of ChargingSessionsState, with
 * equality, hashing and printing all delegated to that list.
 */
package app.gardatra;

import java.util.List;

public final class ChargingSessionsSuccess implements ChargingSessionsState {
    public final List<ChargingSessionUiModel> chargingSessions;

    public ChargingSessionsSuccess(List<ChargingSessionUiModel> chargingSessions) {
        this.chargingSessions = chargingSessions;
    }

    /**
     * Two instances are equal when their lists are equal, which means the same elements in the
     * same order.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ChargingSessionsSuccess) && this.chargingSessions.equals(((ChargingSessionsSuccess) obj).chargingSessions);
        }
        return true;
    }

    public final int hashCode() {
        return this.chargingSessions.hashCode();
    }

    public final String toString() {
        return "Success(chargingSessions=" + this.chargingSessions + ")";
    }
}
