/*
 * Defines the news destination, matched by the single path news and gated by
 * FeatureRegistry.messageCenter rather than by an entry named for news. Its INSTANCE and lists are
 * built once when the class loads.
 */
package app.destinations;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class News extends Destination {
    public static final app.destinations.News INSTANCE;
    public static final List featureIds;
    public static final List paths;
    
    static {
        INSTANCE = new app.destinations.News();
        paths = CollectionsKt.listOf("news");
        featureIds = CollectionsKt.listOf(FeatureRegistry.messageCenter);
    }
    
    public News() {
    }
    
    /**
     * Compares by class only, and a constant hashCode keeps hashing consistent with that.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof app.destinations.News)) {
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
        return -2053066764;
    }
    
    @Override
    public String toString() {
        return "News";
    }
}
