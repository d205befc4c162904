/*
 * Rewrites an Accept header that is present so that it names the UTF-8 charset. It parses the
 * header into a known media type or null, picks the amended value, and then replaces Accept on the
 * request. An absent or empty header is left as it is.
 */
package com.zalbetia.mxo.internal.network.http.interceptors

import com.zalbetia.mxo.internal.network.http.CommonHeaders
import com.zalbetia.mxo.internal.network.http.HttpInterceptor
import com.zalbetia.mxo.internal.network.http.HttpMediaType
import com.zalbetia.mxo.internal.network.http.getAccept

/**
 * Makes an existing Accept header ask for the UTF-8 charset.
 */
internal fun utf8AcceptHeaderInterceptor(): HttpInterceptor = HttpInterceptor { api ->
    val acceptHeader = api.currentRequest.headers.getAccept()
    // A null or empty Accept is not given a default here, so this interceptor never creates the
    // header.
    if (!acceptHeader.isNullOrEmpty()) {
        val mediaType = HttpMediaType.parse(acceptHeader)

        // Because this `when` is an expression over the enum, adding a new `HttpMediaType`
        // constant will not compile until it gets a branch here.
        val amendedAcceptHeader = when (mediaType) {
            // Unknown media type: append the charset unless one is already given
            null -> {
                // For example, "text/csv" becomes "text/csv; charset=utf-8", while "text/csv;
                // charset=latin1" is kept exactly.
                if (!acceptHeader.contains("charset=")) {
                    "$acceptHeader; charset=utf-8"
                } else {
                    acceptHeader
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
            // These types already carry UTF-8, so the header is written back unchanged.
            HttpMediaType.JSON_UTF8, HttpMediaType.HTML_UTF8, HttpMediaType.PLAIN_TEXT_UTF8, HttpMediaType.XML_UTF8 -> acceptHeader
        }

        // This runs for every present header, even when the value did not change.
        api.proceedWith {
            headers = headers.builder()
                .header(CommonHeaders.ACCEPT.value, amendedAcceptHeader)
                .build()
        }
    } else {
        api.proceedNormally()
    }
}
