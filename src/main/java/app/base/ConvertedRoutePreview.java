package app.base;

import com.google.android.gms.maps.model.PolylineOptions;

import app.storage.BuilderUtils;

import java.util.ArrayList;

/**
 * Represents a preview of a converted route in the application.
 */
public final class ConvertedRoutePreview {

    /**
     * The PolylineOptions of the polyline representing the converted route on the map.
     */
    public final PolylineOptions routeOptions;

    /**
     * The distance of the converted route in meters.
     */
    public final int distanceInMeters;

    /**
     * The duration of the converted route in seconds.
     */
    public final int durationInSeconds;

    /**
     * The route coordinates of the converted route.
     */
    public final ArrayList routeCoordinates;

    /**
     * Constructs a new instance of ConvertedRoutePreview with the provided parameters.
     */
    public ConvertedRoutePreview(PolylineOptions routeOptions, int distanceInMeters, int durationInSeconds, ArrayList routeCoordinates) {
        // Fields are stored as given. equals and hashCode call methods on routeOptions and
        // routeCoordinates, so a null in either makes them throw.
        this.routeOptions = routeOptions;
        this.distanceInMeters = distanceInMeters;
        this.durationInSeconds = durationInSeconds;
        this.routeCoordinates = routeCoordinates;
    }


    /**
     * Check if the provided object is equal to the current instance of ConvertedRoutePreview.
     */
    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once. Otherwise all four fields must match, and because
        // the class is final, instanceof keeps the comparison symmetric.
        if (this != other) {
            if (!(other instanceof ConvertedRoutePreview)) {
                return false;
            } else {
                ConvertedRoutePreview otherRoutePreview = (ConvertedRoutePreview) other;
                if (!routeOptions.equals(otherRoutePreview.routeOptions)) {
                    return false;
                } else if (distanceInMeters != otherRoutePreview.distanceInMeters) {
                    return false;
                } else if (durationInSeconds != otherRoutePreview.durationInSeconds) {
                    return false;
                } else {
                    return routeCoordinates.equals(otherRoutePreview.routeCoordinates);
                }
            }
        } else {
            return true;
        }
    }

    /**
     * Returns the hash code of the ConvertedRoutePreview instance.
     */
    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal previews get equal hashes. Any field added
        // to one method must be added to the other.
        int hashResult = routeOptions.hashCode() * 31;
        hashResult = BuilderUtils.combineHash(distanceInMeters, hashResult, 31);
        hashResult = BuilderUtils.combineHash(durationInSeconds, hashResult, 31);
        return routeCoordinates.hashCode() + hashResult;
    }

    @Override
    public String toString() {
        return "ConvertedRoutePreview(routeOptions=" + routeOptions + ", distanceInMeters=" + distanceInMeters + ", durationInSeconds=" + durationInSeconds + ", routeCoordinates=" + routeCoordinates + ")";
    }
}
