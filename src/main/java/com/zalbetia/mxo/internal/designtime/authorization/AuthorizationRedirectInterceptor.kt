/*
 * Lets the request run, then edits the response in place: a 302 whose request path contains the
 * OAuth2 segment clears the stored access token through the store and is reported as 401.
 */
package com.zalbetia.mxo.internal.designtime.authorization

import com.zalbetia.mxo.internal.network.http.HttpInterceptor
import com.zalbetia.mxo.internal.network.http.HttpResponseCode
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState

// Turns a 302 redirect to the OAuth2 path into a 401 and clears the access token
internal fun authorizationRedirectInterceptor(
    store: Store<QuatatoState>
): HttpInterceptor {
    return HttpInterceptor { interceptor ->
        interceptor.proceedNormally()

        interceptor.respondWith {
            // Responses with any other code pass through unchanged.
            if (this.code == HttpResponseCode.CODE_302_MOVED_TEMPORARILY.value) {
                val url = interceptor.currentRequest.url
                // This is a substring match, so the segment can appear anywhere in the path.
                if (url.path.contains("one/oauth2")) {
                    store.dispatch(AuthorizationAction.UpdateAuthenticationAccessToken(null))
                    code = HttpResponseCode.CODE_401_UNAUTHORIZED.value
                }
            }
        }
    }
}
