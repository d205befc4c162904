package com.zalbetia.mxo.internal.designtime.login.state

import com.zalbetia.mxo.internal.configuration.configurationRawSiteKey
import com.zalbetia.mxo.internal.configuration.selectConfigurationThinstance
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.designtime.authorization.AuthenticationUtils
import com.zalbetia.mxo.internal.designtime.authorization.AuthorizationAction
import com.zalbetia.mxo.internal.designtime.ui.loading.LoadingAction
import com.zalbetia.mxo.internal.network.selectNetworkHasInternet
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import com.zalbetia.mxo.internal.systemcodes.SystemCodeAuthentication

/**
 * Perform login. This validates the supplied username, password and connectivity and, if they
 * are valid, starts the login with the resulting client credentials.
 *
 * @param username the username supplied by the user during the login process
 * @param password the password supplied by the user during the login process
 * @param rememberMe flag passed on with the login start action
 */
internal fun performLogin(
    username: String?,
    password: String?,
    rememberMe: Boolean
): Thunk<QuatatoState> = Thunk { _, dispatcher, getState ->
    try {
        // State is read once, so every selector below sees the same snapshot.
        val state = getState()
        val siteKey = configurationRawSiteKey.invoke(state)
        val hasInternet = selectNetworkHasInternet.invoke(state)
        val thinstance = selectConfigurationThinstance.invoke(state)
        // Checks run in this order and only the first failing one is reported: username, then
        // password, then connectivity.
        when {
            username.isNullOrEmpty() -> dispatcher.dispatch(
                AuthorizationAction.PerformLoginFailure(
                    SystemCodeAuthentication.PERFORM_LOGIN_ERROR_MISSING_USERNAME
                )
            )
            password.isNullOrEmpty() -> dispatcher.dispatch(
                AuthorizationAction.PerformLoginFailure(
                    SystemCodeAuthentication.PERFORM_LOGIN_ERROR_MISSING_PASSWORD
                )
            )
            !hasInternet -> dispatcher.dispatch(
                AuthorizationAction.PerformLoginFailure(
                    SystemCodeAuthentication.PERFORM_LOGIN_ERROR_CONNECTIVITY
                )
            )
            else -> {

                // The loading record is added only after all three checks have passed.
                dispatcher.dispatch(
                    LoadingAction.AddLoadingRecord("Login")
                )

                // A null thinstance or value gives a null URL, which is passed on as is.
                val thinstanceUrl = thinstance?.value?.toString()

                // When clientCredentials returns null, no start action is dispatched.
                AuthenticationUtils.clientCredentials(
                    username,
                    password,
                    siteKey,
                    thinstanceUrl
                )?.run {
                    dispatcher.dispatch(AuthorizationAction.PerformLoginStart(this, rememberMe))
                }
                // Makes this branch evaluate to Unit whatever the run block returned.
                Unit
            }
        }
    } catch (exception: Exception) {
        // Any exception from the selectors or from dispatching is rethrown wrapped with the login
        // failure code, with the original kept as the cause.
        throw MXOException(
            exception,
            SystemCodeAuthentication.PERFORM_LOGIN_FAILURE
        )
    }
}
