/*
 * Maps a remote interaction configuration API onto the program's writable data-source contract.
 * Every call is turned into an MXOResult rather than left to throw. Reads go through api.get or
 * api.getAll, and the response view objects are converted to InteractionConfiguration through the
 * private mapping helpers. Writes go through upsert, which calls update when the key holds an
 * interaction id and create when it does not; both send a request object built by toRequest.
 * Deletion is refused locally without any HTTP call. Each public suspend method turns HTTP error
 * kinds and thrown exceptions into failures, but lets coroutine cancellation through.
 */
package com.zalbetia.mxo.internal.designtime.interaction

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.data.DataSourceKey
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.designtime.capture.activity.CaptureActivityConfigurationSummary
import com.zalbetia.mxo.internal.designtime.capture.attribute.CaptureAttributeConfiguration
import com.zalbetia.mxo.internal.designtime.capture.attribute.CaptureAttributeConfigurationSummary
import com.zalbetia.mxo.internal.designtime.capture.attribute.CaptureAttributeType
import com.zalbetia.mxo.internal.designtime.interactions.InteractionConfiguration
import com.zalbetia.mxo.internal.designtime.interactions.InteractionConfigurationDataSourceKey
import com.zalbetia.mxo.internal.designtime.objects.CapturePointSummaryViewObject
import com.zalbetia.mxo.internal.designtime.objects.InteractionConfigurationListViewObject
import com.zalbetia.mxo.internal.designtime.objects.InteractionConfigurationViewObject
import com.zalbetia.mxo.internal.designtime.objects.InteractionRequestObject
import com.zalbetia.mxo.internal.designtime.objects.NameObject
import com.zalbetia.mxo.internal.designtime.objects.StringIdObject
import com.zalbetia.mxo.internal.designtime.objects.StringPathObject
import com.zalbetia.mxo.internal.designtime.objects.TrackingPointSummaryViewObject
import com.zalbetia.mxo.internal.designtime.objects.TrackingPointTypeObject
import com.zalbetia.mxo.internal.designtime.optimization.toOptimizationPoint
import com.zalbetia.mxo.internal.designtime.toMXOFailure
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.http.HttpResponse
import com.zalbetia.mxo.internal.runtime.PointPath
import com.zalbetia.mxo.internal.runtime.capture.activity.CaptureActivityPointType
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteraction
import com.zalbetia.mxo.internal.systemcodes.SystemCodeNetwork
import com.zalbetia.mxo.internal.toMxoException
import java.net.URI
import kotlin.coroutines.cancellation.CancellationException

/**
 * Implementation of the interaction datasource from an HTTP client
 */
