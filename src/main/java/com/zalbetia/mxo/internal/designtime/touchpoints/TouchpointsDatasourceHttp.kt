/*
 * Adapts an HTTP touchpoints API to the writable data source contract by turning each HTTP
 * response variant into an MXOResult. Delete, retrieve and create-only upsert first check the key
 * fields they need, returning a Failure that wraps a NullPointerException when one is missing,
 * then make one API call. Error-like responses use the code's toMXOFailure() mapping or fall back
 * to an operation-specific system code, network errors become a generic network failure, and
 * success bodies are converted into Touchpoint values. Coroutine cancellation is rethrown, while
 * any other throwable is logged and wrapped in a Failure. deleteAll, retrieveAll and upsert with
 * an existing touchpoint id are rejected as unsupported.
 */
package com.zalbetia.mxo.internal.designtime.touchpoints

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.MXOResult.Failure
import com.zalbetia.mxo.internal.MXOResult.Success
import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.configuration.Touchpoint
import com.zalbetia.mxo.internal.data.DataSourceKey
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.designtime.objects.BaseUrlObject
import com.zalbetia.mxo.internal.designtime.objects.ChannelObject
import com.zalbetia.mxo.internal.designtime.objects.NameObject
import com.zalbetia.mxo.internal.designtime.objects.TouchpointRequestObject
import com.zalbetia.mxo.internal.designtime.toMXOFailure
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.http.HttpResponse
import com.zalbetia.mxo.internal.network.http.HttpResponseCode
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeNetwork
import com.zalbetia.mxo.internal.systemcodes.SystemCodeTouchpoint
import com.zalbetia.mxo.internal.toMxoException
import java.net.URI
import kotlin.coroutines.cancellation.CancellationException

/**
 * Concrete data source class for Touchpoint data via Touchpoints API.
 *
 * @property api Instance of the HTTP Touchpoints API.
 *
 * @internal
 */
