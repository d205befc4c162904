/*
 * Defines the destination for activating a charging card, matched by
 * profile/charging_cards/activate and gated by FeatureRegistry.chargingCardsActivate. It keeps the
 * default buildParams and getInterceptor from Destination, so it adds no parameters and has no
 * interceptor.
 */
package app.destinations;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ChargingCardsActivate extends Destination {
    public static final app.destinations.ChargingCardsActivate INSTANCE;
    public static final List featureIds;
    public static final List paths;
    
    static {
        INSTANCE = new app.destinations.ChargingCardsActivate();
        paths = CollectionsKt.listOf("profile/charging_cards/activate");
        featureIds = CollectionsKt.listOf(FeatureRegistry.chargingCardsActivate);
    }
    
    public ChargingCardsActivate() {
    }
    
    /**
     * Equality is by class alone, since the class has no instance state, and hashCode returns a
     * constant to match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof app.destinations.ChargingCardsActivate)) {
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
        return 13745028;
    }
    
    @Override
    public String toString() {
        return "ChargingCardsActivate";
    }
}
