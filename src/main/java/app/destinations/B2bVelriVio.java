/*
 * Declares the destination reached by either of two route paths and gated by the single feature
 * entry FeatureRegistry.velriVio. One shared INSTANCE is built when the class loads, and the
 * getters hand back the static lists unchanged.
 */
package app.destinations;

import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;

import java.util.List;

public final class B2bVelriVio extends Destination {
    public static final app.destinations.B2bVelriVio INSTANCE;
    public static final List featureIds;
    public static final List paths;
    
    static {
        INSTANCE = new app.destinations.B2bVelriVio();
        // Both spellings route here, the module-prefixed path first and then the bare one; asList
        // wraps the array as a fixed-size list in that order.
        String[] pathNames = new String[2];
        pathNames[0] = "mod_b2b/b2b_mileage_recording";
        pathNames[1] = "b2b_mileage_recording";
        paths = ArraysKt.asList((Object[])pathNames);
        featureIds = CollectionsKt.listOf(FeatureRegistry.velriVio);
    }
    
    public B2bVelriVio() {
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof app.destinations.B2bVelriVio)) {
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
        return 2041129848;
    }
    
    /**
     * Returns a fixed label that differs from the class name.
     */
    @Override
    public String toString() {
        return "B2bMileageRecording";
    }
}
