/*
 * Defines the charging-cards destination under the profile path, gated by
 * FeatureRegistry.chargingCards. Its Activate and Order siblings use longer paths that begin with
 * this one, and each has its own feature entry.
 */
package app.destinations;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ChargingCards extends Destination {
    public static final app.destinations.ChargingCards INSTANCE;
    public static final List featureIds;
    public static final List paths;
    
    static {
        INSTANCE = new app.destinations.ChargingCards();
        // A single-element list; getPaths returns this same list object on every call.
        paths = CollectionsKt.listOf("profile/charging_cards");
        featureIds = CollectionsKt.listOf(FeatureRegistry.chargingCards);
    }
    
    public ChargingCards() {
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof app.destinations.ChargingCards)) {
            return false;
        }
        return true;
    }
    
    @Override
    public List getFeatureIds() {
        return featureIds;
    }
    
    @Override
    public List getPaths() {
        return paths;
    }
    
    @Override
    public int hashCode() {
        return -1582726287;
    }
    
    @Override
    public String toString() {
        return "ChargingCards";
    }
}
