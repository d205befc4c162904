/*
 * Defines a tariffs destination reached by three path spellings and gated by
 * FeatureRegistry.tariffs, the same feature object that TariffDetails and TariffOverview use. It
 * adds no parameters and no interceptor.
 */
package app.destinations;

import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;

import java.util.List;

public final class Tarife extends Destination {
    public static final app.destinations.Tarife INSTANCE;
    public static final List featureIds;
    public static final List paths;
    
    static {
        INSTANCE = new app.destinations.Tarife();
        // Three routes lead here: the charging_map-prefixed one, tarife, and tariffs; the list
        // keeps that order and its size is fixed by the array.
        String[] pathNames = new String[3];
        pathNames[0] = "charging_map/tarife";
        pathNames[1] = "tarife";
        pathNames[2] = "tariffs";
        paths = ArraysKt.asList((Object[])pathNames);
        featureIds = CollectionsKt.listOf(FeatureRegistry.tariffs);
    }
    
    public Tarife() {
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof app.destinations.Tarife)) {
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
        return -1439245820;
    }
    
    @Override
    public String toString() {
        return "Tarife";
    }
}
