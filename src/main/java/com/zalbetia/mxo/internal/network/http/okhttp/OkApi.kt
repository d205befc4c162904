package com.zalbetia.mxo.internal.network.http.okhttp

import com.zalbetia.mxo.internal.network.http.HttpInterceptor
import com.zalbetia.mxo.internal.network.http.HttpRequest
import com.zalbetia.mxo.internal.network.http.HttpRequestOptions
import com.zalbetia.mxo.internal.network.http.HttpResponseOptions
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * [HttpInterceptor.Api] over an OkHttp [Interceptor.Chain]. Proceeding sends the current request
 * down the chain; responding changes the response received so far, or builds one when the request
 * was not sent; aborting builds a response without sending the request.
 */
internal class OkApi(private val chain: Interceptor.Chain) : HttpInterceptor.Api {

    private var request: Request = chain.request()

    private var response: Response? = null

    /** What proceeding gave: OkHttp's chain is proceeded once, and a failure stays that failure. */
    private var proceeded: Result<Response>? = null

    override val currentRequest: HttpRequest
        get() = OkRequest(request)

    override fun respondWith(builder: HttpResponseOptions.() -> Unit) {
        response = OkResponseBuilder(request, response).apply(builder).build()
    }

    override fun proceedWith(builder: HttpRequestOptions.() -> Unit) {
        request = OkRequestBuilder(request).apply(builder).build()
        proceedNormally()
    }

    override fun proceedNormally() {
        response = (proceeded ?: runCatching { chain.proceed(request) }.also { proceeded = it }).getOrThrow()
    }

    override fun abortWith(builder: HttpResponseOptions.() -> Unit) {
        response = OkResponseBuilder(request, null).apply(builder).build()
    }

    /**
     * The response the interceptor settled on; a request it neither sent nor answered is sent as
     * it stands; a send that failed fails the call with its failure.
     */
    fun okProceed(): Response = response ?: proceeded?.getOrThrow() ?: chain.proceed(request)
}
