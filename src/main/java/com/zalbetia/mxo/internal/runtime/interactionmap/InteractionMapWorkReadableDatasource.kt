package com.zalbetia.mxo.internal.runtime.interactionmap

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.data.ReadableDataSource
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteractionMap
import com.zalbetia.mxo.internal.toMxoException
import com.zalbetia.mxo.internal.work.WorkManager
import com.zalbetia.mxo.internal.work.WorkOperationState
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

/**
 * The [ReadableDataSource] for [InteractionMap] instances supported via work-based data retrieval.
 *
 * The work for obtaining an Interaction Map is enqueued on the [WorkManager]; its status updates
 * are logged and the first finished state is turned into a result.
 *
 * This class does not supply a working implementation for [retrieveAll].
 *
 * @constructor Creates a new datasource, with the specified [WorkManager] and [Logger].
 *
 * @param readableSource a [ReadableDataSource] used to build the work request.
 * @param workManager the [WorkManager] used to handle background work, such as work requests
 * performed on this datasource.
 * @param logger the [Logger] used to handle log events.
 */
internal class InteractionMapWorkReadableDatasource(
    private val readableSource: ReadableDataSource<InteractionMap?, InteractionMapDataSourceKey>,
    private val workManager: WorkManager,
    private val logger: Logger
) : ReadableDataSource<InteractionMap?, InteractionMapDataSourceKey> {

    /**
     * The simple name of this implementation, used in log events and errors.
     */
    private val name = InteractionMapWorkReadableDatasource::class.simpleName

    /**
     * Attempts to perform a work request retrieving a specific [InteractionMap],
     * based on the client-supplied [key], delegating to the [workManager] instance.
     *
     * @param key the [InteractionMapDataSourceKey] used to relay any necessary initial information
     * needed for the datasource itself. In this case, this function queries for a specific
     * [InteractionMap] configuration, apart from the full list of [InteractionMap] instances.
     * @return the resulting [InteractionMap], if successful, inside of a [MXOResult] wrapper.
     */
    override suspend fun retrieve(key: InteractionMapDataSourceKey):
            MXOResult<InteractionMap?, MXOException> = try {
        val workRequest = interactionMapWorkRequest(readableSource, key)
        val operation = workManager.enqueue(workRequest)
        // Every status update is logged. Queued and InProgress are skipped, so first() suspends
        // until Cancelled, Failed or Completed arrives. If the flow ends before that, first()
        // throws, and the outer catch turns it into a Failure.
        val workState = operation.status.onEach { logger.log(SystemCodeInteractionMap.WORK_STATUS, null, it) }
            .filterNot { it is WorkOperationState.Queued || it is WorkOperationState.InProgress }
            .first()
        when (workState) {
            // InProgress and Queued cannot reach this point after the filter. They are listed so
            // the when, used as the result expression, stays exhaustive.
            WorkOperationState.Cancelled,
            WorkOperationState.InProgress,
            WorkOperationState.Queued -> MXOResult.Failure(MXOException())
            is WorkOperationState.Failed -> {
                // A failed work whose value is not an MXOException, or whose value read throws,
                // still gives a Failure, just with a null cause.
                val failure = try {
                    workState.value.value as? MXOException
                } catch (ignored: Throwable) {
                    null
                }
                MXOResult.Failure(failure ?: MXOException())
            }
            is WorkOperationState.Completed -> {
                // A completed work whose value is not an InteractionMap, or whose value read
                // throws, gives a Success wrapping null rather than a Failure.
                val map = try {
                    workState.value.value as? InteractionMap
                } catch (ignored: Throwable) {
                    null
                }
                MXOResult.Success(map)
            }
        }
    } catch (error: Throwable) {
        // Anything thrown while building, enqueuing or awaiting the work is logged and returned as
        // a Failure, so callers get a result instead of an exception.
        logger.error(error)
        MXOResult.Failure(error.toMxoException())
    }

    /**
     * Retrieving all of the [InteractionMap] instances is not supported by this datasource.
     *
     * Note: this function is not implemented; it logs the call and returns a failure.
     *
     * @param key the [InteractionMapDataSourceKey] for the request.
     * @return a failed [MXOResult] wrapping a method-not-supported [MXOException].
     */
    override suspend fun retrieveAll(key: InteractionMapDataSourceKey?):
            MXOResult<List<InteractionMap>, MXOException> {
        logger.log(SystemCodeCommon.METHOD_NOT_SUPPORTED, null, name, "retrieveAll")
        return MXOResult.Failure(MXOException(null, SystemCodeCommon.METHOD_NOT_SUPPORTED,
            null, name, "retrieveAll"))
    }
}
