/*
 * Defines the profile-overview destination, matched by profile/overview and gated by
 * FeatureRegistry.overview. The single INSTANCE and both lists are set once in the static block,
 * and the getters return them unchanged.
 */
package app.destinations;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ProfileOverview extends Destination {
    public static final app.destinations.ProfileOverview INSTANCE;
    public static final List featureIds;
    public static final List paths;
    
    static {
        INSTANCE = new app.destinations.ProfileOverview();
        paths = CollectionsKt.listOf("profile/overview");
        featureIds = CollectionsKt.listOf(FeatureRegistry.overview);
    }
    
    public ProfileOverview() {
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof app.destinations.ProfileOverview)) {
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
     * A fixed value, consistent with equals, which ignores everything but the class.
     */
    @Override
    public int hashCode() {
        return -1831457151;
    }
    
    /**
     * A fixed label equal to the class name.
     */
    @Override
    public String toString() {
        return "ProfileOverview";
    }
}
