/*
 * Gates requests to the OAuth2 service and token paths on the authentication token held in the
 * store's state. When the token is absent, the interceptor answers with a 401 itself. When it is
 * present, the request goes on with an Authorization header taken from the same state. Every other
 * request proceeds unchanged.
 */
package com.zalbetia.mxo.internal.designtime.authorization

import com.zalbetia.mxo.internal.network.http.CommonHeaders
import com.zalbetia.mxo.internal.network.http.HttpInterceptor
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.network.http.HttpResponseCode

internal fun authenticationTokenInterceptor(store: Store<QuatatoState>) = HttpInterceptor { api ->
    with(api.currentRequest.url) {
        // The match is a substring test, so a path containing either fragment anywhere is
        // intercepted.
        val intercept = path.contains("one/oauth2/services") || path.contains("one/oauth2token")
        if (intercept) {
            val authenticationToken = selectAuthorizationAuthenticationAccessToken(store.state)
            if (authenticationToken == null) {
                // The response is built here rather than by proceeding with the request.
                api.respondWith {
                    code = HttpResponseCode.CODE_401_UNAUTHORIZED.value
                    message = "Missing Authentication Token"
                    body = "Missing Authentication Token"
                }
            } else {
                api.proceedWith {
                    // The header value is read from the store when the request is rebuilt.
                    val authorizationToken = authorizationAccessTokenHeader(store.state)
                    headers = headers.builder().header(CommonHeaders.AUTHORIZATION.value, authorizationToken).build()
                }
            }
        } else {
            api.proceedNormally()
        }
    }
}
