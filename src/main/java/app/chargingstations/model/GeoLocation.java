/*
 * Serializable latitude and longitude pair whose equality and hash use the exact double values.
 */
package app.chargingstations.model;

import app.storage.BuilderUtils;

import java.io.Serializable;

public final class GeoLocation implements Serializable {
    public final double latitude;
    public final double longitude;

    public GeoLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GeoLocation)) {
            return false;
        }
        GeoLocation geoLocation = (GeoLocation) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with hashCode.
        return Double.compare(this.latitude, geoLocation.latitude) == 0 && Double.compare(this.longitude, geoLocation.longitude) == 0;
    }

    public int hashCode() {
        // The latitude hash times 31 plus the longitude hash, built from the same two fields that
        // equals compares.
        return Double.hashCode(this.longitude) + (Double.hashCode(this.latitude) * 31);
    }

    public String toString() {
        return BuilderUtils.appendDouble(BuilderUtils.newBuilderDouble("GeoLocation(latitude=", this.latitude, ", longitude="), this.longitude, ")");
    }
}
