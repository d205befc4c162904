/*
 * Builds an HTTP interceptor that gives each request it handles a dataMimeType header equal to the
 * JSON media type value, setting it only when the current value differs.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.network.http.HttpInterceptor
import com.zalbetia.mxo.internal.network.http.HttpMediaType

/**
 * Adds MIME type header for Interaction data.
 */
internal fun interactionDataMimeTypeHeaderInterceptor(): HttpInterceptor = HttpInterceptor { api ->
    runCatching {
        if (api.currentRequest.headers["dataMimeType"] != HttpMediaType.JSON.value) {
            api.proceedWith {
                headers = headers.builder()
                    .header(
                        "dataMimeType",
                        HttpMediaType.JSON.value
                    ).build()
            }
        } else {
            api.proceedNormally()
        }
    }.onFailure {
        // If anything above throws, the request is forwarded unchanged.
        runCatching { api.proceedNormally() }
    }
}
