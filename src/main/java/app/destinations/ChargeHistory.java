/*
 * Defines the charging-history destination, matched by one route path and gated by
 * FeatureRegistry.chargingHistory. A single INSTANCE is created when the class loads, and getPaths
 * and getFeatureIds return the same static lists on every call.
 */
package app.destinations;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ChargeHistory extends Destination {
    public static final app.destinations.ChargeHistory INSTANCE;
    public static final List featureIds;
    public static final List paths;
    
    static {
        INSTANCE = new app.destinations.ChargeHistory();
        paths = CollectionsKt.listOf("charging_map/charging_history");
        featureIds = CollectionsKt.listOf(FeatureRegistry.chargingHistory);
    }
    
    public ChargeHistory() {
    }
    
    /**
     * Any instance of this class equals any other, and hashCode is a constant, so the two stay
     * consistent in hashed sets and maps.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof app.destinations.ChargeHistory)) {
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
        return 772716351;
    }
    
    @Override
    public String toString() {
        return "ChargeHistory";
    }
}
