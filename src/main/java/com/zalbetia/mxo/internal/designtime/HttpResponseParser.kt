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
    // Every mapped code yields a Failure with the same message, so only mxoSystemCode tells them
    // apart. Codes not listed return null, not a Failure.
    return when (this) {

        HttpResponseCode.CODE_400_BAD_REQUEST -> {
            MXOResult.Failure(
                MXOException(
                    mxoSystemCode = SystemCodeNetwork.NETWORK_400,
                    message = "A failure was returned by the API"
                )
            )
        }

        HttpResponseCode.CODE_401_UNAUTHORIZED -> {
            MXOResult.Failure(
                MXOException(
                    mxoSystemCode = SystemCodeNetwork.NETWORK_401,
                    message = "A failure was returned by the API"
                )
            )
        }

        HttpResponseCode.CODE_403_FORBIDDEN -> {
            MXOResult.Failure(
                MXOException(
                    mxoSystemCode = SystemCodeNetwork.NETWORK_403,
                    message = "A failure was returned by the API"
                )
            )
        }

        HttpResponseCode.CODE_404_NOT_FOUND -> {
            MXOResult.Failure(
                MXOException(
                    mxoSystemCode = SystemCodeNetwork.NETWORK_404,
                    message = "A failure was returned by the API"
                )
            )
        }

        HttpResponseCode.CODE_405_SESSION_EXPIRED -> {
            MXOResult.Failure(
                MXOException(
                    mxoSystemCode = SystemCodeNetwork.NETWORK_405,
                    message = "A failure was returned by the API"
                )
            )
        }

        HttpResponseCode.CODE_408_REQUEST_TIMEOUT -> {
            MXOResult.Failure(
                MXOException(
                    mxoSystemCode = SystemCodeNetwork.NETWORK_408,
                    message = "A failure was returned by the API"
                )
            )
        }

        HttpResponseCode.CODE_409_CONFLICT -> {
            MXOResult.Failure(
                MXOException(
                    mxoSystemCode = SystemCodeNetwork.NETWORK_409,
                    message = "A failure was returned by the API"
                )
            )
        }

        HttpResponseCode.CODE_500_INTERNAL_SERVER_ERROR -> {
            MXOResult.Failure(
                MXOException(
                    mxoSystemCode = SystemCodeNetwork.NETWORK_500,
                    message = "A failure was returned by the API"
                )
            )
        }

        HttpResponseCode.CODE_502_BAD_GATEWAY -> {
            MXOResult.Failure(
                MXOException(
                    mxoSystemCode = SystemCodeNetwork.NETWORK_503,
                    message = "A failure was returned by the API"
                )
            )
        }

        HttpResponseCode.CODE_503_SERVICE_UNAVAILABLE -> {
            MXOResult.Failure(
                MXOException(
                    mxoSystemCode = SystemCodeNetwork.NETWORK_503,
                    message = "A failure was returned by the API"
                )
            )
        }

        // An unknown response code is reported with the NO_INTERNET system code rather than a
        // status-specific one.
        HttpResponseCode.CODE_UNKNOWN -> {
            MXOResult.Failure(
                MXOException(
                    mxoSystemCode = SystemCodeNetwork.NO_INTERNET,
                    message = "A failure was returned by the API"
                )
            )
        }
        else -> {
            // Any other HttpResponseCode yields null, so callers must handle null separately from
            // a Failure.
            return null
        }
    }
}
