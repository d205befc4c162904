package com.zalbetia.mxo.internal.network.http.okhttp

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.systemcodes.SystemCodeOkHttp
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that logs events triggered by network requests using the given [logger].
 *
 * @property logger which prints device logs accordingly.
 */
internal class InterceptorAppLogging(
    private val logger: Logger
) : Interceptor {
    /**
     * REQUEST_END is logged only when proceed returns, so a call that throws logs just
     * REQUEST_START.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        logger.log(SystemCodeOkHttp.REQUEST_START, null, request.url)

        val response = chain.proceed(request)

        logger.log(SystemCodeOkHttp.REQUEST_END, null, request.url)
        return response
    }
}
