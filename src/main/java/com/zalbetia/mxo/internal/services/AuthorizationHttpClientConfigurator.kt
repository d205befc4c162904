/*
 * Used as a function on an HttpClientBuilder, it sets the logger and 15-second read, write,
 * connect and call timeouts, then registers four network interceptors: three for JSON and UTF-8
 * content type and accept headers, and one for telemetry that takes the shared store.
 */
package com.zalbetia.mxo.internal.services

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.http.HttpClientBuilder
import com.zalbetia.mxo.internal.network.http.interceptors.jsonContentTypeHeaderInterceptor
import com.zalbetia.mxo.internal.network.http.interceptors.utf8AcceptHeaderInterceptor
import com.zalbetia.mxo.internal.network.http.interceptors.utf8ContentTypeHeaderInterceptor
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.telemetry.telemetryInterceptor

import java.util.concurrent.TimeUnit

internal class AuthorizationHttpClientConfigurator(
    private val logger: Logger,
    private val store: Store<QuatatoState>
) : (HttpClientBuilder) -> Unit {
    override fun invoke(builder: HttpClientBuilder) {
        builder.logger(logger)
        // The same 15-second value is written into each of the four timeout setters, so changing
        // one limit leaves the other three as they are.
        builder.readTimeout(15, TimeUnit.SECONDS)
        builder.writeTimeout(15, TimeUnit.SECONDS)
        builder.connectTimeout(15, TimeUnit.SECONDS)
        builder.callTimeout(15, TimeUnit.SECONDS)
        builder.networkInterceptor(jsonContentTypeHeaderInterceptor())
        builder.networkInterceptor(utf8ContentTypeHeaderInterceptor())
        builder.networkInterceptor(utf8AcceptHeaderInterceptor())
        builder.networkInterceptor(telemetryInterceptor(store))
    }
}
