/*
 * Makes a Content-Type header that is present declare the UTF-8 charset. It reads the header and
 * parses it into a known `HttpMediaType`, or null for any other type. It maps that to an amended
 * value and rewrites the header on the request. When the header is missing or empty, the request
 * proceeds untouched.
 */
package com.zalbetia.mxo.internal.network.http.interceptors

import com.zalbetia.mxo.internal.network.http.CommonHeaders
import com.zalbetia.mxo.internal.network.http.HttpInterceptor
import com.zalbetia.mxo.internal.network.http.HttpMediaType
import com.zalbetia.mxo.internal.network.http.getContentType

/**
 * Makes an existing Content-Type header declare the UTF-8 charset.
 */
internal fun utf8ContentTypeHeaderInterceptor(): HttpInterceptor = HttpInterceptor { api ->
    val contentTypeHeader = api.currentRequest.headers.getContentType()

    // Only an existing, non-empty Content-Type is changed; this interceptor never adds one.
    if (!contentTypeHeader.isNullOrEmpty()) {
        val mediaType = HttpMediaType.parse(contentTypeHeader)

        // Mirrors the Accept logic branch for branch, so a change to either mapping usually needs
        // the same change in the other.
        val amendedContentTypeHeader = when (mediaType) {
            // Unknown media type: append the charset unless one is already given
            null -> {
                // For example, "application/octet-stream" becomes "application/octet-stream;
                // charset=utf-8". A header that already contains "charset=" is kept even if it
                // names a different charset.
                if (!contentTypeHeader.contains("charset=")) {
                    "$contentTypeHeader; charset=utf-8"
                } else {
                    contentTypeHeader
                }
            }
            HttpMediaType.JSON -> {
                HttpMediaType.JSON_UTF8.value
            }
            HttpMediaType.HTML -> {
                HttpMediaType.HTML_UTF8.value
            }
            HttpMediaType.PLAIN_TEXT -> {
                HttpMediaType.PLAIN_TEXT_UTF8.value
            }
            HttpMediaType.XML -> {
                HttpMediaType.XML_UTF8.value
            }
            // Already UTF-8, so the original text is kept rather than the normalised constant.
            HttpMediaType.JSON_UTF8, HttpMediaType.HTML_UTF8, HttpMediaType.PLAIN_TEXT_UTF8, HttpMediaType.XML_UTF8 -> contentTypeHeader
        }

        // Only the Content-Type header is replaced; every other header is copied through by the
        // builder.
        api.proceedWith {
            headers = headers.builder()
                .header(CommonHeaders.CONTENT_TYPE.value, amendedContentTypeHeader)
                .build()
        }
    } else {
        // Reached for a null or empty Content-Type, so requests with no body type pass on without
        // a copy.
        api.proceedNormally()
    }
}
