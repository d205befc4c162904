/*
 * Reads, creates, updates and deletes one capture activity configuration through the tracking
 * point API, turning each HttpResponse variant into an MXOResult instead of throwing. retrieve and
 * delete need both the workspace id and the capture activity id from the key. upsert needs only
 * the workspace id and picks create or update by whether a capture activity id is present. Both of
 * those paths build their request body with toRequest. Coroutine cancellation is rethrown, while
 * any other throwable is logged and returned as a failure; retrieveAll and deleteAll always fail
 * as unsupported.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.data.DataSourceKey
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.designtime.objects.EnabledObject
import com.zalbetia.mxo.internal.designtime.objects.GoalCompletionObject
import com.zalbetia.mxo.internal.designtime.objects.NameObject
import com.zalbetia.mxo.internal.designtime.objects.StringIdObject
import com.zalbetia.mxo.internal.designtime.objects.StringPathObject
import com.zalbetia.mxo.internal.designtime.objects.TrackingPointRequestObject
import com.zalbetia.mxo.internal.designtime.objects.TrackingPointTypeObject
import com.zalbetia.mxo.internal.designtime.toMXOFailure
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.http.HttpResponse
import com.zalbetia.mxo.internal.runtime.capture.activity.CaptureActivityPointType
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCapture
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeNetwork
import com.zalbetia.mxo.internal.toMxoException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds no state besides the injected api and logger, so calls are independent of each other and
 * may run in any order.
 */
