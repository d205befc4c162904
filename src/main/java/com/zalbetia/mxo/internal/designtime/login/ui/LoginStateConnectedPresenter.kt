/*
 * Presenter that turns login-view actions into store dispatches and, once attached, watches the
 * store's shared state flow to update the view or dispatch follow-up actions. Each watcher in
 * attach runs in its own presenterScope coroutine: it maps state through a selector, drops nulls
 * and repeats, then reacts. Errors from the store are shown as messages and then cleared through
 * acknowledgeError. Stored credentials are decrypted before they reach the view. Each public
 * method wraps its body in try/catch and logs failures instead of throwing.
 */
package com.zalbetia.mxo.internal.designtime.login.ui

import com.zalbetia.mxo.internal.configuration.configurationRawSiteKey
import com.zalbetia.mxo.internal.configuration.selectConfigurationThinstance
import com.zalbetia.mxo.internal.designtime.login.state.loginScreenErrors
import com.zalbetia.mxo.internal.designtime.login.state.loginScreenOpen
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.configuration.Thinstance
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.authorization.AuthorizationAction
import com.zalbetia.mxo.internal.designtime.authorization.ClientCredentials
import com.zalbetia.mxo.internal.designtime.authorization.Password
import com.zalbetia.mxo.internal.designtime.authorization.Username
import com.zalbetia.mxo.internal.designtime.authorization.selectAuthorizationClientCredentials
import com.zalbetia.mxo.internal.designtime.authorization.selectAuthorizationRememberMe
import com.zalbetia.mxo.internal.designtime.login.directions.closeLoginScreen
import com.zalbetia.mxo.internal.designtime.login.state.performLogin
import com.zalbetia.mxo.internal.designtime.ui.loading.LoadingAction
import com.zalbetia.mxo.internal.designtime.ui.message.messageUnconditionallyShowError
import com.zalbetia.mxo.internal.designtime.ui.message.messageUnconditionallyShowSystemCode
import com.zalbetia.mxo.internal.designtime.ui.navigation.NavigationAction
import com.zalbetia.mxo.internal.encryption.Encryption
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.selectNetworkHasInternet
import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.systemcodes.SystemCodeAuthentication
import com.zalbetia.mxo.internal.ui.mvp.UiPresenterBase
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

