/*
 * Fills in a missing or empty Content-Type and a missing or empty Accept header with JSON UTF-8,
 * and leaves present headers unchanged. It reads both headers from the current request first. Then
 * it either lets the request pass as it is or rebuilds its headers in one step.
 */
package com.zalbetia.mxo.internal.network.http.interceptors

import com.zalbetia.mxo.internal.network.http.CommonHeaders
import com.zalbetia.mxo.internal.network.http.HttpInterceptor
import com.zalbetia.mxo.internal.network.http.HttpMediaType
import com.zalbetia.mxo.internal.network.http.getAccept
import com.zalbetia.mxo.internal.network.http.getContentType

/**
 * Sets the Content-Type and Accept headers to JSON (UTF-8) where the request has none.
 */
internal fun jsonContentTypeHeaderInterceptor(): HttpInterceptor = HttpInterceptor { api ->
    val existingContentTypeHeader = api.currentRequest.headers.getContentType()
    val existingAcceptHeader = api.currentRequest.headers.getAccept()

    // The request is copied only when at least one header is missing. When both headers are
    // present, it passes on unchanged.
    if (existingContentTypeHeader.isNullOrEmpty() || existingAcceptHeader.isNullOrEmpty()) {
        api.proceedWith {
            // The inner checks reuse the values read before `proceedWith`, so each header is
            // judged as it was on the incoming request.
            val headersBuilder = headers.builder()

            if (existingContentTypeHeader.isNullOrEmpty()) {
                headersBuilder.header(
                    CommonHeaders.CONTENT_TYPE.value,
                    HttpMediaType.JSON_UTF8.value
                )
            }

            if (existingAcceptHeader.isNullOrEmpty()) {
                headersBuilder.header(
                    CommonHeaders.ACCEPT.value,
                    HttpMediaType.JSON_UTF8.value
                )
            }

            // The header set is built once, so a request missing both headers gains both in one
            // rebuild.
            headers = headersBuilder.build()
        }
    } else {
        api.proceedNormally()
    }
}
