/*
 * Base type for route destinations: each subclass supplies its route paths and the feature entries
 * it needs, and may override buildParams and getInterceptor. The static destinations list gathers
 * the seventeen singleton instances in one fixed order.
 */
package app.destinations;

import kotlin.collections.MapsKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Map;

public abstract class Destination {
    public static final List destinations;
    
    static {
        Destination[] all = new Destination[17];
        all[0] = EmailVerification.INSTANCE;
        all[1] = ProfileOverview.INSTANCE;
        all[2] = Invoices.INSTANCE;
        all[3] = VouchersAdd.INSTANCE;
        all[4] = ChargingCardsActivate.INSTANCE;
        all[5] = ChargingCardsOrder.INSTANCE;
        all[6] = ChargingCards.INSTANCE;
        all[7] = ChargeMonitor.INSTANCE;
        all[8] = ChargeHistory.INSTANCE;
        all[9] = Tarife.INSTANCE;
        all[10] = TariffDetails.INSTANCE;
        all[11] = TariffOverview.INSTANCE;
        all[12] = TariffJoincode.INSTANCE;
        all[13] = Faq.INSTANCE;
        all[14] = PermissionsSettings.INSTANCE;
        all[15] = B2bVelriVio.INSTANCE;
        all[16] = News.INSTANCE;
        destinations = ArraysKt.asList((Object[])all);
    }
    
    public Destination() {
    }
    
    /**
     * Returns an empty map whatever param is, null included; only TariffDetails and TariffOverview
     * override it.
     */
    public Map buildParams(String param) {
        return MapsKt.emptyMap();
    }
    
    public abstract List getFeatureIds();
    
    /**
     * Null means no interceptor; only EmailVerification, TariffJoincode and VouchersAdd override
     * this.
     */
    public Function2 getInterceptor() {
        return null;
    }
    
    public abstract List getPaths();
}
