/*
 * Defines the tariff-details destination on path tariff/details, gated by FeatureRegistry.tariffs.
 * Unlike the base class, it builds route parameters from an optional id and always adds
 * open_detail set to the string true.
 */
package app.destinations;

import kotlin.collections.builders.MapBuilder;
import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Map;

public final class TariffDetails extends Destination {
    public static final app.destinations.TariffDetails INSTANCE;
    public static final List featureIds;
    public static final List paths;
    
    static {
        INSTANCE = new app.destinations.TariffDetails();
        paths = CollectionsKt.listOf("tariff/details");
        featureIds = CollectionsKt.listOf(FeatureRegistry.tariffs);
    }
    
    public TariffDetails() {
    }
    
    /**
     * Example: param "42" yields id=42 and open_detail=true, while null yields only
     * open_detail=true, so the result always has at least one entry.
     */
    @Override
    public Map buildParams(String param) {
        MapBuilder params = new MapBuilder();
        // The id key is skipped only for null; an empty string is still put in.
        if (param != null) {
            params.put("id", param);
        }
        params.put("open_detail", "true");
        return params.build();
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof app.destinations.TariffDetails)) {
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
        return 347558013;
    }
    
    @Override
    public String toString() {
        return "TariffDetails";
    }
}
