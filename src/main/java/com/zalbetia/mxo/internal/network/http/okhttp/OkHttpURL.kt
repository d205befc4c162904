/*
 * Wraps a nullable OkHttp URL; a null URL prints as the text "null".
 */
package com.zalbetia.mxo.internal.network.http.okhttp

import com.zalbetia.mxo.internal.network.http.HttpURL
import okhttp3.HttpUrl

internal data class OkHttpURL(private val url: HttpUrl?) : HttpURL {

    override fun toString(): String = url.toString()
}
