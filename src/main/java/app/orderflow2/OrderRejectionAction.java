/*
 * Click handler that passes a captured string to a callback. For type 0 it first logs
 * orderFlow_orderRejectionConfirmed, so the analytics event is recorded before the callback runs.
 */
package app.orderflow2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.analytics.AnalyticsProvider;
import app.analytics.Tracking;

import kotlin.jvm.functions.Function0;

public final class OrderRejectionAction implements Function0 {
    public final int type;
    public final Function1 callback;
    public final String value;

    public OrderRejectionAction(Function1 function, String value, int type) {
        this.type = type;
        this.callback = function;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                // The provider comes from a one-element array, so it is always FIREBASE.
                AnalyticsProvider provider = (new AnalyticsProvider[]{AnalyticsProvider.FIREBASE})[0];

                // Logs to the provider's service with null as the first argument, then records the
                // same event name through Tracking.
                provider.getService().logEvent(null, "orderFlow_orderRejectionConfirmed");

                Tracking.recordEventParams("orderFlow_orderRejectionConfirmed", provider, null);

                this.callback.invoke(this.value);
                break;
            }
            // Any other type skips analytics and only calls the callback with the value.
            default: {
                this.callback.invoke(this.value);
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
