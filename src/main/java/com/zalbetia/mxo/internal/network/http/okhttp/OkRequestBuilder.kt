/*
 * Gives interceptors a mutable header map and URL for an OkHttp request. build writes both back
 * into a copy of the original.
 */
package com.zalbetia.mxo.internal.network.http.okhttp

import com.zalbetia.mxo.internal.network.http.Headers
import com.zalbetia.mxo.internal.network.http.HttpRequestOptions
import okhttp3.Request
import java.net.URL

internal class OkRequestBuilder(okHttpRequest: Request) : HttpRequestOptions {
    private val builder = okHttpRequest.newBuilder()

    /**
     * Copies the headers into an insertion-ordered map. A header name that appears more than once
     * keeps only its last value.
     */
    override var headers: Headers = Headers(okHttpRequest.headers.associateTo(LinkedHashMap()) { it })

    override var url: URL = okHttpRequest.url.toUrl()

    // Rebuilds the request with the current headers and URL
    fun build(): Request = builder
        .headers(
            headers
                .entries
                .fold(okhttp3.Headers.Builder()) { builder, header ->
                    builder.add(header.key, header.value)
                }
                .build(),
        )
        .url(url)
        .build()
}
