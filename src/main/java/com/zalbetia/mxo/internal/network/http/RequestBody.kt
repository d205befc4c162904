package com.zalbetia.mxo.internal.network.http

import java.io.InputStream

/**
 * The content length is a long, so sizes beyond the int range fit.
 */
interface RequestBody {
    val mediaType: HttpMediaType?

    val contentLength: Long

    fun inputStream(): InputStream
}
