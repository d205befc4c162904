/*
 * Builds an HTTP interceptor that checks the store's current opt-out flag on each request.
 */
package com.zalbetia.mxo.internal.optout

import com.zalbetia.mxo.internal.network.http.HttpInterceptor
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState

internal fun optOutHttpInterceptor(store: Store<QuatatoState>) = HttpInterceptor { api ->
    if (optOutIsTrue(store.state)) {
        // While opted out, the request is answered locally with code 1000 and an explanatory body.
        api.abortWith {
            message = "OK"
            code = 1000
            body = "Request aborted. Customer has opted out of tracking."
        }
    } else {
        api.proceedNormally()
    }
}
