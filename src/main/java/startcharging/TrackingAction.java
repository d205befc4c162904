/*
 * Wraps a zero-argument callback and, depending on $r8$classId, logs analytics events before
 * invoking it. Ids 8 and 20 to 22 log a Firebase event plus an Adjust token through TrackingUtils.
 * Ids 9 and 12 send a Firebase event both through the provider's service and through
 * EventRecorder. Ids 14 to 16 tolerate a null callback; all other ids just invoke it. Any logging
 * happens before the callback runs.
 */
package startcharging;

import runtime.Unit;

import app.analytics.AnalyticsProvider;
import analytics.EventRecorder;
import app.analytics.TrackingUtils;

import functions.Function0;

public final class TrackingAction implements Function0 {
  public final int $r8$classId;
  public final Function0 callback;

  public TrackingAction(int i, Function0 function0) {
    this.$r8$classId = i;
    this.callback = function0;
  }

  @Override
  public final Object invoke() {
    Function0 function0 = callback;
    switch ($r8$classId) {
      // Ids 0 to 7, 10, 11, 13, 17 to 19, 23 to 28 and any unlisted value only invoke the
      // callback, which throws NullPointerException if it is null.
      case 0:
        function0.invoke();
        break;
      case 1:
        function0.invoke();
        break;
      case 2:
        function0.invoke();
        break;
      case 3:
        function0.invoke();
        break;
      case 4:
        function0.invoke();
        break;
      case 5:
        function0.invoke();
        break;
      case 6:
        function0.invoke();
        break;
      case 7:
        function0.invoke();
        break;
      case 8:
        // The event is logged before the callback runs, so it is recorded even if the callback
        // throws.
        TrackingUtils.logFirebaseEvent("orderFlow_orderFlowStarted");
        TrackingUtils.logEvent("be09rq", AnalyticsProvider.ADJUST);
        function0.invoke();
        break;
      case 9:
        // The one-element array yields FIREBASE. The event is tracked on its service with a null
        // first argument and also recorded through EventRecorder with a null third argument.
        AnalyticsProvider analyticsProvider2 = (new AnalyticsProvider[]{AnalyticsProvider.FIREBASE})[0];
        analyticsProvider2.getService().trackEvent(null, "orderFlow_orderFlowNotStarted");
        EventRecorder.recordEvent("orderFlow_orderFlowNotStarted", analyticsProvider2, null);
        function0.invoke();
        break;
      case 10:
        function0.invoke();
        break;
      case 11:
        function0.invoke();
        break;
      case 12:
        AnalyticsProvider analyticsProvider3 = (new AnalyticsProvider[]{AnalyticsProvider.FIREBASE})[0];
        analyticsProvider3.getService().trackEvent(null, "orderFlow_addPaymentCancelled");
        EventRecorder.recordEvent("orderFlow_addPaymentCancelled", analyticsProvider3, null);
        function0.invoke();
        break;
      case 13:
        function0.invoke();
        break;
      case 14:
        // Only ids 14 to 16 null-check the callback, and each returns Unit.INSTANCE early.
        if (function0 != null) {
          function0.invoke();
        }
        return Unit.INSTANCE;
      case 15:
        if (function0 != null) {
          function0.invoke();
        }
        return Unit.INSTANCE;
      case 16:
        if (function0 != null) {
          function0.invoke();
        }
        return Unit.INSTANCE;
      case 17:
        function0.invoke();
        break;
      case 18:
        function0.invoke();
        break;
      case 19:
        function0.invoke();
        break;
      case 20:
        // Each welcome-screen id pairs a Firebase event name with a fixed Adjust token string.
        TrackingUtils.logFirebaseEvent("welcomeScreen_tariff");
        TrackingUtils.logEvent("gmd7yl", AnalyticsProvider.ADJUST);
        function0.invoke();
        break;
      case 21:
        TrackingUtils.logFirebaseEvent("welcomeScreen_login");
        TrackingUtils.logEvent("73fhn1", AnalyticsProvider.ADJUST);
        function0.invoke();
        break;
      case 22:
        TrackingUtils.logFirebaseEvent("welcomeScreen_cancel");
        TrackingUtils.logEvent("69iq22", AnalyticsProvider.ADJUST);
        function0.invoke();
        break;
      case 23:
        function0.invoke();
        break;
      case 24:
        function0.invoke();
        break;
      case 25:
        function0.invoke();
        break;
      case 26:
        function0.invoke();
        break;
      case 27:
        function0.invoke();
        break;
      case 28:
        function0.invoke();
        break;
      default:
        function0.invoke();
        break;
    }
    return Unit.INSTANCE;
  }
}
