package com.zalbetia.mxo.internal.network.http

import com.zalbetia.mxo.internal.serialization.IOExceptionSerializer
import com.zalbetia.mxo.internal.serialization.ThrowableSerializer
import java.io.IOException
import kotlinx.serialization.Serializable

/**
 * A wrapper for the HTTP response from an API call.
 */
@Serializable
internal sealed class HttpResponse<out T : Any?, out E : Any?> {

  /**
   * Failure cases without a server response report CODE_UNKNOWN.
   */
  abstract val code: HttpResponseCode
  abstract val headers: Headers

  // Success response containing a body.
  @Serializable
  data class Success<T : Any>(
    val body: T,
    override val code: HttpResponseCode,
    override val headers: Headers
  ) : HttpResponse<T, Nothing>()

  // Success response with no body.
  @Serializable
  data class SuccessNoBody(
    override val code: HttpResponseCode,
    override val headers: Headers
  ) : HttpResponse<Nothing, Nothing>()

  // Error response with an error body.
  @Serializable
  data class ApiError<out E : Any>(
    val body: E,
    override val code: HttpResponseCode,
    override val headers: Headers
  ) : HttpResponse<Nothing, E>()

  // Error response with no error body.
  @Serializable
  data class ApiErrorNoBody(
    override val code: HttpResponseCode,
    override val headers: Headers
  ) : HttpResponse<Nothing, Nothing>()

  // Network request failed (e.g. due to no Internet).
  @Serializable
  data class NetworkError(
    @Serializable(with = IOExceptionSerializer::class) val error: IOException
  ) : HttpResponse<Nothing, Nothing>() {
    /**
     * No response was received, so the code is fixed to CODE_UNKNOWN. Declared in the body, it is
     * left out of equals, hashCode and toString, so two NetworkErrors compare only by their
     * exception.
     */
    override val code: HttpResponseCode = HttpResponseCode.CODE_UNKNOWN
    override val headers: Headers = Headers.EMPTY
  }

  // Unknown error in HTTP layer.
  @Serializable
  data class UnknownError(
    @Serializable(with = ThrowableSerializer::class) val error: Throwable,
    override val headers: Headers = Headers.EMPTY
  ) : HttpResponse<Nothing, Nothing>() {
    /**
     * Fixed to CODE_UNKNOWN and kept out of data-class equality, while headers stays a constructor
     * argument and takes part in it.
     */
    override val code: HttpResponseCode = HttpResponseCode.CODE_UNKNOWN
  }
}
