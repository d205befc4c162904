/*
 * Derives two forms from a URL: a slash-trimmed interaction string built from host and path, and a
 * map of decoded query parameters. Both return null for a null receiver. Both catch any exception
 * and log it with a system code through the logger found in ServiceLocator, falling back to Logger
 * itself, then return null.
 */
package com.zalbetia.mxo.internal

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.http.QueryParameters
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeURLUtils
import java.net.URL
import java.net.URLDecoder

/**
 * Converts an url into an interactionString.
 */
internal fun URL?.toInteractionString(): String? {
    return try {
        this?.let {
            val host = this.host
            val path = this.path
            // Joins host and path with a single slash between them and one in front, so host
            // "shop" with path "/cart" gives "/shop/cart".
            when {
                host.isNullOrEmpty() && path.isNullOrEmpty() ->
                    null
                host.isNullOrEmpty() && path.startsWith("/") ->
                    path
                host.isNullOrEmpty() && !path.startsWith("/") ->
                    String.format("%s%s", "/", path)
                host.startsWith("/") && path.startsWith("/") ->
                    host + path
                !host.startsWith("/") && path.startsWith("/") ->
                    String.format("%s%s%s", "/", host, path)
                host.startsWith("/") && path.isNullOrEmpty() ->
                    host
                !host.startsWith("/") && path.isNullOrEmpty() ->
                    String.format("%s%s", "/", host)
                else ->
                    String.format("%s%s%s%s", "/", host, "/", path)
            }
        }.let {
            it?.replace("android_asset", "*")
        }.let {
            // Strips every leading and trailing slash, so a bare "/" becomes an empty string.
            it?.trim('/')
        }
    } catch (exception: Exception) {
        (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger).log(
            SystemCodeURLUtils.ERROR_CONVERTING_URL_TO_INTERACTION_STRING,
            exception
        )
        null
    }
}

/**
 * Splits the raw query on "&", drops pieces without "=", and URL-decodes each key and value as
 * UTF-8. For example, "a=1&b=&c" gives a→"1" and b→"", and skips c. A repeated key keeps its last
 * value.
 */
internal fun URL?.toQueryParameters(): QueryParameters? = try {
    this?.let {
        this.query?.let {
            QueryParameters(
                this.query.split("&")
                    .filter {
                        it.contains("=")
                    }.associate {
                        // Splits only at the first "=", so "k=a=b" gives key "k" and value "a=b".
                        val equalSignIndex = it.indexOf("=")
                        val key = it.substring(0, equalSignIndex)
                        val value: String =
                            if (it.length > equalSignIndex + 1) it.substring(equalSignIndex + 1) else ""
                        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
                    }
            )
        }
    }
} catch (exception: Exception) {
    (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger).log(
        SystemCodeURLUtils.ERROR_CONVERTING_URL_TO_PROPERTIES,
        exception
    )
    null
}
