package com.zalbetia.mxo.internal.network.http

import java.net.URL

/**
 * Exposes only getters for the outgoing request's method, URL, headers and body.
 */
interface HttpRequest {
    val method: HttpMethod

    val url: URL

    val headers: Headers

    val requestBody: RequestBody?
}
