/*
 * Zero-argument action that wraps another action and, by kind, decides what happens around calling
 * it. Most kinds just invoke the wrapped action and return the unit value. Some kinds first log
 * analytics events, and kind 6 returns the action's result as a list, falling back to t_2.a when
 * the SSL peer is unverified. Kind 9 tolerates a null action, and kind 28 dismisses the shared
 * bottom sheet afterwards. Kind 11 and any unlisted kind hand the action to other dispatchers and
 * return their result.
 */
package app.ixvavel;

import app.analytics.AnalyticsProvider;
import app.analytics.Tracking;
import app.analytics.TrackingUtils;
import app.sheets.SheetHolder;
import app.ui.dialogs.DialogActions;

import c50.f0_2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import d50.t_2;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import startcharging.StartChargingActions;

public final class SheetDispatchAction implements r50.a_2 {
    public final int kind;
    public final r50.a_2 action;

    public SheetDispatchAction(int kind, r50.a_2 function0) {
        this.kind = kind;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3, 7, 8, 10 and 12 to 26 all just invoke the action and return the unit
        // value; only the remaining kinds add work around the call.
        switch (this.kind) {
            case 0:
                {
                    this.action.invoke();
                    return f0_2.a;
                }
            case 1:
                {
                    this.action.invoke();
                    return f0_2.a;
                }
            case 2:
                {
                    this.action.invoke();
                    return f0_2.a;
                }
            case 3:
                {
                    this.action.invoke();
                    return f0_2.a;
                }
            case 4:
                {
                    // The provider comes from a one-element array, so it is always the Firebase
                    // provider; the cancel event is sent both straight to that provider's service
                    // and through recordEvent.
                    AnalyticsProvider provider = (new AnalyticsProvider[]{AnalyticsProvider.FIREBASE})[0];
                    provider.getService().logEvent(null, "registration_orderMotivation_cancel");
                    TrackingUtils.recordEvent("registration_orderMotivation_cancel", provider, null);
                    this.action.invoke();
                    return f0_2.a;
                }
            case 5:
                {
                    // The start-order event goes to the default tracker, and a separate event
                    // token goes to Adjust, before the wrapped action runs.
                    Tracking.track("registration_orderMotivation_startOrder");
                    Tracking.trackTo("be09rq", AnalyticsProvider.ADJUST);
                    this.action.invoke();
                    return f0_2.a;
                }
            case 6:
                {
                    r50.a_2 function0 = this.action;
                    List list;
                    try {
                        // Lets the checked exception thrown by the action be caught.
                        if (false) {
                            throw new SSLPeerUnverifiedException("");
                        }
                        // The result is cast to List, so an action that returns something else
                        // fails with ClassCastException; that error is not caught here.
                        list = (List) function0.invoke();
                    } catch (SSLPeerUnverifiedException e) {
                        // When the SSL peer is unverified, the caller receives t_2.a instead of
                        // the action's result.
                        list = t_2.a;
                    }
                    return list;
                }
            case 7:
                {
                    this.action.invoke();
                    return f0_2.a;
                }
            case 8:
                {
                    this.action.invoke();
                    return f0_2.a;
                }
            case 9:
                {
                    r50.a_2 function0 = this.action;
                    // Only this kind checks for a null action; every other kind invokes it without
                    // a check and would throw NullPointerException on null.
                    if (function0 != null) {
                        function0.invoke();
                    }
                    return f0_2.a;
                }
            case 10:
                {
                    this.action.invoke();
                    return f0_2.a;
                }
            case 11:
                // Kind 11 returns whatever DialogActions.dispatch returns for the action, not the
                // unit value.
                return DialogActions.dispatch(this.action);
            case 12:
                {
                    this.action.invoke();
                    return f0_2.a;
                }
            case 13:
                {
                    this.action.invoke();
                    return f0_2.a;
                }
            case 14:
                {
                    this.action.invoke();
                    return f0_2.a;
                }
            case 15:
                {
                    this.action.invoke();
                    return f0_2.a;
                }
            case 16:
                {
                    this.action.invoke();
                    return f0_2.a;
                }
            case 17:
                {
                    this.action.invoke();
                    return f0_2.a;
                }
            case 18:
                {
                    this.action.invoke();
                    return f0_2.a;
                }
            case 19:
                {
                    this.action.invoke();
                    return f0_2.a;
                }
            case 20:
                {
                    this.action.invoke();
                    return f0_2.a;
                }
            case 21:
                {
                    this.action.invoke();
                    return f0_2.a;
                }
            case 22:
                {
                    this.action.invoke();
                    return f0_2.a;
                }
            case 23:
                {
                    this.action.invoke();
                    return f0_2.a;
                }
            case 24:
                {
                    this.action.invoke();
                    return f0_2.a;
                }
            case 25:
                {
                    this.action.invoke();
                    return f0_2.a;
                }
            case 26:
                {
                    this.action.invoke();
                    return f0_2.a;
                }
            case 27:
                {
                    // The start of login or registration is tracked to Firebase, and an event
                    // token is sent to Adjust, before the action runs.
                    Tracking.trackTo("startLoginRegistration", AnalyticsProvider.FIREBASE);
                    Tracking.trackTo("yeazvg", AnalyticsProvider.ADJUST);
                    this.action.invoke();
                    return f0_2.a;
                }
            case 28:
                {
                    // The action runs before the sheet is dismissed; the shared holder is cleared
                    // even when no sheet was set, so the next call sees null and skips dismissing.
                    this.action.invoke();
                    BottomSheetDialogFragment sheet = SheetHolder.currentSheet;
                    if (sheet != null) {
                        sheet.dismiss();
                    }
                    SheetHolder.currentSheet = null;
                    return f0_2.a;
                }
            default:
                // Every kind above 28, and any negative kind, falls through to
                // StartChargingActions.dispatch, and its result is returned.
                return StartChargingActions.dispatch(this.action);
        }
    }
}