class CaptureActivityDatasourceHttp(
    private val api: TrackingPointApiRetrofit,
    private val logger: Logger
) : WritableDataSource<CaptureActivityConfiguration?, CaptureActivityDataSourceKey> {

    /**
     * Passed as the source name in METHOD_NOT_SUPPORTED logs and exceptions, so those messages
     * identify this data source.
     */
    private val name: String? = CaptureActivityDatasourceHttp::class.simpleName

    override suspend fun retrieve(
        key: CaptureActivityDataSourceKey
    ): MXOResult<CaptureActivityConfiguration?, MXOException> {
        return try {
            // A missing id is reported by returning a wrapped NullPointerException as a failure;
            // nothing is thrown, so the catch blocks below are not reached.
            val workspaceId = key.workspaceId?.toString()
                ?: return MXOResult.Failure(NullPointerException(WORKSPACE_ID_NOT_NULL).toMxoException())
            val captureActivityId = key.captureActivityId?.toString()
                ?: return MXOResult.Failure(
                    NullPointerException(
                            "Missing capture activity Id"
                        ).toMxoException()
                )

            when (val response = api.get(workspaceId, captureActivityId)) {
                is HttpResponse.Success -> {
                    // A success whose body has null data becomes Success(null), not a failure, so
                    // callers must handle an empty configuration.
                    MXOResult.Success(
                        response.body.data?.toCaptureActivityConfiguration()
                    )
                }

                is HttpResponse.ApiError,
                is HttpResponse.ApiErrorNoBody,
                is HttpResponse.SuccessNoBody,
                is HttpResponse.UnknownError -> {
                    // SuccessNoBody is grouped with the errors because retrieve cannot produce a
                    // configuration without a body; the HTTP code is logged before any mapping.
                    logger.log(
                        SystemCodeCapture.ERROR_FETCHING_CAPTURE_ACTIVITY_HTTP_CODE,
                        null,
                        response.code.value
                    )
                    // toMXOFailure maps known HTTP codes to specific failures; when it returns
                    // null, a generic fetch failure carrying the raw code is used instead.
                    response.code.toMXOFailure() ?: MXOResult.Failure(
                        MXOException(
                            null,
                            SystemCodeCapture.ERROR_FETCHING_CAPTURE_ACTIVITY_HTTP_CODE,
                            response.code.value
                        )
                    )
                }

                is HttpResponse.NetworkError -> MXOResult.Failure(
                    MXOException(
                        null,
                        SystemCodeNetwork.NETWORK_ERROR,
                        "A failure was returned by the API"
                    )
                )

                else -> {
                    // Covers any response variant not matched above, logging and failing with the
                    // same code as the error branch but without the toMXOFailure mapping.
                    logger.log(
                        SystemCodeCapture.ERROR_FETCHING_CAPTURE_ACTIVITY_HTTP_CODE,
                        null,
                        response.code.value
                    )
                    MXOResult.Failure(
                        MXOException(
                            null,
                            SystemCodeCapture.ERROR_FETCHING_CAPTURE_ACTIVITY_HTTP_CODE,
                            response.code.value
                        )
                    )
                }
            }
        } catch (e: CancellationException) {
            // Cancellation must be rethrown, and its catch must come before the Throwable one, or
            // the coroutine would keep running as if a normal failure had occurred.
            throw e
        } catch (e: Throwable) {
            logger.log(SystemCodeCapture.ERROR_FETCHING_CAPTURE_ACTIVITY, e)
            MXOResult.Failure(e.toMxoException())
        }
    }

    override suspend fun upsert(
        key: CaptureActivityDataSourceKey,
        value: CaptureActivityConfiguration?
    ): MXOResult<CaptureActivityConfiguration?, MXOException> {
        return try {
            val workspaceId = key.workspaceId?.toString()
                ?: return MXOResult.Failure(NullPointerException(WORKSPACE_ID_NOT_NULL).toMxoException())
            val captureActivityId = key.captureActivityId?.toString()

            // Decision table: no id and no value fails; no id with a value creates; an id with a
            // value updates; an id without a value reaches the illegal-update branch. An empty id
            // counts the same as a null one.
            if (captureActivityId.isNullOrEmpty() && value == null) {
                MXOResult.Failure(NullPointerException(CAPTURE_ACTIVITY_CONFIG_NOT_NULL).toMxoException())
            } else if (captureActivityId.isNullOrEmpty() && value != null) {
                create(workspaceId, value)
            } else if (!captureActivityId.isNullOrEmpty() && value != null) {
                update(workspaceId, captureActivityId, value)
            } else {
                // Only reached when an id is present but the value is null, so the failing id is
                // carried in the exception.
                MXOResult.Failure(
                    MXOException(
                        null,
                        SystemCodeCapture.ILLEGAL_UPDATE_CAPTURE_ACTIVITY,
                        captureActivityId
                    )
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger.log(SystemCodeCapture.ERROR_UPSERTING_CAPTURE_ACTIVITY, e)
            MXOResult.Failure(e.toMxoException())
        }
    }

    override suspend fun delete(key: CaptureActivityDataSourceKey): MXOResult<Boolean, MXOException> {
        return try {
            val workspaceId = key.workspaceId?.toString()
                ?: return MXOResult.Failure(NullPointerException(WORKSPACE_ID_NOT_NULL).toMxoException())
            val captureActivityId = key.captureActivityId?.toString()
                ?: return MXOResult.Failure(
                    NullPointerException(
                            CAPTURE_ACTIVITY_ID_NOT_NULL
                        ).toMxoException()
                )

            // Both Success and SuccessNoBody count as a completed delete, because delete returns
            // only a Boolean and needs no body.
            when (val response = api.delete(workspaceId, captureActivityId)) {
                is HttpResponse.Success,
                is HttpResponse.SuccessNoBody -> MXOResult.Success(true)

                is HttpResponse.ApiError,
                is HttpResponse.ApiErrorNoBody,
                is HttpResponse.UnknownError -> {
                    logger.log(
                        SystemCodeCapture.ERROR_DELETING_CAPTURE_ACTIVITY_HTTP_CODE,
                        null,
                        response.code.value
                    )
                    // When toMXOFailure gives no mapping, the fallback uses the plain delete error
                    // code together with the raw HTTP code.
                    response.code.toMXOFailure() ?: MXOResult.Failure(
                        MXOException(
                            null,
                            SystemCodeCapture.ERROR_DELETING_CAPTURE_ACTIVITY,
                            response.code.value
                        )
                    )
                }

                is HttpResponse.NetworkError -> MXOResult.Failure(
                    MXOException(
                        null,
                        SystemCodeNetwork.NETWORK_ERROR,
                        "A failure was returned by the API"
                    )
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger.log(SystemCodeCapture.ERROR_DELETING_CAPTURE_ACTIVITY, e)
            return MXOResult.Failure(e.toMxoException())
        }
    }

    /**
     * key is the workspace id. A SuccessNoBody is treated as a failure because the result must be
     * the configuration built from the returned data.
     */
    private suspend fun create(
        key: String,
        value: CaptureActivityConfiguration
    ): MXOResult<CaptureActivityConfiguration?, MXOException> {
        val request: TrackingPointRequestObject = toRequest(value)
        return when (val response = api.create(key, request)) {
            is HttpResponse.Success -> {
                // Unlike retrieve, data is used without a null check here, so the response type
                // for create is expected to carry non-null data.
                MXOResult.Success(
                    response.body.data.toCaptureActivityConfiguration()
                )
            }

            is HttpResponse.ApiError,
            is HttpResponse.ApiErrorNoBody,
            is HttpResponse.UnknownError,
            is HttpResponse.SuccessNoBody -> {
                logger.log(
                    SystemCodeCapture.ERROR_UPSERTING_CAPTURE_ACTIVITY_HTTP_CODE,
                    null,
                    response.code.value
                )
                response.code.toMXOFailure() ?: MXOResult.Failure(
                    MXOException(
                        null,
                        SystemCodeCapture.ERROR_UPSERTING_CAPTURE_ACTIVITY,
                        response.code.value
                    )
                )
            }

            is HttpResponse.NetworkError -> MXOResult.Failure(
                MXOException(
                    null,
                    SystemCodeNetwork.NETWORK_ERROR,
                    "A failure was returned by the API"
                )
            )
        }
    }

    /**
     * The type starts as ON_LOAD, and only ON_CLICK switches it. Every other point type is
     * therefore sent as ON_LOAD and loses its path. Example: ON_CLICK with a path gives type
     * ON_CLICK plus that path. Any other type gives ON_LOAD with a null pathObject.
     */
    private fun toRequest(configuration: CaptureActivityConfiguration): TrackingPointRequestObject {
        var type = TrackingPointTypeObject.ON_LOAD
        // Only click points carry a path
        val path: String? = if (configuration.activityPointType == CaptureActivityPointType.ON_CLICK) {
            type = TrackingPointTypeObject.ON_CLICK
            configuration.path?.value
        } else {
            null
        }
        // A missing name is sent as an empty NameObject rather than omitted, so the request always
        // carries a name.
        val name = NameObject(configuration.name?.value ?: "")
        val pathObject = path?.let { StringPathObject(it) }
        // Id and name of each nested reference are mapped on their own, so a proposition, activity
        // type or customer attribute with only one of them set sends only that one.
        val propositionId = configuration.proposition?.id?.toString()?.let { StringIdObject(it) }
        val propositionName = configuration.proposition?.name?.let { NameObject(it.value) }
        val interactionId = configuration.interactionId?.toString()?.let { StringIdObject(it) }
        val activityTypeId = configuration.activityType?.id?.toString()?.let { StringIdObject(it) }
        val activityTypeName = configuration.activityType?.name?.let { NameObject(it.value) }
        // enabled and completion are always sent as they are, whatever the point type.
        val enabled = EnabledObject(configuration.enabled)
        val completion = GoalCompletionObject(configuration.completion)
        val customerAttributeId = configuration.customerAttribute?.id?.toString()?.let { StringIdObject(it) }
        val customerAttributeName = configuration.customerAttribute?.name?.let { NameObject(it.value) }
        // Arguments are positional, so reordering them here changes which request field each value
        // fills; note that customer attribute comes before activity type.
        return TrackingPointRequestObject(
            name,
            pathObject,
            propositionId,
            propositionName,
            customerAttributeId,
            customerAttributeName,
            activityTypeId,
            activityTypeName,
            interactionId,
            type,
            completion,
            enabled
        )
    }

    /**
     * key is the workspace id and id is the capture activity id. The response is handled the same
     * way as in create, including SuccessNoBody being treated as a failure.
     */
    private suspend fun update(
        key: String,
        id: String,
        value: CaptureActivityConfiguration
    ): MXOResult<CaptureActivityConfiguration?, MXOException> {
        val request: TrackingPointRequestObject = toRequest(value)
        return when (val response = api.update(key, id, request)) {
            is HttpResponse.Success ->
                MXOResult.Success(
                    response.body.data.toCaptureActivityConfiguration()
                )

            is HttpResponse.ApiError,
            is HttpResponse.ApiErrorNoBody,
            is HttpResponse.UnknownError,
            is HttpResponse.SuccessNoBody -> {
                logger.log(
                    SystemCodeCapture.ERROR_UPSERTING_CAPTURE_ACTIVITY_HTTP_CODE,
                    null,
                    response.code.value
                )
                response.code.toMXOFailure() ?: MXOResult.Failure(
                    MXOException(
                        null,
                        SystemCodeCapture.ERROR_UPSERTING_CAPTURE_ACTIVITY,
                        response.code.value
                    )
                )
            }

            is HttpResponse.NetworkError -> MXOResult.Failure(
                MXOException(
                    null,
                    SystemCodeNetwork.NETWORK_ERROR,
                    "A failure was returned by the API"
                )
            )
        }
    }

    /**
     * The key is ignored; this source always logs and fails with METHOD_NOT_SUPPORTED and never
     * calls the api.
     */
    override suspend fun retrieveAll(
        key: CaptureActivityDataSourceKey?
    ): MXOResult<List<CaptureActivityConfiguration>, MXOException> {
        logger.log(SystemCodeCommon.METHOD_NOT_SUPPORTED, null, name, "retrieveAll")
        return MXOResult.Failure(
            MXOException(
                null,
                SystemCodeCommon.METHOD_NOT_SUPPORTED,
                name,
                "retrieveAll"
            )
        )
    }



    /**
     * Like retrieveAll, this always logs and returns METHOD_NOT_SUPPORTED without any network
     * call.
     */
    override suspend fun deleteAll(): MXOResult<Boolean, MXOException> {
        logger.log(SystemCodeCommon.METHOD_NOT_SUPPORTED, null, name, "deleteAll")
        return MXOResult.Failure(
            MXOException(
                null,
                SystemCodeCommon.METHOD_NOT_SUPPORTED,
                name,
                "deleteAll"
            )
        )
    }

    /**
     * Messages for the NullPointerExceptions that are wrapped into failures when a key or value is
     * missing.
     */
    companion object {
        private const val WORKSPACE_ID_NOT_NULL = "Missing Workspace Id"
        /**
         * Used only by delete; retrieve builds its missing-id message inline.
         */
        private const val CAPTURE_ACTIVITY_ID_NOT_NULL = "Missing capture attribute Id"
        private const val CAPTURE_ACTIVITY_CONFIG_NOT_NULL = "Capture Attribute Config"
    }
}
