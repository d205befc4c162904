/*
 * Tags the calling thread's TrafficStats and handles socket timeouts in OkHttp calls. A timeout is
 * logged with NetworkCode.SOCKET_TIMEOUT, then OkClientFactory flushes its connection pools, and
 * the error is rethrown.
 */
package com.quatato.android.infrastructure.network.okhttp.interceptors

import android.net.TrafficStats
import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.NetworkCode
import com.quatato.connectivity.transport.OkClientFactory
import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.Interceptor
import okhttp3.Response

class SocketTimeoutInterceptor : Interceptor {

    // Tag applied to this thread's network traffic statistics
    private val THREAD_ID = 10000

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            TrafficStats.setThreadStatsTag(THREAD_ID)
            return chain.proceed(chain.request())
        } catch (e: SocketTimeoutException) {
            OneInternalProvider.getLogger().log(NetworkCode.SOCKET_TIMEOUT, e)
            OkClientFactory.flushConnectionsPools()
            // Callers get a plain IOException that wraps the timeout, so catch blocks for
            // SocketTimeoutException further up will not match it.
            throw IOException(e)
        }
    }
}