internal class InteractionConfigurationDatasourceHttp(
    private val api: InteractionConfigurationApiRetrofit,
    private val logger: Logger
) : WritableDataSource<InteractionConfiguration?, InteractionConfigurationDataSourceKey> {

    /**
     * Used as the first argument when logging and reporting the unsupported delete operations.
     */
    private val name = InteractionConfigurationDatasourceHttp::class.simpleName


    /**
     * Never reaches the API: it logs METHOD_NOT_SUPPORTED with the class name and operation name,
     * then returns a failure built from the same arguments.
     */
    override suspend fun deleteAll(): MXOResult<Boolean, MXOException> {
        logger.log(
            systemCode = SystemCodeCommon.METHOD_NOT_SUPPORTED,
            args = arrayOf(name, "deleteAll")
        )

        return MXOResult.Failure(MXOException(null, SystemCodeCommon.METHOD_NOT_SUPPORTED, name, "deleteAll"))
    }




    /**
     * Ignores the key and refuses in the same way as deleteAll, so callers must not rely on this
     * source to remove entries.
     */
    override suspend fun delete(key: InteractionConfigurationDataSourceKey): MXOResult<Boolean, MXOException> {
        logger.log(
            systemCode = SystemCodeCommon.METHOD_NOT_SUPPORTED,
            args = arrayOf(name, "delete")
        )

        return MXOResult.Failure(MXOException(null, SystemCodeCommon.METHOD_NOT_SUPPORTED, name, "delete"))
    }

    /**
     * Retrieves an interaction configuration from the HTTP Client using the interaction id
     */
    override suspend fun retrieve(key: InteractionConfigurationDataSourceKey): MXOResult<InteractionConfiguration?, MXOException> {
        // Both the workspace id and the interaction id must be present on the key. If either is
        // missing, the method returns a failure before any request is made.
        return try {
            // The return inside the elvis exits the whole function, so the try value is never
            // computed for a missing id.
            val workspaceId = key.workspaceId?.toString() ?: return MXOResult.Failure(
                NullPointerException("Missing Workspace Id").toMxoException())
            val interactionId = key.interactionConfigurationId?.toString() ?: return MXOResult.Failure(
                NullPointerException("Missing interaction Id").toMxoException())

            // The when is the value of the try, so its branches must cover every HttpResponse
            // kind. A success without a body is handled as an error, not as an empty result.
            when (val response = api.get(workspaceId, interactionId)) {
                is HttpResponse.Success -> {
                    // A successful response whose data is null gives Success(null), not a failure,
                    // so callers must check for a null configuration.
                    MXOResult.Success(response.body.data?.let { toInteractionConfiguration(it) })
                }
                is HttpResponse.ApiError, is HttpResponse.ApiErrorNoBody, is HttpResponse.SuccessNoBody, is HttpResponse.UnknownError -> {
                    // Only the numeric status is logged. The response body of an ApiError is not
                    // inspected.
                    logger.log(
                        systemCode = SystemCodeInteraction.ERROR_FETCHING_INTERACTION_CONFIGURATION_HTTP_CODE,
                        args = arrayOf(response.code.value)
                    )

                    // Where toMXOFailure gives no failure for this status, a generic fetch failure
                    // carrying the status value is used instead.
                    response.code.toMXOFailure()
                        ?: MXOResult.Failure(
                            MXOException(
                                null, SystemCodeInteraction.ERROR_FETCHING_INTERACTION_CONFIGURATION,
                                response.code.value
                            )
                        )
                }
                is HttpResponse.NetworkError -> {
                    // Network errors get a fixed message and are not logged in this branch.
                    MXOResult.Failure(
                        MXOException(
                            null, SystemCodeNetwork.NETWORK_ERROR,
                            "A failure was returned by the API"
                        )
                    )
                }
            }
        } catch (exception: CancellationException) {
            // This catch must stay before the Throwable catch. Otherwise cancellation would be
            // logged and wrapped as a failure, and the coroutine would not stop.
            throw exception
        } catch (exception: Throwable) {
            // This also catches exceptions thrown while mapping the body: a missing summary id
            // (requireNotNull), an unknown capture attribute type name (enum valueOf), or a
            // malformed path (URI.create).
            logger.log(
                systemCode = SystemCodeInteraction.ERROR_FETCHING_INTERACTION_CONFIGURATION,
                throwable = exception
            )

            MXOResult.Failure(exception.toMxoException())
        }
    }

    /**
     * Retrieves all interaction configuration's from the HTTP Client using workspace id and host site key
     */
    override suspend fun retrieveAll(key: InteractionConfigurationDataSourceKey?): MXOResult<List<InteractionConfiguration>, MXOException> {
        // The key is nullable here. A null key fails with the missing workspace id message,
        // because that check runs first.
        return try {

            val workspaceId = key?.workspaceId?.toString() ?: return MXOResult.Failure(
                NullPointerException("Missing Workspace Id").toMxoException())
            // The host site key is required in place of the interaction id. Its toString form is
            // sent as given.
            val hostSiteKey = key?.interactionHostSiteKey?.toString() ?: return MXOResult.Failure(
                NullPointerException("Missing host site key").toMxoException())

            // The error handling mirrors retrieve. Only the request and the list mapping differ.
            when (val response = api.getAll(workspaceId, hostSiteKey)) {
                is HttpResponse.Success -> {
                    // Null data or data with no items gives an empty list.
                    MXOResult.Success(toInteractionConfigurationList(response.body.data))
                }
                is HttpResponse.ApiError, is HttpResponse.ApiErrorNoBody, is HttpResponse.SuccessNoBody, is HttpResponse.UnknownError -> {
                    logger.log(
                        systemCode = SystemCodeInteraction.ERROR_FETCHING_INTERACTION_CONFIGURATION_HTTP_CODE,
                        args = arrayOf(response.code.value)
                    )

                    // The same fallback as retrieve: a status with no mapped failure becomes a
                    // generic fetch failure carrying the status value.
                    response.code.toMXOFailure()
                        ?: MXOResult.Failure(
                            MXOException(
                                null, SystemCodeInteraction.ERROR_FETCHING_INTERACTION_CONFIGURATION,
                                response.code.value
                            )
                        )
                }
                is HttpResponse.NetworkError -> {
                    // The message is the same as in the other network branches, so it does not
                    // tell which operation failed.
                    MXOResult.Failure(
                        MXOException(
                            null, SystemCodeNetwork.NETWORK_ERROR,
                            "A failure was returned by the API"
                        )
                    )
                }
            }
        } catch (exception: CancellationException) {
            // Cancellation is rethrown for the same reason as in retrieve.
            throw exception
        } catch (exception: Throwable) {
            logger.log(
                systemCode = SystemCodeInteraction.ERROR_FETCHING_INTERACTION_CONFIGURATION,
                throwable = exception
            )

            // Here a thrown exception comes mostly from the list mapping, for example URI.create
            // rejecting an item path.
            MXOResult.Failure(exception.toMxoException())
        }
    }

    /**
     * Updates or creates an interaction configuration from the HTTP Client
     */
    override suspend fun upsert(key: InteractionConfigurationDataSourceKey, configuration: InteractionConfiguration?): MXOResult<InteractionConfiguration?, MXOException> {
        // The workspace id and the touchpoint id are required for both create and update. The
        // interaction id only decides which of the two runs.
        return try {
            val workspaceId = key.workspaceId?.toString() ?: return MXOResult.Failure(
                NullPointerException("Missing Workspace Id").toMxoException())
            val touchPointId = key.touchPointId?.toString() ?: return MXOResult.Failure(
                NullPointerException("Missing Touchpoint Id").toMxoException())
            // The interaction id may be null. Together with the isNullOrEmpty check below, a null
            // id and an empty id string both lead to create, and any non-empty id leads to update.
            val interactionId = key.interactionConfigurationId?.toString()
            if (!interactionId.isNullOrEmpty()) {
                // If an id is present but the configuration is null, nothing is sent; the failure
                // is ILLEGAL_UPDATE_INTERACTION_CONFIGURATION and carries the id.
                configuration?.let { update(workspaceId = workspaceId, interactionId = interactionId, touchPointId = touchPointId, configuration = it) }
                    ?: run { MXOResult.Failure(MXOException(null, SystemCodeInteraction.ILLEGAL_UPDATE_INTERACTION_CONFIGURATION, interactionId)) }
            } else {
                // If there is no id and no configuration, nothing is sent; the failure is built
                // from a NullPointerException.
                configuration?.let { create(workspaceId = workspaceId, touchPointId = touchPointId, configuration = it) }
                    ?: run { MXOResult.Failure(NullPointerException("Capture Interaction Config").toMxoException()) }
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            // Only thrown exceptions are logged here. HTTP error results from create and update
            // come back without a log entry.
            logger.log(
                systemCode = SystemCodeInteraction.ERROR_UPSERTING_INTERACTION_CONFIGURATION_HTTP_CODE,
                throwable = exception
            )

            MXOResult.Failure((exception.toMxoException()))
        }
    }
    /**
     * The request is built by toRequest, so a missing name or path is sent as an empty string and
     * a missing verifiedIfVisited is sent as false.
     */
    private suspend fun create(workspaceId: String, touchPointId: String, configuration: InteractionConfiguration): MXOResult<InteractionConfiguration?, MXOException> {
        return when (val response = api.create(workspaceId, configuration.toRequest(touchPointId))) {
            is HttpResponse.Success -> {
                // A null data field maps to Success(null), so a successful create may return no
                // configuration.
                MXOResult.Success(toInteractionConfiguration(response.body.data))
            }
            is HttpResponse.ApiError, is HttpResponse.ApiErrorNoBody, is HttpResponse.SuccessNoBody, is HttpResponse.UnknownError -> {
                // Unlike retrieve, this branch does not log. The fallback failure uses the upsert
                // error code with the status value.
                response.code.toMXOFailure()
                    ?: MXOResult.Failure(
                        MXOException(
                            null, SystemCodeInteraction.ERROR_UPSERTING_INTERACTION_CONFIGURATION_HTTP_CODE, response.code.value
                        )
                    )
            }
            is HttpResponse.NetworkError -> {
                MXOResult.Failure(MXOException(null, SystemCodeNetwork.NETWORK_ERROR, "A failure was returned by the API"))
            }
        }
    }

    /**
     * It targets the existing interaction id, while the touchpoint id travels inside the request
     * body.
     */
    private suspend fun update(workspaceId: String, interactionId: String, touchPointId: String, configuration: InteractionConfiguration): MXOResult<InteractionConfiguration?, MXOException> {
        return when (val response = api.update(workspaceId, interactionId, configuration.toRequest(touchPointId))) {
            is HttpResponse.Success -> {
                // The returned configuration comes from the server response, not from the
                // configuration that was passed in.
                MXOResult.Success(toInteractionConfiguration(response.body.data))
            }
            is HttpResponse.ApiError, is HttpResponse.ApiErrorNoBody, is HttpResponse.SuccessNoBody, is HttpResponse.UnknownError -> {
                // This uses the same fallback as create, so a status code alone does not tell an
                // update failure from a create failure.
                response.code.toMXOFailure()
                    ?: MXOResult.Failure(
                        MXOException(
                            null, SystemCodeInteraction.ERROR_UPSERTING_INTERACTION_CONFIGURATION_HTTP_CODE, response.code.value
                        )
                    )
            }
            is HttpResponse.NetworkError -> {
                MXOResult.Failure(MXOException(null, SystemCodeNetwork.NETWORK_ERROR, "A failure was returned by the API"))
            }
        }
    }


    /**
     * Helper function to convert an InteractionConfigurationViewObject to an InteractionConfiguration object
     */
    private fun toInteractionConfiguration(viewObject: InteractionConfigurationViewObject?): InteractionConfiguration? =
        viewObject?.let {
            // When the capture attribute or tracking summary lists are absent, they become empty
            // lists, but an absent optimization list stays null. The mapNotNull drops any
            // optimization point that toOptimizationPoint returns null for. A summary with a
            // missing id, or a capture attribute type name that matches no CaptureAttributeType
            // constant, throws from the summary helpers.
            InteractionConfiguration(
                id = it.id?.let { id -> CaptureAttributeConfiguration.id(id.value) },
                name = it.name?.let { name -> Name(name.value) },
                path = it.path?.let { path -> URI.create(path.value) },
                captureAttributeSummaries = it.capturePointsSummaries?.map { summary ->
                    toCaptureAttributeConfigurationSummary(summary)
                } ?: listOf(),
                captureActivitySummaries = it.trackingPointsSummaries?.map { summary ->
                        toCaptureActivityConfigurationSummary(summary) } ?: listOf(),
                optimizationPointsSummaries = it.optimizationPointsSummaries?.mapNotNull { summary ->
                    toOptimizationPoint(summary) },
                verifiedIfVisited = it.verifiedIfVisited?.value,
            )
        }

    /**
     * Builds lighter entries than toInteractionConfiguration: only id, name and path are set, and
     * the summaries and verifiedIfVisited are not filled from the items.
     */
    private fun toInteractionConfigurationList(viewObject: InteractionConfigurationListViewObject?): List<InteractionConfiguration> {
        val configItems = mutableListOf<InteractionConfiguration>()
        // A null view object or null items yields an empty list. Items keep their server order,
        // and duplicates are not removed.
        viewObject?.let { it ->
           it.items?.forEach { item ->
               configItems.add(InteractionConfiguration(
                   id = item.id?.let { id -> CaptureAttributeConfiguration.id(id.value) },
                   name = item.name?.let { name -> Name(name.value) },
                   path = item.path?.let { path -> URI.create(path.value) }))
           }
        }
        // Always returns a list, never null. A single malformed item path aborts the whole list
        // through the caller's catch.
        return configItems
    }


    /**
     * Helper function to construct an InteractionRequestObject
     */
    private fun InteractionConfiguration.toRequest(touchPointId: String): InteractionRequestObject =
        InteractionRequestObject(
            touchpointId = StringIdObject(value = touchPointId),
            name = NameObject(value = this.name?.value ?: ""),
            path = StringPathObject(value = this.path?.toASCIIString() ?: ""),
            verifiedIfVisited = this.verifiedIfVisited ?: false
        )

    /**
     * Helper function to construct a CaptureAttributeConfigurationSummary
     */
    private fun toCaptureAttributeConfigurationSummary(summary: CapturePointSummaryViewObject?): CaptureAttributeConfigurationSummary =
        CaptureAttributeConfigurationSummary(
            captureAttributeId = requireNotNull(CaptureAttributeConfiguration.id(summary?.id?.value)),
            captureAttributeName = Name(summary?.name?.value ?: ""),
            path = PointPath(summary?.path?.value ?: ""),
            customerAttributeName = summary?.dataAdapterAttributeName?.let { Name(it.value) },
            captureAttributeType = CaptureAttributeType.valueOf(summary?.typeName?.value ?: "")
        )

    /**
     * Helper function to construct a CaptureActivityConfigurationSummary
     */
    private fun toCaptureActivityConfigurationSummary(summary: TrackingPointSummaryViewObject?): CaptureActivityConfigurationSummary {

        // Any type name other than ON_CLICK is treated as ON_LOAD, including a null type name or a
        // null summary. For ON_LOAD the path stays null.
        var path: PointPath? = null
        var captureActivityPointType: CaptureActivityPointType = CaptureActivityPointType.ON_LOAD
        if (summary?.typeName == TrackingPointTypeObject.ON_CLICK) {
            captureActivityPointType = CaptureActivityPointType.ON_CLICK
            // The summary can be used without a safe call because the equality test with a
            // non-null constant above has already shown it is non-null. A click point without a
            // path keeps a null path.
            path = summary.path?.let { PointPath(it.value) }
        }

       // A missing id throws IllegalArgumentException from requireNotNull. Missing names become
       // Name(""), and this includes customerAttributeName, which here is never null, unlike in
       // the capture attribute summary.
       return  CaptureActivityConfigurationSummary(
           captureActivityId = requireNotNull(CaptureAttributeConfiguration.id(summary?.id?.value)),
           captureActivityName = Name(summary?.name?.value ?: ""),
           captureActivityPointType = captureActivityPointType,
           customerAttributeName = Name(summary?.dataAdapterAttributeName?.value ?: ""),
           path = path,
           propositionName = Name(summary?.propositionName?.value ?: ""),
           eventTypeName = Name(summary?.eventTypeName?.value ?: "")
        )
    }
}
