/*
 * Fetches a workspace's activity types over HTTP and converts them into ActivityType results
 * wrapped in MXOResult. retrieveAll is the one method that calls the API. It takes the workspace
 * id from the key, calls api.getAll, maps each item of a successful body through toActivityType,
 * and turns every other response kind, and anything thrown, into a Failure. The class keeps no
 * mutable state, only the API, the logger and its own simple name.
 */
package com.zalbetia.mxo.internal.designtime.activitytypes

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityType
import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityTypeDataSourceKey
import com.zalbetia.mxo.internal.designtime.objects.EventTypeViewObject
import com.zalbetia.mxo.internal.designtime.objects.EventTypesResponseObject
import com.zalbetia.mxo.internal.designtime.toMXOFailure
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.http.HttpResponse
import com.zalbetia.mxo.internal.systemcodes.SystemCodeActivityType
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeNetwork
import com.zalbetia.mxo.internal.toMxoException
import kotlin.coroutines.cancellation.CancellationException

internal class ActivityTypeDatasourceHttp(
    private val api: ActivityTypeApiRetrofit,
    private val logger: Logger
) : WritableDataSource<ActivityType, ActivityTypeDataSourceKey> {
    /**
     * Passed to the logger and to MXOException by the unsupported methods. It is nullable because
     * KClass.simpleName returns String?.
     */
    private val name: String? = ActivityTypeDatasourceHttp::class.simpleName

    /**
     * Copies each nullable field one to one, wrapping name strings in Name and ids through
     * ActivityType.id. A null field stays null instead of failing the mapping.
     */
    private fun EventTypeViewObject.toActivityType(): ActivityType = ActivityType(
        name = this.name?.let { Name(it.value) },
        id = this.id?.let { ActivityType.id(it.value) },
        lifeCycleStageId = this.lifeCycleStageId?.let { ActivityType.id(it.value) },
        lifeCycleStateName = this.lifeCycleStateName?.let { Name(it.value) }
    )

    /**
     * deleteAll, delete, retrieve and upsert all log METHOD_NOT_SUPPORTED with their own method
     * name and return a Failure without calling the API.
     */
    override suspend fun deleteAll(): MXOResult<Boolean, MXOException> {
        logger.log(SystemCodeCommon.METHOD_NOT_SUPPORTED, null, name, "deleteAll")
        return MXOResult.Failure(MXOException(null, SystemCodeCommon.METHOD_NOT_SUPPORTED, name, "deleteAll"))
    }

    override suspend fun delete(key: ActivityTypeDataSourceKey?): MXOResult<Boolean, MXOException> {
        logger.log(SystemCodeCommon.METHOD_NOT_SUPPORTED, null, name, "delete")
        return MXOResult.Failure(MXOException(null, SystemCodeCommon.METHOD_NOT_SUPPORTED, name, "delete"))
    }

    override suspend fun retrieve(key: ActivityTypeDataSourceKey?): MXOResult<ActivityType, MXOException> {
        logger.log(SystemCodeCommon.METHOD_NOT_SUPPORTED, null, name, "retrieve")
        return MXOResult.Failure(MXOException(null, SystemCodeCommon.METHOD_NOT_SUPPORTED, name, "retrieve"))
    }

    @Suppress("TooGenericExceptionCaught")
    override suspend fun retrieveAll(
        key: ActivityTypeDataSourceKey?
    ): MXOResult<List<ActivityType>, MXOException> = try {
        // A null key or workspace id returns a Failure built from a NullPointerException before
        // any request is made. This return exits the whole function from inside the try.
        val workspaceId: String = key?.workspaceId?.toString()
            ?: return MXOResult.Failure(NullPointerException("Workspace Id").toMxoException())
        val response: HttpResponse<EventTypesResponseObject, EventTypesResponseObject> = api.getAll(workspaceId)

        when (response) {
            is HttpResponse.Success -> {
                val body: EventTypesResponseObject = response.body
                // A body without data or items yields an empty list. Null
                // fields on an item stay null on the ActivityType.
                MXOResult.Success(
                    body.data
                        ?.items
                        ?.map { it.toActivityType() }.orEmpty()
                )
            }

            is HttpResponse.NetworkError -> {
                // Network errors are not logged here, and they carry a fixed message instead of
                // the response code.
                MXOResult.Failure(
                    MXOException(
                        null,
                        SystemCodeNetwork.NETWORK_ERROR,
                        "A failure was returned by the API"
                    )
                )
            }

            is HttpResponse.ApiError,
            is HttpResponse.ApiErrorNoBody,
            is HttpResponse.SuccessNoBody,
            is HttpResponse.UnknownError -> {
                val code: SystemCodeActivityType = SystemCodeActivityType.ERROR_RETRIEVING_ACTIVITY_TYPE_HTTP_CODE

                // Logs the response code value before the result is chosen, so it is logged
                // whichever Failure follows.
                logger.log(code, null, response.code.value)
                // toMXOFailure gets the first say. Only when it returns null is a Failure built
                // with ERROR_RETRIEVING_ACTIVITY_TYPE_HTTP_CODE and the raw code value.
                // SuccessNoBody also lands in this branch, so a success status without a body
                // still ends as a Failure.
                response.code.toMXOFailure() ?: MXOResult.Failure(
                    MXOException(
                        null,
                        code,
                        response.code.value
                    )
                )
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation propagates. This catch must come before the
        // Throwable catch, which would otherwise turn cancellation into a Failure.
        throw e
    } catch (e: Throwable) {
        // Anything else thrown by the request or the mapping is logged and returned as a Failure.
        logger.log(SystemCodeActivityType.ERROR_RETRIEVING_ACTIVITY_TYPE_HTTP_CODE, e)

        MXOResult.Failure(e.toMxoException())
    }

    override suspend fun upsert(
        key: ActivityTypeDataSourceKey?,
        type: ActivityType?
    ): MXOResult<ActivityType, MXOException> {
        logger.log(SystemCodeCommon.METHOD_NOT_SUPPORTED, null, name, "upsert")
        return MXOResult.Failure(MXOException(null, SystemCodeCommon.METHOD_NOT_SUPPORTED, name, "upsert"))
    }
}
