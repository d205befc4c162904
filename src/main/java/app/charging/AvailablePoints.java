/*
 * Value type that holds a point count as one kind of ChargingAvailability. Equality and the hash
 * depend only on that count, so two instances with the same count are interchangeable as set
 * members or map keys.
 */
package app.charging;

import app.storage.BuilderUtils;

public final class AvailablePoints implements ChargingAvailability {
    public final int pointsCount;

    public AvailablePoints(int pointsCount) {
        this.pointsCount = pointsCount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvailablePoints)) {
            return false;
        }
        return pointsCount == ((AvailablePoints) obj).pointsCount;
    }

    public final int hashCode() {
        return Integer.hashCode(pointsCount);
    }

    public final String toString() {
        return BuilderUtils.concatWithInt(pointsCount, "Available(pointsCount=", ")");
    }
}