internal class TouchpointsDatasourceHttp(
    private val api: TouchpointsApiRetrofit,
    private val logger: Logger
) : WritableDataSource<Touchpoint?, TouchpointDatasourceKey> {
    /**
     * Class name used as the source tag in every unsupported-method log entry and failure, so both
     * name the same data source.
     */
    private val name = TouchpointsDatasourceHttp::class.simpleName

    /** @see [Touchpoint] */
    override suspend fun delete(key: TouchpointDatasourceKey): MXOResult<Boolean, MXOException> =
        try {
            // A null workspace or touchpoint id returns from delete before the API is called;
            // these early returns exit the whole function, not just the try expression.
            val workspaceIdStr = key.workspaceId?.toString()
                ?: return Failure(NullPointerException("Workspace Id").toMxoException())

            val touchpointIdStr = key.touchpointId?.toString()
                ?: return Failure(NullPointerException("Touchpoint Id").toMxoException())

            val response = api.delete(workspaceIdStr, touchpointIdStr)

            // SuccessNoBody counts as a successful delete here, whereas retrieve and upsert treat
            // it as a failure because they need a body to build a Touchpoint.
            when (response) {
                is HttpResponse.ApiError, is HttpResponse.ApiErrorNoBody, is HttpResponse.UnknownError -> {
                    // toMXOFailure() can yield null for codes it does not map, and then the
                    // delete-specific system code is used with the raw status value as detail.
                    response.code.toMXOFailure() ?: Failure(
                        MXOException(
                            null,
                            SystemCodeTouchpoint.TOUCHPOINT_DELETE_FAILURE_NETWORK_CODE,
                            response.code.value
                        )
                    )
                }
                is HttpResponse.NetworkError -> Failure(
                    MXOException(
                        null,
                        SystemCodeNetwork.NETWORK_ERROR,
                        "A failure was returned by the API"
                    )
                )
                is HttpResponse.Success, is HttpResponse.SuccessNoBody -> Success(true)
            }
        } catch (e: CancellationException) {
            // Rethrown before the catch-all so coroutine cancellation propagates instead of being
            // turned into a Failure result.
            throw e
        } catch (e: Throwable) {
            // Unlike retrieve and upsert, which log with a touchpoint system code, delete logs the
            // raw throwable.
            logger.error(e)
            Failure(e.toMxoException())
        }

    /** @see [Touchpoint] */
    override suspend fun deleteAll(): MXOResult<Boolean, MXOException> {
        // The same detail string goes into both the log entry and the returned exception, so the
        // two identify the same method.
        val errorDetail = "deleteAll"
        logger.log(
            SystemCodeCommon.METHOD_NOT_SUPPORTED,
            null,
            name,
            errorDetail
        )
        return Failure(
            MXOException(
                null,
                SystemCodeCommon.METHOD_NOT_SUPPORTED,
                name,
                errorDetail
            )
        )
    }

    /** @see [Touchpoint] */
    override suspend fun retrieve(key: TouchpointDatasourceKey): MXOResult<Touchpoint?, MXOException> = try {
        val workspaceIdStr = key.workspaceId?.toString()
            ?: return Failure(NullPointerException("Workspace Id").toMxoException())

        // The URI is required even though the API call only takes the workspace id, because it is
        // used below to pick the touchpoint out of the returned list.
        val uriStr = key.uri?.toString()
            ?: return Failure(NullPointerException("Touchpoint URI").toMxoException())

        val uri = BaseUrlObject(uriStr)

        // Fetches the workspace's touchpoints as a list, not a single touchpoint by id.
        val response = api.get(workspaceIdStr)
        // SuccessNoBody is grouped with the errors because a response without a list cannot yield
        // a touchpoint.
        val touchpoint = when (response) {
            is HttpResponse.ApiError, is HttpResponse.ApiErrorNoBody, is HttpResponse.SuccessNoBody, is HttpResponse.UnknownError -> {
                response.code.toMXOFailure() ?: Failure(
                    MXOException(
                        null,
                        SystemCodeTouchpoint.TOUCHPOINT_GET_FAILURE,
                        response.code.value
                    )
                )
            }
            is HttpResponse.NetworkError -> Failure(
                MXOException(
                    null,
                    SystemCodeNetwork.NETWORK_ERROR,
                    "A failure was returned by the API"
                )
            )
            is HttpResponse.Success -> {
                // The first listed touchpoint whose base URL matches the key's URI
                val touchpointViewObject = response.body.data?.items
                    ?.firstOrNull { it.baseUrl?.toString() == uri.toString() }
                // When the list is missing or no base URL matches, touchpointViewObject is null
                // and the result is still a Success holding a Touchpoint built from a null id,
                // name and base URL, not a Failure.
                Touchpoint(
                    Touchpoint.id(touchpointViewObject?.id?.value),
                    touchpointViewObject?.name?.let {
                        Name(it.value)
                    },
                    touchpointViewObject?.baseUrl?.let {
                        // A malformed base URL makes URI throw, which the catch below reports as a
                        // TOUCHPOINT_GET_FAILURE Failure.
                        URI(it.value)
                    }
                ).let {
                    Success(it)
                }
            }
        }

        touchpoint
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // Logged with the retrieve-specific system code before the throwable is wrapped into the
        // returned Failure.
        logger.log(
            SystemCodeTouchpoint.TOUCHPOINT_GET_FAILURE,
            e
        )
        Failure(e.toMxoException())
    }

    /** @see [Touchpoint] */
    override suspend fun retrieveAll(key: TouchpointDatasourceKey?): MXOResult<List<Touchpoint>, MXOException> {
        // Listing is not supported by this source, so every call is logged and fails without any
        // network request.
        val errorDetail = "retrieveAll"
        logger.log(
            SystemCodeCommon.METHOD_NOT_SUPPORTED,
            null,
            name,
            errorDetail
        )
        return Failure(
            MXOException(
                null,
                SystemCodeCommon.METHOD_NOT_SUPPORTED,
                name,
                errorDetail
            )
        )
    }

    /** @see [Touchpoint] */
    override suspend fun upsert(key: TouchpointDatasourceKey, touchpoint: Touchpoint?): MXOResult<Touchpoint?, MXOException> = try {
        // Only creation is supported: a key that carries a touchpoint id asks for an update and
        // gets METHOD_NOT_SUPPORTED without any API call.
        if (key.touchpointId != null) {
            Failure(
                MXOException(
                    null,
                    SystemCodeCommon.METHOD_NOT_SUPPORTED,
                    name,
                    "upsert for update"
                )
            )
        } else {
            val workspaceIdStr = key.workspaceId?.toString()
                ?: return Failure(NullPointerException("Workspace Id").toMxoException())

            // This local name shadows the class field, so from here on name is the NameObject sent
            // in the request, not the class name.
            val name = key.name?.let {
                NameObject(it.value)
            } ?: return Failure(NullPointerException("Touchpoint Name").toMxoException())

            val uriStr = key.uri?.toString()
                ?: return Failure(NullPointerException("Touchpoint URI").toMxoException())

            val uri = BaseUrlObject(uriStr)

            val channel = key.channel
                ?: return Failure(NullPointerException("Touchpoint Channel").toMxoException())

            // ChannelObject.valueOf needs a constant with exactly the channel's name; otherwise it
            // throws IllegalArgumentException, which the catch reports as an upsert failure.
            val requestObject = TouchpointRequestObject(
                name,
                uri,
                ChannelObject.valueOf(channel.name),
                null,
                null
            )

            // Sends a create request; the touchpoint argument of upsert is never read, so all
            // request data comes from the key.
            val response = api.create(workspaceIdStr, requestObject)
            val touchpoint = when (response) {
                is HttpResponse.ApiError, is HttpResponse.ApiErrorNoBody, is HttpResponse.SuccessNoBody, is HttpResponse.UnknownError -> {
                    // A conflict is reported as success without a touchpoint
                    if (response.code == HttpResponseCode.CODE_409_CONFLICT) {
                        // A 409 therefore never reaches toMXOFailure, and the caller receives
                        // Success with a null value instead of a Failure.
                        Success(null)
                    } else {
                        response.code.toMXOFailure() ?: Failure(
                            MXOException(
                                null,
                                SystemCodeTouchpoint.TOUCHPOINT_UPSERT_FAILURE,
                                response.code.value
                            )
                        )
                    }
                }
                is HttpResponse.NetworkError -> Failure(
                    MXOException(
                        null,
                        SystemCodeNetwork.NETWORK_ERROR,
                        "A failure was returned by the API"
                    )
                )
                is HttpResponse.Success -> {
                    // Built from the data the API returned rather than from the request, so any
                    // field missing from the response is null in the result.
                    Touchpoint(
                        Touchpoint.id(response.body.data?.id?.value),
                        response.body.data?.name?.let {
                            Name(it.value)
                        },
                        response.body.data?.baseUrl?.let {
                            URI(it.value)
                        }
                    ).let {
                        Success(it)
                    }
                }
            }

            touchpoint
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // Logged with the upsert-specific system code, covering throwables from the API call,
        // channel conversion and URI parsing alike.
        logger.log(
            SystemCodeTouchpoint.TOUCHPOINT_UPSERT_FAILURE,
            e
        )
        Failure(e.toMxoException())
    }
}
