@file:JvmName("OpenLoginThunk")

package com.zalbetia.mxo.internal.designtime.login.directions

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.configuration.configurationIsValid
import com.zalbetia.mxo.internal.configuration.sdkModeIsInRuntime
import com.zalbetia.mxo.internal.designtime.login.state.LoginAction
import com.zalbetia.mxo.internal.designtime.ui.openDesignTimeActivity
import com.zalbetia.mxo.internal.designtime.ui.navigation.navigateTo
import com.zalbetia.mxo.internal.designtime.ui.navigation.selectNavigationActivityOpen
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import com.zalbetia.mxo.internal.systemcodes.SystemCodeAuthentication

/**
 * Opens the SDK's login screen in preparation for the user to log in.
 *
 * This thunk only opens the login screen if the configuration is valid and if the SdkMode is not Runtime. If either
 * condition is not met, this thunk does nothing. Otherwise, the thunk dispatches the OpenLoginScreen action, then
 * navigates to the login directions, then opens the design time activity if the navigation activity is not open.
 */
internal fun openLoginScreen(): Thunk<QuatatoState> = Thunk { serviceLocator, dispatcher, getState ->
    try {
        val state = getState.invoke()

        val configurationIsValid: Boolean = configurationIsValid.invoke(state)
        val sdkModeIsRuntime: Boolean = sdkModeIsInRuntime.invoke(state)

        // If either guard fails, the thunk does nothing: no action, no navigation.
        if (configurationIsValid && !sdkModeIsRuntime) {
            dispatcher.dispatch(LoginAction.OpenLoginScreen)

            // Re-read from fresh state after OpenLoginScreen but before navigateTo, so state
            // changes made by navigation cannot affect this decision.
            val navigationActivityOpen: Boolean = selectNavigationActivityOpen.invoke(getState.invoke())

            navigateTo(LoginDirections.INSTANCE).invoke(serviceLocator, dispatcher, getState)

            if (!navigationActivityOpen)
                // Opened only when no navigation activity was open beforehand; otherwise only the
                // navigation is performed.
                openDesignTimeActivity().invoke(serviceLocator, dispatcher, getState)
        }
    } catch (e: Exception) {
        // Failures from the nested navigation and activity thunks are also wrapped here.
        throw MXOException(e, SystemCodeAuthentication.ERROR_OPENING_LOGIN_ACTIVITY)
    }
}
