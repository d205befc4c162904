/*
 * Wraps one no-argument callback and, by a variant fixed at construction, either just runs it,
 * clamps its numeric result, or records analytics events before running it. The only state is the
 * two final fields, and invoke is the only entry point. Variants 0 to 2 return Boolean.TRUE and
 * variant 3 returns a Float. Variant 23 returns whatever the bottom-sheet helper returns, and
 * every other variant returns c50.f0_2.a after the call.
 */
package app.ui;

import android.os.Bundle;
import app.analytics.AnalyticsProvider;
import app.analytics.Tracking;
import app.analytics.TrackingUtils;
import app.tariff.ui.AdvantageTariffInformationBottomSheet;

public final class ActionRunnable implements r50.a_2 {
    /**
     * Picks the branch in invoke. Any value other than 0 to 28 falls to the default branch, which
     * behaves like the plain run-and-return cases.
     */
    public final int variant;
    /**
     * Every branch except 16 and 23 calls this directly with no null check, so a null here makes
     * invoke throw NullPointerException. In variants 22, 25 and 27 that happens only after their
     * events are recorded.
     */
    public final r50.a_2 action;

    public ActionRunnable(int variant, r50.a_2 action) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Variants 0 to 2 differ from the rest only in their result: callers get Boolean.TRUE
            // instead of c50.f0_2.a.
            case 0:
                this.action.invoke();
                return Boolean.TRUE;
            case 1:
                this.action.invoke();
                return Boolean.TRUE;
            case 2:
                this.action.invoke();
                return Boolean.TRUE;
            case 3:
                // Clamps the action's numeric result into the range 0 to 1. For example 1.4 gives
                // 1.0, -0.2 gives 0.0 and 0.35 passes through unchanged. NaN fails both
                // comparisons and is returned as is. A non-Number result throws ClassCastException
                // at the cast.
                float floatValue = ((Number) this.action.invoke()).floatValue();
                if (floatValue < 0.0f) {
                    floatValue = 0.0f;
                }
                if (floatValue > 1.0f) {
                    return Float.valueOf(1.0f);
                }
                return Float.valueOf(floatValue);
            // Variants 4 to 15, 17 to 21, 24, 26, 28 and the default all run the action once and
            // return c50.f0_2.a.
            case 4:
                this.action.invoke();
                return c50.f0_2.a;
            case 5:
                this.action.invoke();
                return c50.f0_2.a;
            case 6:
                this.action.invoke();
                return c50.f0_2.a;
            case 7:
                this.action.invoke();
                return c50.f0_2.a;
            case 8:
                this.action.invoke();
                return c50.f0_2.a;
            case 9:
                this.action.invoke();
                return c50.f0_2.a;
            case 10:
                this.action.invoke();
                return c50.f0_2.a;
            case 11:
                this.action.invoke();
                return c50.f0_2.a;
            case 12:
                this.action.invoke();
                return c50.f0_2.a;
            case 13:
                this.action.invoke();
                return c50.f0_2.a;
            case 14:
                this.action.invoke();
                return c50.f0_2.a;
            case 15:
                this.action.invoke();
                return c50.f0_2.a;
            case 16:
                // Only this variant accepts a null action. The call is skipped, but the same
                // result is still returned.
                r50.a_2 optionalAction = this.action;
                if (optionalAction != null) {
                    optionalAction.invoke();
                }
                return c50.f0_2.a;
            case 17:
                this.action.invoke();
                return c50.f0_2.a;
            case 18:
                this.action.invoke();
                return c50.f0_2.a;
            case 19:
                this.action.invoke();
                return c50.f0_2.a;
            case 20:
                this.action.invoke();
                return c50.f0_2.a;
            case 21:
                this.action.invoke();
                return c50.f0_2.a;
            case 22:
                // Sends a user_interaction event with station_option set to favorisation, then a
                // separate event on the ADJUST provider, and only then runs the action. If the
                // action throws, both events have already been sent.
                Bundle bundle = new Bundle();
                bundle.putString("station_option", "favorisation");
                TrackingUtils.logEventWithBundle(bundle, "user_interaction");
                TrackingUtils.logEvent("nxnx4d", AnalyticsProvider.ADJUST);
                this.action.invoke();
                return c50.f0_2.a;
            case 23:
                // This branch never calls the action itself. It hands the action to the bottom
                // sheet's click helper and returns that helper's result unchanged.
                return AdvantageTariffInformationBottomSheet.onButtonClickAction(this.action);
            case 24:
                this.action.invoke();
                return c50.f0_2.a;
            case 25:
                // Records orderFlow_orderRejectionConfirmed twice by two routes: once directly
                // through the FIREBASE provider's service, and once through
                // Tracking.recordEventParams with null parameters. The one-element array yields
                // only that single provider.
                AnalyticsProvider[] analyticsProviderArr = {AnalyticsProvider.FIREBASE};
                AnalyticsProvider analyticsProvider = analyticsProviderArr[0];
                analyticsProvider.getService().trackEvent(null, "orderFlow_orderRejectionConfirmed");
                Tracking.recordEventParams("orderFlow_orderRejectionConfirmed", analyticsProvider, null);
                this.action.invoke();
                return c50.f0_2.a;
            case 26:
                this.action.invoke();
                return c50.f0_2.a;
            case 27:
                // Same as variant 25: both event records happen before the action runs.
                AnalyticsProvider[] analyticsProviderArr2 = {AnalyticsProvider.FIREBASE};
                AnalyticsProvider analyticsProvider2 = analyticsProviderArr2[0];
                analyticsProvider2.getService().trackEvent(null, "orderFlow_orderRejectionConfirmed");
                Tracking.recordEventParams("orderFlow_orderRejectionConfirmed", analyticsProvider2, null);
                this.action.invoke();
                return c50.f0_2.a;
            case 28:
                this.action.invoke();
                return c50.f0_2.a;
            // Values above 28 or below 0 land here.
            default:
                this.action.invoke();
                return c50.f0_2.a;
        }
    }
}
