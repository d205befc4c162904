/*
 * Maps an HTTP response code to a ready-made failure result, so a caller can turn an API error
 * response into an MXOResult.Failure that carries a network system code. A null return means the
 * code matched none of the listed branches, and the caller must treat that response some other
 * way.
 */
package com.zalbetia.mxo.internal.designtime

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.network.http.HttpResponseCode
import com.zalbetia.mxo.internal.systemcodes.SystemCodeNetwork

/**
 * Output an [MXOResult.Failure] that contains the desired [MXOException] given application code
 * from received http response.
 */
internal fun HttpResponseCode.toMXOFailure(): MXOResult.Failure<MXOException>? {
    // The when is an expression whose value is returned directly. Each branch builds a new Failure
    // with a null first argument, a branch-specific SystemCodeNetwork value and the same message,
    // so callers can tell these failures apart only by their system code.
    return when (this) {

        HttpResponseCode.CODE_400_BAD_REQUEST -> {
            MXOResult.Failure(
                MXOException(null, SystemCodeNetwork.NETWORK_400, "A failure was returned by the API")
            )
        }

        HttpResponseCode.CODE_401_UNAUTHORIZED -> {
            MXOResult.Failure(
                MXOException(null, SystemCodeNetwork.NETWORK_401, "A failure was returned by the API")
            )
        }

        HttpResponseCode.CODE_403_FORBIDDEN -> {
            MXOResult.Failure(
                MXOException(null, SystemCodeNetwork.NETWORK_403, "A failure was returned by the API")
            )
        }

        HttpResponseCode.CODE_404_NOT_FOUND -> {
            MXOResult.Failure(
                MXOException(null, SystemCodeNetwork.NETWORK_404, "A failure was returned by the API")
            )
        }

        // Code 405 is treated here as an expired session rather than a disallowed method, and it
        // gets its own system code like the other client errors.
        HttpResponseCode.CODE_405_SESSION_EXPIRED -> {
            MXOResult.Failure(
                MXOException(null, SystemCodeNetwork.NETWORK_405, "A failure was returned by the API")
            )
        }

        HttpResponseCode.CODE_408_REQUEST_TIMEOUT -> {
            MXOResult.Failure(
                MXOException(null, SystemCodeNetwork.NETWORK_408, "A failure was returned by the API")
            )
        }

        HttpResponseCode.CODE_409_CONFLICT -> {
            MXOResult.Failure(
                MXOException(null, SystemCodeNetwork.NETWORK_409, "A failure was returned by the API")
            )
        }

        HttpResponseCode.CODE_500_INTERNAL_SERVER_ERROR -> {
            MXOResult.Failure(
                MXOException(null, SystemCodeNetwork.NETWORK_500, "A failure was returned by the API")
            )
        }

        HttpResponseCode.CODE_502_BAD_GATEWAY -> {
            MXOResult.Failure(
                MXOException(null, SystemCodeNetwork.NETWORK_503, "A failure was returned by the API")
            )
        }

        HttpResponseCode.CODE_503_SERVICE_UNAVAILABLE -> {
            MXOResult.Failure(
                MXOException(null, SystemCodeNetwork.NETWORK_503, "A failure was returned by the API")
            )
        }

        // CODE_UNKNOWN is reported as NO_INTERNET, so callers see this case as a connectivity
        // failure rather than as an API error.
        HttpResponseCode.CODE_UNKNOWN -> {
            MXOResult.Failure(
                MXOException(null, SystemCodeNetwork.NO_INTERNET, "A failure was returned by the API")
            )
        }
        else -> {
            // Any code not matched above yields null instead of a failure.
            return null
        }
    }
}
