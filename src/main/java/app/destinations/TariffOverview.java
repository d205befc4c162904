/*
 * Defines the tariff-overview destination on path tariff/overview, gated by
 * FeatureRegistry.tariffs. It overrides buildParams to pass an optional id, but unlike
 * TariffDetails it adds no open_detail entry.
 */
package app.destinations;

import kotlin.collections.builders.MapBuilder;
import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Map;

public final class TariffOverview extends Destination {
    public static final app.destinations.TariffOverview INSTANCE;
    public static final List featureIds;
    public static final List paths;
    
    static {
        INSTANCE = new app.destinations.TariffOverview();
        // Only one path is listed here; the plural tariffs route belongs to Tarife.
        paths = CollectionsKt.listOf("tariff/overview");
        featureIds = CollectionsKt.listOf(FeatureRegistry.tariffs);
    }
    
    public TariffOverview() {
    }
    
    /**
     * Example: param "7" gives a map holding id=7, while null gives an empty map, the same result
     * as the base class.
     */
    @Override
    public Map buildParams(String param) {
        MapBuilder params = new MapBuilder();
        if (param != null) {
            params.put("id", param);
        }
        return params.build();
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof app.destinations.TariffOverview)) {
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
        return 1669748382;
    }
    
    @Override
    public String toString() {
        return "TariffOverview";
    }
}
