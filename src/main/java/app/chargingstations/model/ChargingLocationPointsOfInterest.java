/*
 * Serializable pair of a point-of-interest category and an amount. equals compares the enum
 * category by reference, which also matches two nulls, and compares the amount by value.
 */
package app.chargingstations.model;

import java.io.Serializable;

public final class ChargingLocationPointsOfInterest implements Serializable {
    public final PointOfInterestCategory category;
    public final int amount;

    public ChargingLocationPointsOfInterest(PointOfInterestCategory category, int amount) {
        this.category = category;
        this.amount = amount;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChargingLocationPointsOfInterest)) {
            return false;
        }
        ChargingLocationPointsOfInterest chargingLocationPointsOfInterest = (ChargingLocationPointsOfInterest) other;
        return this.category == chargingLocationPointsOfInterest.category && this.amount == chargingLocationPointsOfInterest.amount;
    }

    public int hashCode() {
        PointOfInterestCategory pointOfInterestCategory = this.category;
        // A null category counts as 0, so amount 3 with no category hashes to 3. Enum hashCode is
        // identity based, so the hash of a non-null category can differ between JVM runs.
        return Integer.hashCode(this.amount) + ((pointOfInterestCategory == null ? 0 : pointOfInterestCategory.hashCode()) * 31);
    }

    public String toString() {
        return "ChargingLocationPointsOfInterest(category=" + this.category + ", amount=" + this.amount + ")";
    }
}
