/*
 * Logs each request and its response at debug level, and logs failed calls at error level before
 * rethrowing them. The request summary is built inside a debug lambda before the call proceeds,
 * and the elapsed time is measured around chain.proceed only. The response body is read from a
 * clone of its buffered source, so the body returned to the caller stays readable. Gzip bodies are
 * decompressed into a separate buffer that is used only for logging.
 */
package com.zalbetia.mxo.internal.network.http.okhttp

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.systemcodes.SystemCodeOkHttp
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import okio.GzipSource
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * Interceptor that logs requests and their responses using the given [logger].
 *
 * @property logger which prints network data accordingly.
 */
internal class InterceptorNetworkLogging(
    private val logger: Logger
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        logger.debug {
            val requestConnectionInfo = chain.connection() ?: "No connection information."

            val requestAttachedHeaders = request.headers

            val requestBody =
                request.body?.let {
                    try {
                        val contentType = it.contentType()
                        // When the content type names no charset, the charset falls back to UTF-8.
                        // A body with no content type is logged as "Empty Body" even if it holds
                        // bytes.
                        val charset: Charset? = contentType?.charset(StandardCharsets.UTF_8)
                        if (contentType != null && charset != null) {
                            // The body is serialised into a throwaway buffer that exists only to
                            // produce the log text.
                            Buffer().use { buffer ->
                                it.writeTo(buffer)
                                buffer.readString(charset)
                            }
                        } else {
                            "Empty Body"
                        }
                    } catch (e: Exception) {
                        "Error parsing body: ${e.message}"
                    }
                } ?: "Empty Body"

            val requestDebugInfo =
                String.format(
                    SystemCodeOkHttp.REQUEST_DEBUG_INFO.message,
                    request.url,
                    requestConnectionInfo,
                    requestAttachedHeaders.toString(),
                    requestBody,
                    request.method
                )
            requestDebugInfo
        }
        val requestStartMs = System.currentTimeMillis()
        val response = try {
            chain.proceed(chain.request())
        } catch (e: Exception) {
            // Only the URL is logged here, and the original exception is rethrown unchanged to the
            // caller.
            logger.error { "Request Failed: ${request.url}" }
            throw e
        }
        // This time covers every later interceptor and the network exchange.
        val tookMs = System.currentTimeMillis() - requestStartMs

        logger.debug {
            val responseBody: String? = response.body?.run {
                val contentLength = contentLength()
                val source = source()
                source.request(Long.MAX_VALUE) // Buffer the entire body.
                // This is the source's own buffer, so each read below works on a clone and leaves
                // the body intact for the caller.
                var buffer = source.buffer()

                // The header match ignores case, so "GZIP" also matches. The clone is decompressed
                // into a fresh buffer, and only the local reference is replaced.
                if ("gzip".equals(response.headers["Content-Encoding"], true)) {
                    GzipSource(buffer.clone()).use { gzippedResponseBody ->
                        buffer = Buffer()
                        buffer.writeAll(gzippedResponseBody)
                    }
                }

                val contentType = contentType()
                val charset: Charset = contentType?.charset() ?: Charset.forName("UTF-8")

                // A contentLength of 0 gives an empty string, while -1 (unknown length) still
                // reads the whole buffer.
                val charsetBody = if (contentLength != 0L) {
                    buffer.clone().readString(charset)
                } else ""

                val contentTypes = arrayOf("json", "html", "xml", "plain")

                // The subtype must match exactly: application/json is logged, but
                // application/vnd.api+json and image/png give "Not a text response".
                if (contentTypes.contains(contentType()?.subtype)) {
                    charsetBody
                } else {
                    "Not a text response"
                }
            }

            val responseDebugInfo =
                String.format(
                    Locale.US,
                    SystemCodeOkHttp.RESPONSE_DEBUG_INFO.message,
                    request.url,
                    tookMs,
                    response.headers.toString(),
                    responseBody,
                    response.code
                )

            responseDebugInfo
        }
        return response
    }
}
