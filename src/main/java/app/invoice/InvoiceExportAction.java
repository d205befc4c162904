/*
 * Wraps an invoice entry and a two-argument callback so a download can be triggered later with no
 * arguments. Invoking it passes the entry's invoiceId, converted with String.valueOf, and its
 * fileName to the callback, then returns Unit. Variant 1 and every variant above 2 also record a
 * "downloadInvoice" event with the Firebase analytics provider, once through the provider's
 * service and once through Tracking. Variants 0 and 2 only call the callback.
 */
package app.invoice;

import app.analytics.AnalyticsProvider;
import app.analytics.Tracking;

import base.Unit;

import functions.Function0;
import functions.Function2;

import invoicemodel.InvoiceListCallbacks;

public final class InvoiceExportAction implements Function0 {
    public final int variant;
    public final Function2 callback;
    public final InvoiceListCallbacks request;

    public InvoiceExportAction(int i, Function2 function2, InvoiceListCallbacks invoiceListCallbacks) {
        this.variant = i;
        this.callback = function2;
        this.request = invoiceListCallbacks;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // Negative variants also reach default, so they log analytics just like variant 1.
        switch (this.variant) {
            case 0:
                InvoiceListCallbacks invoiceListCallbacks = this.request;
                this.callback.invoke(String.valueOf(invoiceListCallbacks.invoiceId), invoiceListCallbacks.fileName);
                break;
            case 1:
                InvoiceListCallbacks invoiceListCallbacks2 = this.request;
                this.callback.invoke(String.valueOf(invoiceListCallbacks2.invoiceId), invoiceListCallbacks2.fileName);
                AnalyticsProvider analyticsProvider = (new AnalyticsProvider[]{AnalyticsProvider.FIREBASE})[0];
                // The event goes out twice per click: first straight to the provider's service
                // with a null first argument, then through Tracking.trackEvent with the same name.
                analyticsProvider.getService().logEvent(null, "downloadInvoice");
                Tracking.trackEvent("downloadInvoice", analyticsProvider, null);
                break;
            case 2:
                InvoiceListCallbacks invoiceListCallbacks3 = this.request;
                this.callback.invoke(String.valueOf(invoiceListCallbacks3.invoiceId), invoiceListCallbacks3.fileName);
                break;
            default:
                InvoiceListCallbacks invoiceListCallbacks4 = this.request;
                this.callback.invoke(String.valueOf(invoiceListCallbacks4.invoiceId), invoiceListCallbacks4.fileName);
                AnalyticsProvider analyticsProvider2 = (new AnalyticsProvider[]{AnalyticsProvider.FIREBASE})[0];
                analyticsProvider2.getService().logEvent(null, "downloadInvoice");
                Tracking.trackEvent("downloadInvoice", analyticsProvider2, null);
                break;
        }
        return Unit.INSTANCE;
    }
}
