/*
 * Lets interceptors edit an OkHttp response, or create one when there is none. Each field starts
 * from the given response, or from a fallback when the response or the field is missing. Setters
 * only change private copies, and build assembles a new Response from them.
 */
package com.zalbetia.mxo.internal.network.http.okhttp

import com.zalbetia.mxo.internal.network.http.Headers
import com.zalbetia.mxo.internal.network.http.HttpMediaType
import com.zalbetia.mxo.internal.network.http.HttpResponseOptions
import com.zalbetia.mxo.internal.network.http.Protocol
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

internal class OkResponseBuilder(
    private val request: Request,
    private val response: Response?,
) :
    HttpResponseOptions {

    /**
     * Null means no body was set; the getter then reports "" even if the original response has a
     * body.
     */
    private var lastBody: String? = null
    /**
     * Without a response, the code stays at INVALID_CODE until a caller sets one.
     */
    private var lastCode: Int = response?.code ?: INVALID_CODE
    private var lastMessage: String = response?.message ?: ""
    /**
     * Falls back to JSON UTF-8; it is applied only when build turns a newly set body into a
     * response body.
     */
    private var lastMediaType: MediaType = response?.body?.contentType()
        ?: HttpMediaType.JSON_UTF8.toOkMediaType()
    private var lastProtocol: Protocol = response?.protocol?.toProtocol() ?: Protocol.HTTP_1_1
    /**
     * build sends exactly these headers, so removing an entry from the map drops that header.
     */
    private var lastHeaders: Headers = response?.headers?.toHeaders() ?: Headers()

    override var body: String
        get() = lastBody ?: ""
        set(value) {
            lastBody = value
        }

    override var code: Int
        get() = lastCode
        set(value) {
            lastCode = value
        }

    override var headers: Headers
        get() = lastHeaders
        set(value) {
            lastHeaders = value
        }

    override var mediaType: HttpMediaType
        get() = lastMediaType.toHttpMediaType()
        set(value) {
            lastMediaType = value.toOkMediaType()
        }

    override var message: String
        get() = lastMessage
        set(value) {
            lastMessage = value
        }

    override var protocol: Protocol
        get() = lastProtocol
        set(value) {
            lastProtocol = value
        }

    /**
     * Starts from a copy of the original response, or from a fresh builder holding only the
     * request. For example, setting body to "{}" on a 404 response keeps code 404 and the headers
     * but replaces the body with "{}" typed as JSON UTF-8.
     */
    fun build(): Response = (
        response?.newBuilder() ?: Response.Builder().request(request)
        )
        .code(lastCode)
        .message(lastMessage)
        .protocol(lastProtocol.toOkProtocol())
        // A body set on this builder replaces the original response body
        .body(
            lastBody
                ?.toResponseBody(contentType = lastMediaType)
                ?: response?.body,
        )
        .headers(
            lastHeaders
                .entries
                .fold(okhttp3.Headers.Builder()) { builder, header ->
                    builder.add(header.key, header.value)
                }
                .build(),
        )
        .build()

    private companion object {
        // Placeholder code for a response built without an original until code is assigned.
        const val INVALID_CODE: Int = Int.MAX_VALUE
    }
}
