/*
 * Closes the login screen. It first switches the SDK to design time off when a preview mode is
 * showing without authentication. Errors are logged, not rethrown.
 */
package com.quatato.android.infrastructure.login

import com.quatato.OneInternalProvider
import com.quatato.android.infrastructure.authentication.AuthenticationSelectors
import com.quatato.android.infrastructure.features.sdkmode.SdkMode
import com.quatato.android.infrastructure.features.sdkmode.SdkModeSelectors
import com.quatato.android.infrastructure.features.sdkmode.SdkModeThunks
import com.quatato.android.infrastructure.features.sdkmode.previewModes
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.middleware.thunk.Thunk

internal fun closeLoginScreen() = Thunk<QuatatoState> { dispatcher, getState ->
    try {
        val state = getState()
        // With no mode in state, design time off is assumed.
        val sdkMode = SdkModeSelectors.selectSdkMode(state) ?: SdkMode.DESIGN_TIME_OFF
        // Leaving a preview mode without authentication falls back to design time off
        if (previewModes.contains(sdkMode) && !AuthenticationSelectors.isAuthenticated(state)) {
            // The mode thunk is called directly with the same dispatcher and state getter, before
            // the close action is dispatched.
            SdkModeThunks.changeSdkMode(SdkMode.DESIGN_TIME_OFF)(dispatcher, getState)
        }
        dispatcher.dispatch(LoginAction.CloseLoginScreen)
    } catch (error: Exception) {
        OneInternalProvider.getLogger().error(error)
    }
}
