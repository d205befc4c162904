package com.zalbetia.mxo.internal.network.http

/**
 * Builds an interceptor whose invoke runs the block with the given Api as receiver.
 */
fun httpInterceptor(block: HttpInterceptor.Api.() -> Unit): HttpInterceptor = object : HttpInterceptor {
    override fun invoke(api: HttpInterceptor.Api) {
        api.block()
    }
}
