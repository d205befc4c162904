/*
 * Navigation action value carrying a point-of-interest category and a station id, with equality,
 * hash and string form built from both fields.
 */
package app.charging2;

import app.chargingstations.model.PointOfInterestCategory;

public final class OpenPoiScreen implements ChargingNavAction {
    public final PointOfInterestCategory category;
    public final int stationId;

    public OpenPoiScreen(PointOfInterestCategory category, int stationId) {
        this.category = category;
        this.stationId = stationId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpenPoiScreen)) {
            return false;
        }
        OpenPoiScreen openPoiScreen = (OpenPoiScreen) other;
        // category is compared by identity with !=, not through equals.
        if (category != openPoiScreen.category) {
            return false;
        }
        return stationId == openPoiScreen.stationId;
    }

    @Override
    public final int hashCode() {
        PointOfInterestCategory category = this.category;
        // The hash is the category hash times 31 plus the id hash, e.g. a null category and
        // stationId 5 give 0 * 31 + 5 = 5.
        int categoryHash = (category == null ? 0 : category.hashCode()) * 31;
        return Integer.hashCode(stationId) + categoryHash;
    }

    @Override
    public final String toString() {
        return "OpenPoiScreen(category=" + category + ", stationId=" + stationId + ")";
    }
}
