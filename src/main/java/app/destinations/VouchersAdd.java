/*
 * Defines the destination for adding a voucher, on path profile/vouchers/add. It lists no feature
 * entries and returns a LinkInterceptor from getInterceptor, so callers get a non-null interceptor
 * here rather than the base class's null.
 */
package app.destinations;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class VouchersAdd extends Destination {
    public static final app.destinations.VouchersAdd INSTANCE;
    public static final EmptyList featureIds;
    public static final LinkInterceptor interceptor;
    public static final List paths;
    
    static {
        INSTANCE = new app.destinations.VouchersAdd();
        paths = CollectionsKt.listOf("profile/vouchers/add");
        featureIds = EmptyList.INSTANCE;
        // Built once with its own int argument, distinct from the ones EmailVerification and
        // TariffJoincode pass.
        interceptor = new LinkInterceptor(29);
    }
    
    public VouchersAdd() {
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof app.destinations.VouchersAdd)) {
            return false;
        }
        return true;
    }
    
    /**
     * The cast only widens the EmptyList field to List.
     */
    @Override
    public List getFeatureIds() {
        return (List)featureIds;
    }
    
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
        return -1838099813;
    }
    
    @Override
    public String toString() {
        return "VouchersAdd";
    }
}
