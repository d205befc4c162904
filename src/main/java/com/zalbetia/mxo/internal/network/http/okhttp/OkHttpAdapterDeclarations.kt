package com.zalbetia.mxo.internal.network.http.okhttp

import com.zalbetia.mxo.internal.network.http.Headers
import com.zalbetia.mxo.internal.network.http.HttpMediaType
import com.zalbetia.mxo.internal.network.http.Protocol
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/**
 * Returns an [Headers] object from converting the given [okhttp3.Headers].
 */
internal fun okhttp3.Headers.toHeaders(): Headers = Headers(toMap())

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
 * Convenience method to convert [Protocol] into [okhttp3.Protocol].
 */
internal fun Protocol.toOkProtocol(): okhttp3.Protocol {
    // The when has no else branch, so adding a Protocol constant fails compilation here until it
    // is mapped.
    return when (this) {
        Protocol.HTTP_1_0 -> okhttp3.Protocol.HTTP_1_0
        Protocol.HTTP_1_1 -> okhttp3.Protocol.HTTP_1_1
    }
}

/**
 * Convenience method to convert [okhttp3.Protocol] into [Protocol].
 */
internal fun okhttp3.Protocol?.toProtocol(): Protocol {
    // null and every value other than HTTP_1_0 map to HTTP_1_1.
    return when (this) {
        okhttp3.Protocol.HTTP_1_0 -> Protocol.HTTP_1_0
        else -> Protocol.HTTP_1_1
    }
}
