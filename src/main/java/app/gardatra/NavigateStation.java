/*
 * Carries a latitude and longitude pair as a GardaTraEvent, with value equality and a string form.
 */
package app.gardatra;

import app.storage.BuilderUtils;

public final class NavigateStation implements GardaTraEvent {
    public final double lat;
    public final double lng;

    public NavigateStation(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateStation)) {
            return false;
        }
        NavigateStation navigateStation = (NavigateStation) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // how Double.hashCode behaves.
        return Double.compare(this.lat, navigateStation.lat) == 0 && Double.compare(this.lng, navigateStation.lng) == 0;
    }

    public final int hashCode() {
        // The hash is lat's hash*31 plus lng's hash, so swapping the two coordinates usually gives
        // a different hash.
        return Double.hashCode(this.lng) + (Double.hashCode(this.lat) * 31);
    }

    public final String toString() {
        StringBuilder newBuilderDouble = BuilderUtils.newBuilderDouble("NavigateStation(lat=", this.lat, ", lng=");
        return BuilderUtils.appendDouble(newBuilderDouble, this.lng, ")");
    }
}
