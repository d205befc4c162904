/*
 * Turns a URL into two forms: a map of URL-decoded query parameters and a string joined from host
 * and path. Both functions return null for a null URL, and they catch any exception, log it under
 * their own code and return null rather than throw.
 */
@file:JvmName("URLUtils")

package com.quatato.android.infrastructure.util

import com.quatato.OneInternalProvider
import java.net.URL
import java.net.URLDecoder

/**
 * Transforms the query of a [URL] into a map of decoded key/value properties.
 */
internal fun toInteractionProperties(url: URL?) =
    try {
        // A URL without a query yields null, not an empty map.
        url?.query?.let { urlQuery ->
            urlQuery.split("&")
                .map {
                    val index = it.indexOf("=")
                    // Segments without "=" are dropped, so "a=1&flag&b=" yields a to "1" and b to
                    // an empty string; when a decoded key repeats, toMap keeps the last value.
                    if (index < 0) {
                        null
                    } else {
                        val key = it.substring(0, index)
                        val value = if (it.length > index + 1) it.substring(index + 1) else ""

                        key to value
                    }
                }.filterNotNull()
                .map { URLDecoder.decode(it.first, "UTF-8") to URLDecoder.decode(it.second, "UTF-8") }
                .toMap()
        }
    } catch (ex: Exception) {
        OneInternalProvider.getLogger().log(URLUtilsCode.ERROR_CONVERTING_URL_TO_PROPERTIES, ex)
        null
    }

/**
 * Joins host and path of a [URL] into a string starting with a single "/" and without trailing "/".
 */
internal fun toInteractionString(url: URL?) =
    try {
        url?.let {
            when {
                url.host.isNullOrEmpty() && url.path.isNullOrEmpty() -> null
                url.host.isNullOrEmpty() && url.path.startsWith("/") -> url.path
                url.host.isNullOrEmpty() && !url.path.startsWith("/") -> "/${url.path}"
                url.host.startsWith("/") && url.path.startsWith("/") -> "${url.host}${url.path}"
                // Host "shop" with path "/cart/" gives "/shop/cart/", which trimEnd turns into
                // "/shop/cart".
                !url.host.startsWith("/") && url.path.startsWith("/") -> "/${url.host}${url.path}"
                url.host.startsWith("/") && url.path.isNullOrEmpty() -> url.host
                !url.host.startsWith("/") && url.path.isNullOrEmpty() -> "/${url.host}"
                else -> "/${url.host}/${url.path}"
            }
        }?.trimEnd('/')
    } catch (ex: Exception) {
        OneInternalProvider.getLogger().log(URLUtilsCode.ERROR_CONVERTING_URL_TO_INTERACTION_STRING, ex)
        null
    }
