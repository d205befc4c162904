package com.zalbetia.mxo.internal.network.http.okhttp

import com.zalbetia.mxo.internal.network.http.Headers
import com.zalbetia.mxo.internal.network.http.HttpMediaType
import com.zalbetia.mxo.internal.network.http.Protocol
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/**
 * Returns an [Headers] object from converting the given [com.zalbetia.mxo.internal.network.http.Headers].
 */
internal fun com.zalbetia.mxo.internal.network.http.Headers.toHeaders(): Headers = Headers(toMap())

/**
 * Returns an [HttpMediaType] object from converting the given OkHttp [MediaType].
 */
@OptIn(ExperimentalStdlibApi::class)
internal fun MediaType.toHttpMediaType(): HttpMediaType = HttpMediaType.parse(toString()) ?: HttpMediaType.PLAIN_TEXT_UTF8

/**
 * Returns an OkHttp [MediaType] object from converting the given [HttpMediaType].
 */
@OptIn(ExperimentalStdlibApi::class)
internal fun HttpMediaType.toOkMediaType(): MediaType {
    // toMediaType throws IllegalArgumentException when value is not a valid media type.
    return value.toMediaType()
}

/**
 * Convenience method to convert [Protocol] into [com.zalbetia.mxo.internal.network.http.Protocol].
 */
internal fun Protocol.toOkProtocol(): com.zalbetia.mxo.internal.network.http.Protocol {
    // The when has no else branch, so adding a Protocol constant fails compilation here until it
    // is mapped.
    return when (this) {
        Protocol.HTTP_1_0 -> com.zalbetia.mxo.internal.network.http.Protocol.HTTP_1_0
        Protocol.HTTP_1_1 -> com.zalbetia.mxo.internal.network.http.Protocol.HTTP_1_1
    }
}

/**
 * Convenience method to convert [com.zalbetia.mxo.internal.network.http.Protocol] into [Protocol].
 */
internal fun com.zalbetia.mxo.internal.network.http.Protocol?.toProtocol(): Protocol {
    // null and every value other than HTTP_1_0 map to HTTP_1_1.
    return when (this) {
        com.zalbetia.mxo.internal.network.http.Protocol.HTTP_1_0 -> Protocol.HTTP_1_0
        else -> Protocol.HTTP_1_1
    }
}
