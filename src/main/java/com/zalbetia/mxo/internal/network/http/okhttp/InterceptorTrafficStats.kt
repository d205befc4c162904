package com.zalbetia.mxo.internal.network.http.okhttp

import android.net.TrafficStats
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that sets the current thread's [TrafficStats] tag with a predefined tag.
 */
internal object InterceptorTrafficStats : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The tag applies to sockets this thread uses from here on, so it is set before
        // proceeding, and it stays on the thread after the call.
        TrafficStats.setThreadStatsTag(NETWORK_THREAD_TRAFFIC_STATS_TAG)
        return chain.proceed(chain.request())
    }

    private const val NETWORK_THREAD_TRAFFIC_STATS_TAG = 10_000
}
