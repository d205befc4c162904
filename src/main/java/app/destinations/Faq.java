/*
 * Defines the FAQ destination, matched by the single path faq and gated by
 * FeatureRegistry.faqAndContact. All state is static and set once when the class loads, and the
 * getters return those same lists.
 */
package app.destinations;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class Faq extends Destination {
    public static final app.destinations.Faq INSTANCE;
    public static final List featureIds;
    public static final List paths;
    
    static {
        INSTANCE = new app.destinations.Faq();
        paths = CollectionsKt.listOf("faq");
        featureIds = CollectionsKt.listOf(FeatureRegistry.faqAndContact);
    }
    
    public Faq() {
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof app.destinations.Faq)) {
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
     * A constant hash, consistent with equals treating every instance as equal; toString likewise
     * gives a fixed label.
     */
    @Override
    public int hashCode() {
        return -1313161771;
    }
    
    @Override
    public String toString() {
        return "Faq";
    }
}
