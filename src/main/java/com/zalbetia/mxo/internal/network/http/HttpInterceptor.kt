/*
 * Interceptors get an Api that holds the current request and offers four actions, three of which
 * take request or response option builders; httpInterceptor adapts a lambda by running it with
 * that Api as its receiver.
 */
package com.zalbetia.mxo.internal.network.http

fun interface HttpInterceptor {
    fun invoke(api: Api)

    interface Api {
        val currentRequest: HttpRequest

        fun respondWith(builder: HttpResponseOptions.() -> Unit)

        fun proceedWith(builder: HttpRequestOptions.() -> Unit)

        fun proceedNormally()

        fun abortWith(builder: HttpResponseOptions.() -> Unit)
    }
}

fun httpInterceptor(block: HttpInterceptor.Api.() -> Unit): HttpInterceptor = object : HttpInterceptor {
    override fun invoke(api: HttpInterceptor.Api) {
        api.block()
    }
}
