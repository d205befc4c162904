/*
 * Defines the destination for one route path under charging_map, gated by
 * FeatureRegistry.gardaTra. The INSTANCE and both lists are set once in the static block and
 * returned as they are by the getters.
 */
package app.destinations;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ChargeMonitor extends Destination {
    public static final app.destinations.ChargeMonitor INSTANCE;
    public static final List featureIds;
    public static final List paths;
    
    static {
        INSTANCE = new app.destinations.ChargeMonitor();
        paths = CollectionsKt.listOf("charging_map/charging_monitor");
        featureIds = CollectionsKt.listOf(FeatureRegistry.gardaTra);
    }
    
    public ChargeMonitor() {
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof app.destinations.ChargeMonitor)) {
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
    
    /**
     * A fixed value that matches equals, which treats every instance of this class as the same
     * destination.
     */
    @Override
    public int hashCode() {
        return 1082101765;
    }
    
    @Override
    public String toString() {
        return "ChargeMonitor";
    }
}
