package com.zalbetia.mxo.internal.network.http.okhttp

import com.zalbetia.mxo.internal.network.http.Headers
import com.zalbetia.mxo.internal.network.http.HttpRequestOptions
import ks.b0_2
import ks.u_2
import java.net.URL

/**
 * headers and url start as copies of the request's values; edits only take effect in build().
 */
internal class OkRequestBuilder(okHttpRequest: b0_2) : HttpRequestOptions {
    private val builder = okHttpRequest.i()

    /**
     * LinkedHashMap keeps header order, and a repeated name keeps only its last value.
     */
    override var headers: Headers = Headers(okHttpRequest.f().associateTo(LinkedHashMap()) { it })

    override var url: URL = okHttpRequest.k().t()

    // Rebuilds the request with the current headers and URL
    fun build(): b0_2 = builder
        .h(
            headers
                .entries
                .fold(u_2.a_2()) { builder, header ->
                    builder.a(header.key, header.value)
                }
                .f(),
        )
        .r(url)
        .b()
}
