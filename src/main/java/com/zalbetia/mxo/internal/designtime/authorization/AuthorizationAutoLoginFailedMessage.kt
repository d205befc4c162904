/*
 * Builds a thunk that reacts to a failed request by showing a dialog. It returns early if a
 * message is already on screen. When auto-login is impossible, it turns design-time mode off. It
 * then picks a message key from connectivity, remember-me, credentials and the HTTP code. Its
 * positive action clears the access token and the navigation stack, and opens the login screen for
 * client-error codes. Any exception, including one from the nested thunks, is rethrown as an
 * MXOException with SHOW_INVALID_ERROR.
 */
package com.zalbetia.mxo.internal.designtime.authorization

import com.zalbetia.mxo.internal.configuration.sdkModeChange
import com.zalbetia.mxo.internal.designtime.login.directions.openLoginScreen
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.configuration.SdkMode
import com.zalbetia.mxo.internal.designtime.dialog.state.DialogAction
import com.zalbetia.mxo.internal.designtime.ui.message.messageOnscreen
import com.zalbetia.mxo.internal.designtime.ui.navigation.NavigationAction
import com.zalbetia.mxo.internal.network.selectNetworkHasInternet
import com.zalbetia.mxo.internal.network.http.HttpResponseCode
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import com.zalbetia.mxo.internal.systemcodes.SystemCodePokerchip
import com.zalbetia.mxo.internal.systemcodes.SystemCodeUiMessageOnly

@Suppress("CyclomaticComplexMethod")
internal fun authorizationAutoLoginFailedMessage(code: Int): Thunk<QuatatoState> =
    Thunk { serviceLocator, dispatcher, getState ->
        try {
            val state = getState()

            // Keeps a second dialog from stacking over one already shown.
            if (messageOnscreen(state)) return@Thunk Unit

            val rememberMe = selectAuthorizationRememberMe(state)
            val authorizationClientCredentials = selectAuthorizationClientCredentials(state)
            val isInternetAvailable = selectNetworkHasInternet(state)

            // The nested thunk is run directly and its result dispatched before the dialog
            // dispatch further down.
            if (authorizationClientCredentials == null || !rememberMe) {
                dispatcher.dispatch(
                    sdkModeChange(SdkMode.DESIGN_TIME_OFF).invoke(serviceLocator, dispatcher, getState),
                )
            }

            // Dismissal only clears the navigation stack and leaves the token untouched.
            val onNegativeAction: () -> Unit = {
                dispatcher.dispatch(NavigationAction.UpdateNavigationStack(null))
            }
            val onPositiveAction = {
                dispatcher.dispatch(AuthorizationAction.UpdateAuthenticationAccessToken(null))
                dispatcher.dispatch(NavigationAction.UpdateNavigationStack(null))
                if (code in HttpResponseCode.CODE_RANGE_CLIENT_ERROR) {
                    // Only codes inside CODE_RANGE_CLIENT_ERROR lead to the login screen; other
                    // codes just clear token and navigation.
                    dispatcher.dispatch(openLoginScreen().invoke(serviceLocator, dispatcher, getState))
                }
            }

            // Missing internet takes priority over every code. Missing auto-login data or a 405
            // selects the 405 text, so a 401 with remember-me off still shows
            // network_405_auto_login. 500 and 503 get their own keys, and any other code falls
            // back to network_error.
            val key = if (!isInternetAvailable) {
                "no_internet"
            } else {
                if (!rememberMe ||
                    authorizationClientCredentials == null ||
                    code == HttpResponseCode.CODE_405_SESSION_EXPIRED.value
                ) {
                    "network_405_auto_login"
                } else if (code == HttpResponseCode.CODE_401_UNAUTHORIZED.value) {
                    "network_401_auto_login"
                } else if (code == HttpResponseCode.CODE_403_FORBIDDEN.value) {
                    "network_403_auto_login"
                } else if (code == HttpResponseCode.CODE_500_INTERNAL_SERVER_ERROR.value) {
                    "network_500"
                } else if (code == HttpResponseCode.CODE_503_SERVICE_UNAVAILABLE.value) {
                    "network_503"
                } else {
                    "network_error"
                }
            }

            // The key selects a UI-only message, which the dialog shows with no extra payload.
            val systemCode = SystemCodeUiMessageOnly(key)

            dispatcher.dispatch(
                DialogAction.DialogShow(
                    systemCode,
                    null,
                    onPositiveAction,
                    onNegativeAction,
                ),
            )
        } catch (e: Exception) {
            throw MXOException(e, SystemCodePokerchip.SHOW_INVALID_ERROR)
        }
    }
