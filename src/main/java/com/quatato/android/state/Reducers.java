/*
 * Assembles the root state reducer by passing twenty-four feature reducers, from configuration
 * through admin config, to combineReducers, and returns the combined Reducer typed on
 * QuatatoState. Each feature reducer comes from a factory function in its own feature package;
 * this class only gathers them and holds no state. Nothing is cached: every call to getReducers
 * invokes all twenty-four factories and combineReducers again, so callers that need a single root
 * reducer should keep the returned value.
 */
package com.quatato.android.state;

import androidx.annotation.NonNull;

import com.quatato.android.infrastructure.activitylifecycle.ActivityLifecycleReducerKt;
import com.quatato.android.infrastructure.authentication.AuthenticationReducerKt;
import com.quatato.android.infrastructure.configuration.ConfigurationReducerKt;
import com.quatato.android.infrastructure.features.adminconfig.AdminConfigReducerKt;
import com.quatato.android.infrastructure.features.adminmode.AdminModeReducerKt;
import com.quatato.android.infrastructure.features.captures.preferences.state.CapturePreferencesReducerKt;
import com.quatato.android.infrastructure.features.codeless.CodelessReducerKt;
import com.quatato.android.infrastructure.features.identity.IdentityReducerKt;
import com.quatato.android.infrastructure.features.identitytransfer.IdentityTransferReducerKt;
import com.quatato.android.infrastructure.features.interactions.DeviceInformationReducerKt;
import com.quatato.android.infrastructure.features.interactions.InteractionContextReducerKt;
import com.quatato.android.infrastructure.features.interactions.allowedinteractions.AllowedInteractionsReducerKt;
import com.quatato.android.infrastructure.features.interactions.appinstall.AppInstallReducerKt;
import com.quatato.android.infrastructure.features.optimizations.notifications.fullscreen.FullScreenNotificationReducerKt;
import com.quatato.android.infrastructure.features.optout.OptOutReducerKt;
import com.quatato.android.infrastructure.features.pokerchip.PokerchipReducerKt;
import com.quatato.android.infrastructure.features.popover.PopOverReducerKt;
import com.quatato.android.infrastructure.features.preview.PreviewReducerKt;
import com.quatato.android.infrastructure.features.sdkmode.SdkModeReducerKt;
import com.quatato.android.infrastructure.initialization.InitializationReducerKt;
import com.quatato.android.infrastructure.login.LoginReducerKt;
import com.quatato.android.infrastructure.network.NetworkReducerKt;
import com.quatato.android.infrastructure.phoneconfiguration.PhoneConfigurationReducerKt;
import com.quatato.android.infrastructure.security.SecurityReducerKt;
import com.quatato.sdk.state.Reducer;
import com.quatato.sdk.state.StoreUtilsKt;

/**
 * Single entry point that builds the root reducer for QuatatoState.
 */
public final class Reducers {
    /**
     * A feature reducer left out of this argument list is never part of the root reducer returned
     * here. Adding a new state slice therefore means adding its factory call below.
     */
    @NonNull
    public static Reducer<QuatatoState> getReducers() {
        // The arguments are passed in the listed order, starting with configuration and
        // initialization and ending with capture preferences and admin config. How that order
        // affects which reducer sees an action first is decided inside combineReducers, so keep
        // that in mind before reordering.
        return StoreUtilsKt.combineReducers(
                ConfigurationReducerKt.configurationReducer(),
                InitializationReducerKt.initializationReducer(),
                NetworkReducerKt.networkReducer(),
                SecurityReducerKt.securityReducer(),
                DeviceInformationReducerKt.deviceInformationReducer(),
                IdentityTransferReducerKt.identityTransferReducer(),
                CodelessReducerKt.codelessReducer(),
                ActivityLifecycleReducerKt.activityLifecycleReducer(),
                AuthenticationReducerKt.authenticationReducer(),
                IdentityReducerKt.identityReducer(),
                PopOverReducerKt.popOverReducer(),
                LoginReducerKt.loginReducer(),
                SdkModeReducerKt.sdkModeReducer(),
                PreviewReducerKt.previewReducer(),
                InteractionContextReducerKt.interactionContextReducer(),
                PokerchipReducerKt.pokerchipReducer(),
                AdminModeReducerKt.adminModeReducer(),
                PhoneConfigurationReducerKt.phoneConfigurationReducer(),
                OptOutReducerKt.optOutReducer(),
                AppInstallReducerKt.appInstallReducer(),
                FullScreenNotificationReducerKt.fullScreenNotificationReducer(),
                AllowedInteractionsReducerKt.allowedInteractionsReducer(),
                CapturePreferencesReducerKt.capturePreferencesReducer(),
                AdminConfigReducerKt.adminConfigReducer()
        );
    }
}
