package com.zalbetia.mxo.internal.network.http

/**
 * The parts of a response an interceptor may set when it responds or aborts.
 */
interface HttpResponseOptions {
    var body: String
    var code: Int
    var headers: Headers
    var mediaType: HttpMediaType
    var message: String
    var protocol: Protocol
}
