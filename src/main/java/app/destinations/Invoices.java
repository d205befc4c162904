/*
 * Defines the invoices destination, reached by either profile/invoices or the bare invoices path
 * and gated by FeatureRegistry.invoices. The INSTANCE and lists are created once in the static
 * block.
 */
package app.destinations;

import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;

import java.util.List;

public final class Invoices extends Destination {
    public static final app.destinations.Invoices INSTANCE;
    public static final List featureIds;
    public static final List paths;
    
    static {
        INSTANCE = new app.destinations.Invoices();
        // Two spellings map to the same destination; asList wraps the array as a fixed-size list
        // in this order, prefixed path first.
        String[] pathNames = new String[2];
        pathNames[0] = "profile/invoices";
        pathNames[1] = "invoices";
        paths = ArraysKt.asList((Object[])pathNames);
        featureIds = CollectionsKt.listOf(FeatureRegistry.invoices);
    }
    
    public Invoices() {
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof app.destinations.Invoices)) {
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
        return 940953479;
    }
    
    @Override
    public String toString() {
        return "Invoices";
    }
}
