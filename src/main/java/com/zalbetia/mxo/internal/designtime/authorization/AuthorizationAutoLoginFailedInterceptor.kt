/*
 * Builds an HTTP interceptor that lets each request proceed and then checks the response code. On
 * 401, 403 or the 405 session-expired code, on any path other than the token endpoint, it launches
 * the auto-login-failed thunk on the main dispatcher. This happens only when remember-me is off or
 * no client credentials are stored. Both values are read from the store when the interceptor runs.
 */
package com.zalbetia.mxo.internal.designtime.authorization

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.network.http.HttpInterceptor
import com.zalbetia.mxo.internal.network.http.HttpResponseCode
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun authorizationAutoLoginFailedInterceptor(
    store: Store<QuatatoState>,
    coroutineDispatchers: CoroutineDispatchers,
) = object : HttpInterceptor {

    // One scope per interceptor instance, so every dispatch it launches runs on the main
    // dispatcher.
    val scope = CoroutineScope(coroutineDispatchers.main)

    override fun invoke(api: HttpInterceptor.Api) {
        api.proceedNormally()
        val rememberMe = selectAuthorizationRememberMe(store.state)
        val authorizationClientCredentials = selectAuthorizationClientCredentials(store.state)
        api.respondWith {
            if (code == HttpResponseCode.CODE_401_UNAUTHORIZED.value ||
                code == HttpResponseCode.CODE_403_FORBIDDEN.value ||
                code == HttpResponseCode.CODE_405_SESSION_EXPIRED.value
            ) {
                val path = api.currentRequest.url.path
                // Failures of the token request itself never start this dialog.
                if (!path.contains("one/oauth2token")) {
                    // With remember-me on and credentials stored, nothing is dispatched here.
                    if (!rememberMe || authorizationClientCredentials == null) {
                        scope.launch {
                            store.dispatch(
                                authorizationAutoLoginFailedMessage(
                                    code,
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}
