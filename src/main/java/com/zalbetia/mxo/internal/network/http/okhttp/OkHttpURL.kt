package com.zalbetia.mxo.internal.network.http.okhttp

import com.zalbetia.mxo.internal.network.http.HttpURL
import ks.v_2

/**
 * A null url renders as the string "null", not an empty string.
 */
internal data class OkHttpURL(private val url: v_2?) : HttpURL {

    override fun toString(): String = url.toString()
}
