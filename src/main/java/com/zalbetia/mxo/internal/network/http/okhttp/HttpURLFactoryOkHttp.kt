/*
 * Parses a string into an HttpURL by wrapping OkHttp's parsed URL; toHttpUrl throws
 * IllegalArgumentException on malformed input.
 */
package com.zalbetia.mxo.internal.network.http.okhttp

import com.zalbetia.mxo.internal.network.http.HttpURL
import com.zalbetia.mxo.internal.network.http.HttpURLFactory
import okhttp3.HttpUrl.Companion.toHttpUrl

internal object HttpURLFactoryOkHttp : HttpURLFactory {
    override fun parse(string: String): HttpURL = OkHttpURL(string.toHttpUrl())
}
