/*
 * Defines the destination for ordering a charging card, matched by profile/charging_cards/order
 * and gated by FeatureRegistry.chargingCardsOrder. The static INSTANCE is built once; the
 * constructor is public, and any further instance still equals it because equals checks only the
 * class.
 */
package app.destinations;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ChargingCardsOrder extends Destination {
    public static final app.destinations.ChargingCardsOrder INSTANCE;
    public static final List featureIds;
    public static final List paths;
    
    static {
        INSTANCE = new app.destinations.ChargingCardsOrder();
        paths = CollectionsKt.listOf("profile/charging_cards/order");
        featureIds = CollectionsKt.listOf(FeatureRegistry.chargingCardsOrder);
    }
    
    public ChargingCardsOrder() {
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof app.destinations.ChargingCardsOrder)) {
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
        return 1345491549;
    }
    
    /**
     * Returns a fixed label equal to the class name.
     */
    @Override
    public String toString() {
        return "ChargingCardsOrder";
    }
}
