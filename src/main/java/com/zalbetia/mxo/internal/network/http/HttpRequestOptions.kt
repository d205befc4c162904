package com.zalbetia.mxo.internal.network.http

import java.net.URL

/**
 * The parts of an outgoing request an interceptor may change before it proceeds.
 */
interface HttpRequestOptions {
    var headers: Headers
    var url: URL
}