internal class LoginStateConnectedPresenter(
    private val store: FlowStore<QuatatoState>,
    coroutineDispatchers: CoroutineDispatchers,
    internal val encryptionService: Encryption?,
    logger: Logger
) : UiPresenterBase<LoginView>(coroutineDispatchers, logger),
    LoginUiPresenter {

    /**
     * These three fields hold the latest snapshot of the store, rewritten on every emission by the
     * last collector in attach; until the first emission they keep these defaults.
     */
    private var hasInternet = false
    private var siteKey = ""

    private var thinstance: Thinstance? = null

    /**
     * Clearing the error puts the error selector back to its no-error value, so a later error
     * equal to the previous one still counts as a change.
     */
    override fun acknowledgeError() {
        try {
            store.dispatch(
                AuthorizationAction.ClearLoginError
            )
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    /**
     * The error is cleared before the screen closes; if either dispatch throws, the rest is
     * skipped and only logged.
     */
    override fun close() {
        try {
            acknowledgeError()

            store.dispatch(
                closeLoginScreen()
            )
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    /**
     * The raw username and password go into performLogin as given, with rememberMe passed through
     * unchanged.
     */
    override fun login(username: String, password: String, rememberMe: Boolean) {
        try {
            store.dispatch(
                performLogin(username, password, rememberMe)
            )
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    override fun attach(theView: LoginView) {
        // super.attach runs first so that view is set before any collector calls view?.
        super.attach(theView)

        // This try only covers launching the coroutines; exceptions thrown later inside a
        // collector are not caught here.
        try {
            // login screen selectors
            presenterScope.launch {
                // mapNotNull skips states with no remember-me value, and distinctUntilChanged
                // pushes to the view only when the value changes.
                store
                    .sharedFlow
                    .mapNotNull { selectAuthorizationRememberMe(it) }
                    .distinctUntilChanged()
                    .collect { rememberMe ->
                        view?.setRememberMe(rememberMe)
                    }
            }

            presenterScope.launch {
                // The first non-null value also passes distinctUntilChanged, so a closed screen at
                // attach time runs the same cleanup: remove the "Login" loading record, reset the
                // navigation stack to null, then dispatch closeLoginScreen.
                store
                    .sharedFlow
                    .mapNotNull { loginScreenOpen(it) }
                    .distinctUntilChanged()
                    .collect { loginScreenOpen ->
                        if (!loginScreenOpen) {
                            // clear loading record
                            store.dispatch(
                                LoadingAction.RemoveLoadingRecord("Login")
                            )

                            // clear navigation stack
                            store.dispatch(
                                NavigationAction.UpdateNavigationStack(null)
                            )

                            // close the login screen in the state
                            store.dispatch(
                                closeLoginScreen()
                            )
                        }
                    }
            }

            presenterScope.launch {
                // The selector yields a pair; when both parts are null there is no error and
                // nothing is dispatched.
                store
                    .sharedFlow
                    .mapNotNull { loginScreenErrors(it) }
                    .distinctUntilChanged()
                    .collect { (systemCode, error) ->
                        if (systemCode != null || error != null) {
                            // clear loading record
                            store.dispatch(
                                LoadingAction.RemoveLoadingRecord("Login")
                            )

                            // A system code wins over an error object. Without one, an
                            // MXOException is shown directly, and any other error, for example an
                            // IllegalStateException, falls back to PERFORM_LOGIN_FAILURE.
                            if (systemCode != null) {
                                store.dispatch(
                                    messageUnconditionallyShowSystemCode(systemCode = systemCode)
                                )
                            } else {
                                // fall back to the generic login failure when the error can't be shown
                                (error as? MXOException)?.let { mxoException ->
                                    store.dispatch(
                                        messageUnconditionallyShowError(
                                            mxoException
                                        )
                                    )
                                } ?: store.dispatch(
                                    messageUnconditionallyShowSystemCode(systemCode = SystemCodeAuthentication.PERFORM_LOGIN_FAILURE)
                                )
                            }

                            // Clearing the error after showing it keeps the same error from being
                            // shown again and lets an identical later error pass
                            // distinctUntilChanged.
                            acknowledgeError()
                        }
                    }
            }

            presenterScope.launch {
                // debounce waits until the credentials have been stable for 100 ms, so quick
                // successive updates reach the view only once, with the last value.
                store
                    .sharedFlow
                    .mapNotNull { selectAuthorizationClientCredentials(it) }
                    .debounce(100.milliseconds)
                    .distinctUntilChanged()
                    .collect { clientCredentials ->
                        val decryptedUsername = encryptionService?.decrypt(clientCredentials.username.value)
                        // A missing encryption service or any non-Success result gives null here,
                        // which becomes an empty username below; the password is handled the same
                        // way on its own.
                        val decryptedUsernameValue =
                            if (decryptedUsername is MXOResult.Success) decryptedUsername.value else null

                        val decryptedPassword = encryptionService?.decrypt(clientCredentials.password.value)
                        val decryptedPasswordValue =
                            if (decryptedPassword is MXOResult.Success) decryptedPassword.value else null

                        // Only the username and password are decrypted; siteKey and thinstance are
                        // passed through as stored.
                        view?.setClientCredentials(
                            ClientCredentials(
                                username = Username(value = decryptedUsernameValue ?: ""),
                                password = Password(value = decryptedPasswordValue ?: ""),
                                siteKey = clientCredentials.siteKey,
                                thinstance = clientCredentials.thinstance
                            )
                        )
                    }
            }

            // Unlike the other collectors, this one has no distinct or debounce step and runs on
            // every state emission.
            presenterScope.launch {
                store
                    .sharedFlow
                    .collect { state ->
                        siteKey = configurationRawSiteKey(state)
                        hasInternet = selectNetworkHasInternet(state)
                        thinstance = selectConfigurationThinstance.invoke(state)
                    }
            }
        } catch (e: Exception) {
            logger.error(e)
        }
    }
}
