/*
 * Holds four composable marker blocks, one per zoom level from neighbourhood to fully zoomed out,
 * with value equality over all four.
 */
package app.flow;

import lambdas.ComposableBlock;

public final class MarkerSet {
    public final ComposableBlock neighbourhoodMarker;
    public final ComposableBlock districtMarker;
    public final ComposableBlock cityMarker;
    public final ComposableBlock zoomedOutMarker;

    public MarkerSet(ComposableBlock neighbourhoodMarker, ComposableBlock districtMarker, ComposableBlock cityMarker, ComposableBlock zoomedOutMarker) {
        this.neighbourhoodMarker = neighbourhoodMarker;
        this.districtMarker = districtMarker;
        this.cityMarker = cityMarker;
        this.zoomedOutMarker = zoomedOutMarker;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MarkerSet) {
                MarkerSet that = (MarkerSet)other;
                if (!this.neighbourhoodMarker.equals(that.neighbourhoodMarker) || !this.districtMarker.equals(that.districtMarker) || !this.cityMarker.equals(that.cityMarker) || !this.zoomedOutMarker.equals(that.zoomedOutMarker)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the four hashes with multiplier 31, and overflow wraps. For example, hashes 1,
        // 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810.
        return ((this.neighbourhoodMarker.hashCode() * 31 + this.districtMarker.hashCode()) * 31 + this.cityMarker.hashCode()) * 31 + this.zoomedOutMarker.hashCode();
    }

    @Override
    public final String toString() {
        // The printed text uses the names MarkerComposer and the ...LevelMarker keys, not the
        // class and field names, so log searches must use those.
        return "MarkerComposer(neighbourhoodLevelMarker=" + this.neighbourhoodMarker + ", districtLevelMarker=" + this.districtMarker + ", cityLevelMarker=" + this.cityMarker + ", zoomedOutMarker=" + this.zoomedOutMarker + ')';
    }
}
