package com.zalbetia.mxo.internal.designtime.login.directions

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.configuration.SdkMode
import com.zalbetia.mxo.internal.configuration.sdkModeChange
import com.zalbetia.mxo.internal.configuration.sdkModePreviewModes
import com.zalbetia.mxo.internal.configuration.selectSdkMode
import com.zalbetia.mxo.internal.designtime.authorization.authorizationIsAuthenticated
import com.zalbetia.mxo.internal.designtime.login.state.LoginAction
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import com.zalbetia.mxo.internal.systemcodes.SystemCodeAuthentication

/**
 * Closes the SDK's login screen.
 *
 * If the SDK is in one of the preview modes and there is no currently-authenticated user, this thunk first
 * transitions the SDK to be [SdkMode.DESIGN_TIME_OFF]. It then dispatches [LoginAction.CloseLoginScreen].
 */
internal fun closeLoginScreen(): Thunk<QuatatoState> = Thunk { serviceLocator, dispatcher, getState ->
    try {
        val state = getState.invoke()

        // Both checks use the snapshot read above, taken before this thunk dispatches anything.
        if (selectSdkMode.invoke(state) in sdkModePreviewModes &&
            !authorizationIsAuthenticated.invoke(state)
        ) {
            // Invoked inline with the same dispatcher, so the mode change is started before the
            // close action is dispatched.
            sdkModeChange(SdkMode.DESIGN_TIME_OFF).invoke(serviceLocator, dispatcher, getState)
        }

        dispatcher.dispatch(LoginAction.CloseLoginScreen)
    } catch (e: Exception) {
        // A failure in the mode change skips the close action and surfaces under this code.
        throw MXOException(e, SystemCodeAuthentication.ERROR_CLOSING_LOGIN_ACTIVITY)
    }
}
