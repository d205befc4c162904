/*
 * Wraps a no-argument action in another no-argument action, and a variant fixed at construction
 * decides what else happens. Most variants just run action and return f0_2.a. Variant 8 skips a
 * null action, and 11 logs a tap event before running it. Variants 13 and 28 hand the action to
 * ScannerComposablesKt.runAction and LocationPreviewSheetKt.invokeHideTrigger and return whatever
 * those give back. Any value outside 0 to 28, negatives included, falls to the plain default
 * branch.
 */
package address.search;

import c50.f0_2;

import app.analytics.AnalyticsProvider;
import app.analytics.Tracking;

import app.charging.scan.ScannerComposablesKt;

import app.locationpreview3.LocationPreviewSheetKt;

public final class ClickActionWrapper implements r50.a_2 {
    public final int variant;
    /**
     * Must be non-null for every variant except 8, because the other plain branches call invoke on
     * it directly and would throw NullPointerException.
     */
    public final r50.a_2 action;

    public ClickActionWrapper(int variant, r50.a_2 action) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.action.invoke();
                return f0_2.a;
            case 1:
                this.action.invoke();
                return f0_2.a;
            case 2:
                this.action.invoke();
                return f0_2.a;
            case 3:
                this.action.invoke();
                return f0_2.a;
            case 4:
                this.action.invoke();
                return f0_2.a;
            case 5:
                this.action.invoke();
                return f0_2.a;
            case 6:
                this.action.invoke();
                return f0_2.a;
            case 7:
                this.action.invoke();
                return f0_2.a;
            case 8:
                r50.a_2 action = this.action;
                // This is the only branch that tolerates a null action; with null it just returns
                // f0_2.a.
                if (action != null) {
                    action.invoke();
                }
                return f0_2.a;
            case 9:
                this.action.invoke();
                return f0_2.a;
            case 10:
                this.action.invoke();
                return f0_2.a;
            case 11:
                AnalyticsProvider[] analyticsProviders = {AnalyticsProvider.FIREBASE};
                AnalyticsProvider analyticsProvider = analyticsProviders[0];
                // Logging runs before the action, so the tap is recorded even if the action then
                // throws.
                analyticsProvider.getService().logEvent(null, "alltariffs_code_tap");
                // The same event name goes out twice: once through the provider's service with a
                // null first argument, and once through Tracking.recordEventParams with null
                // parameters.
                Tracking.recordEventParams("alltariffs_code_tap", analyticsProvider, null);
                this.action.invoke();
                return f0_2.a;
            case 12:
                this.action.invoke();
                return f0_2.a;
            case 13:
                // Returns runAction's result rather than f0_2.a.
                return ScannerComposablesKt.runAction(this.action);
            case 14:
                this.action.invoke();
                return f0_2.a;
            case 15:
                this.action.invoke();
                return f0_2.a;
            case 16:
                this.action.invoke();
                return f0_2.a;
            case 17:
                this.action.invoke();
                return f0_2.a;
            case 18:
                this.action.invoke();
                return f0_2.a;
            case 19:
                this.action.invoke();
                return f0_2.a;
            case 20:
                // ComposeScreenLambda builds this wrapper with variant 20 for its close button, so
                // that press lands here and simply runs the action.
                this.action.invoke();
                return f0_2.a;
            case 21:
                this.action.invoke();
                return f0_2.a;
            case 22:
                this.action.invoke();
                return f0_2.a;
            case 23:
                this.action.invoke();
                return f0_2.a;
            case 24:
                this.action.invoke();
                return f0_2.a;
            case 25:
                this.action.invoke();
                return f0_2.a;
            case 26:
                this.action.invoke();
                return f0_2.a;
            case 27:
                this.action.invoke();
                return f0_2.a;
            case 28:
                return LocationPreviewSheetKt.invokeHideTrigger(this.action);
            default:
                this.action.invoke();
                return f0_2.a;
        }
    }
}
