/*
 * Defines the tariff join-code destination, reachable from tariff/joincode or tariffs/joincode. It
 * needs no feature entry and supplies a LinkInterceptor from getInterceptor, as EmailVerification
 * and VouchersAdd do, each built with a different int argument.
 */
package app.destinations;

import kotlin.collections.EmptyList;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class TariffJoincode extends Destination {
    public static final app.destinations.TariffJoincode INSTANCE;
    public static final EmptyList featureIds;
    public static final LinkInterceptor interceptor;
    public static final List paths;
    
    static {
        INSTANCE = new app.destinations.TariffJoincode();
        // The two spellings differ only in tariff versus tariffs in the first segment, and both
        // map here.
        String[] pathNames = new String[2];
        pathNames[0] = "tariff/joincode";
        pathNames[1] = "tariffs/joincode";
        paths = ArraysKt.asList((Object[])pathNames);
        featureIds = EmptyList.INSTANCE;
        interceptor = new LinkInterceptor(28);
    }
    
    public TariffJoincode() {
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof app.destinations.TariffJoincode)) {
            return false;
        }
        return true;
    }
    
    @Override
    public List getFeatureIds() {
        return (List)featureIds;
    }
    
    /**
     * Returns the one interceptor created at class load, so every call yields the same object.
     */
    @Override
    public Function2 getInterceptor() {
        return (Function2)interceptor;
    }
    
    @Override
    public List getPaths() {
        return paths;
    }
    
    @Override
    public int hashCode() {
        return -261664964;
    }
    
    @Override
    public String toString() {
        return "TariffJoincode";
    }
}
