/*
 * A no-argument callback that passes a promotion box's link to a stored one-argument callback.
 * With class id 0 it forwards the link at once. With any other id it first records the
 * "advantageOfferEnBW" event through the Firebase provider's service and through Tracking, and
 * only then forwards the link.
 */
package app.charging.cards;

import app.analytics.AnalyticsProvider;
import app.analytics.Tracking;

import app.tariff.TariffPromotionBox;

import c50.Unit;

import kotlin.jvm.functions.Function1;

import r50.Function0;

public final class TrackedCallback implements Function0 {
    public final int $r8$classId;
    public final /* synthetic */ Function1 $callback;
    public final /* synthetic */ TariffPromotionBox $state;

    public /* synthetic */ TrackedCallback(Function1 function1, TariffPromotionBox tariffPromotionBox, int i) {
        this.$r8$classId = i;
        this.$callback = function1;
        this.$state = tariffPromotionBox;
    }

    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                this.$callback.invoke(this.$state.link);
                break;
            default:
                // The array holds a single entry, so index 0 is always FIREBASE. Tracking runs
                // before the callback, so if either tracking call throws, the link is never
                // forwarded.
                AnalyticsProvider[] trackingServices = {AnalyticsProvider.FIREBASE};
                AnalyticsProvider service = trackingServices[0];
                service.getService().trackEvent(null, "advantageOfferEnBW");
                Tracking.recordEventParams("advantageOfferEnBW", service, null);
                this.$callback.invoke(this.$state.link);
                break;
        }
        return Unit.a;
    }
}
