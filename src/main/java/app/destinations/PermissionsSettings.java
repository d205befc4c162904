/*
 * Defines the permission-settings destination, matched by the single path permission_settings and
 * gated by FeatureRegistry.permissionSettings. It keeps Destination's defaults, so buildParams
 * returns an empty map and getInterceptor returns null.
 */
package app.destinations;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class PermissionsSettings extends Destination {
    public static final app.destinations.PermissionsSettings INSTANCE;
    public static final List featureIds;
    public static final List paths;
    
    static {
        INSTANCE = new app.destinations.PermissionsSettings();
        paths = CollectionsKt.listOf("permission_settings");
        featureIds = CollectionsKt.listOf(FeatureRegistry.permissionSettings);
    }
    
    public PermissionsSettings() {
    }
    
    /**
     * All instances are equal because the class holds no per-instance state, and hashCode returns
     * a matching constant.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof app.destinations.PermissionsSettings)) {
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
        return 332866950;
    }
    
    @Override
    public String toString() {
        return "PermissionsSettings";
    }
}
