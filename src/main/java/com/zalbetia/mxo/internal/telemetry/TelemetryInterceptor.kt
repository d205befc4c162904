/*
 * Builds an HTTP interceptor that sets the X-MXO-SDK header from the current telemetry state on
 * each request it handles.
 */
package com.zalbetia.mxo.internal.telemetry

import com.zalbetia.mxo.internal.network.http.HttpInterceptor
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState

fun telemetryInterceptor(store: Store<QuatatoState>) = HttpInterceptor { next ->
    return@HttpInterceptor next.proceedWith {
        // A missing TELEMETRY-IS-AUTOMATIC header counts as true. Any value other than "true"
        // (case-insensitive) gives false.
        val isAutomatic = (headers["TELEMETRY-IS-AUTOMATIC"] ?: "true").toBoolean()
        // Removes the internal flag header so it is never sent.
        headers = headers.builder()
            .removeHeader("TELEMETRY-IS-AUTOMATIC")
            .header(
                "X-MXO-SDK",
                telemetryBuilder(store.state)(isAutomatic)
            )
            .build()
    }
}
