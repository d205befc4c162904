/*
 * A no-argument back-tap callback whose behaviour depends on kind. Kind 0 logs a
 * permissionsettings_back_tap event through the Firebase provider and records its params. It then
 * calls emitStopped on the navigator, but only if the nav back stack is not empty. Any other kind
 * skips logging and, under the same back-stack check, emits SettingsRequirementsInstance.instance
 * on the navigator's secondary flow.
 */
package app.screen;

import app.analytics.AnalyticsProvider;
import app.analytics.Tracking;

import app.core.MixedComponent;

import app.dispatch3.NavController;

import kotlinx.coroutines.flow.MutableSharedFlow;

import navigation.SettingsRequirementsInstance;

public final class BackTapHandler implements r50.a_2 {
    public final int kind;
    public final NavController permissionState;
    public final MixedComponent navigator;

    public BackTapHandler(NavController navController, MixedComponent mixedComponent, int i2) {
        this.kind = i2;
        this.permissionState = navController;
        this.navigator = mixedComponent;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A one-element array indexed at 0, which yields AnalyticsProvider.FIREBASE.
                AnalyticsProvider analyticsProvider = (new AnalyticsProvider[]{AnalyticsProvider.FIREBASE})[0];
                analyticsProvider.getService().logEvent(null, "permissionsettings_back_tap");
                Tracking.recordEventParams("permissionsettings_back_tap", analyticsProvider, null);
                // Logging happens even when the back stack is empty; only the emit is guarded.
                if (!this.permissionState.isBackStackEmpty()) {
                    this.navigator.emitStopped();
                }
                break;
            default:
                if (!this.permissionState.isBackStackEmpty()) {
                    ((MutableSharedFlow) this.navigator.secondary).tryEmit(SettingsRequirementsInstance.instance);
                }
                break;
        }
        return c50.f0_2.a;
    }
}
