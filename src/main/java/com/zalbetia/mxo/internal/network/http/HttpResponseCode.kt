package com.zalbetia.mxo.internal.network.http

import kotlinx.serialization.Serializable

/**
 * [HttpResponseCode][com.zalbetia.mxo.internal.network.http.HttpResponseCode] is an enumerated type of HTTP
 * response codes.
 *
 * The [CODE_UNKNOWN] case is used to describe an HTTP response code that is not listed here.
 */
@Serializable
enum class HttpResponseCode(val value: Int) {
    /**
     * The request has succeeded.
     */
    CODE_200_OK(200),

    /**
     * The request has succeeded and a new resource has been created.
     */
    CODE_201_CREATED(201),

    /**
     * The request has been accepted for processing.
     */
    CODE_202_ACCEPTED(202),

    /**
     * The server has successfully fulfilled the request and there is no content to return.
     */
    CODE_204_NO_CONTENT(204),

    /**
     * This response code indicates a redirection with multiple possible locations.
     */
    CODE_300_MULTIPLE_CHOICES(300),

    /**
     * This response code indicates that the resource has temporarily moved.
     */
    CODE_302_MOVED_TEMPORARILY(302),

    /**
     * The resource has not been modified since it was last accessed.
     */
    CODE_304_NOT_MODIFIED(304),

    /**
     * The request could not be understood by the server.
     */
    CODE_400_BAD_REQUEST(400),

    /**
     * This response code indicates that the request did not contain valid authentication.
     */
    CODE_401_UNAUTHORIZED(401),

    /**
     * This response code indicates that access to the resource is forbidden.
     */
    CODE_403_FORBIDDEN(403),

    /**
     * The server could not find a resource that matched the request URI.
     */
    CODE_404_NOT_FOUND(404),

    /**
     * This response code indicates that the session may have expired.
     */
    CODE_405_SESSION_EXPIRED(405),

    /**
     * The client did not produce a request within the time that the server was prepared to
     * wait.
     */
    CODE_408_REQUEST_TIMEOUT(408),

    /**
     * The request could not be completed due to a conflict with the current state of the resource.
     */
    CODE_409_CONFLICT(409),

    /**
     *  The server encountered an unexpected condition which prevented it from fulfilling
     *  the request.
     */
    CODE_500_INTERNAL_SERVER_ERROR(500),

    /**
     * A gateway received an invalid response from the upstream server.
     */
    CODE_502_BAD_GATEWAY(502),

    /**
     * The server is currently unable to handle the request.
     */
    CODE_503_SERVICE_UNAVAILABLE(503),

    /**
     * A gateway did not receive a timely response from the upstream server.
     */
    CODE_504_GATEWAY_TIMEOUT(504),

    /**
     * A proxy timed out.
     */
    CODE_599_PROXY_TIMEOUT(599),

    /**
     * The [HttpResponseCode][com.zalbetia.mxo.internal.network.http.HttpResponseCode] value for an HTTP
     * response code that is not listed here.
     */
    CODE_UNKNOWN(Int.MIN_VALUE);

    /**
     * Prints the numeric code rather than the constant name, so CODE_UNKNOWN shows as
     * "HttpResponseCode: -2147483648".
     */
    override fun toString(): String = "HttpResponseCode: $value"

    companion object {
        @JvmField
        val CODE_RANGE_INFORMATION = (100..199)
        @JvmField
        val CODE_RANGE_SUCCESS = (200..299)
        @JvmField
        val CODE_RANGE_REDIRECTION = (300..399)
        @JvmField
        val CODE_RANGE_CLIENT_ERROR = (400..499)
        /**
         * 599 is the top of this range, so CODE_599_PROXY_TIMEOUT counts as a server error.
         */
        @JvmField
        val CODE_RANGE_SERVER_ERROR = (500..599)

        /**
         * Searches entries by numeric value. An unlisted code, such as 418 or 206, yields
         * CODE_UNKNOWN instead of null, and the original number is lost.
         */
        operator fun get(code: Int): HttpResponseCode = values().firstOrNull { it.value == code } ?: CODE_UNKNOWN
    }
}
