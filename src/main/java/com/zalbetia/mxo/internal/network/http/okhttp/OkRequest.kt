/*
 * Presents an OkHttp Request through the library's HttpRequest interface. Headers, method, body
 * and URL are converted again on every property read rather than cached.
 */
package com.zalbetia.mxo.internal.network.http.okhttp

import com.zalbetia.mxo.internal.network.http.Headers
import com.zalbetia.mxo.internal.network.http.HttpMediaType
import com.zalbetia.mxo.internal.network.http.HttpMethod
import com.zalbetia.mxo.internal.network.http.HttpRequest
import com.zalbetia.mxo.internal.network.http.RequestBody
import okhttp3.Request
import okio.Buffer
import java.io.InputStream
import java.net.URL

internal class OkRequest(
    val okHttpRequest: Request,
) : HttpRequest {

    override val headers: Headers
        get() = okHttpRequest.headers.toHeaders()

    override val method: HttpMethod
        get() = HttpMethod.parse(method = okHttpRequest.method)

    override val requestBody: RequestBody?
        get() = okHttpRequest.body?.let { body ->
            object : RequestBody {
                // Length and media type are read once per wrapper, but each requestBody access
                // builds a new wrapper.
                override val contentLength: Long = body.contentLength()
                override val mediaType: HttpMediaType? = body.contentType()?.toHttpMediaType()

                // Writes the whole body into an in-memory buffer on every call. Each call gets its
                // own stream, and the full body is held in memory.
                override fun inputStream(): InputStream = Buffer().use { buffer ->
                    body.writeTo(buffer)
                    buffer.inputStream()
                }
            }
        }

    override val url: URL
        get() = okHttpRequest.url.toUrl()
}
