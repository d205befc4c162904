/*
 * Builds a thunk that loads one saved capture activity configuration for the current workspace and
 * emits it as a single-value flow. When collected, the flow reads the workspace id from state,
 * looks up the capture activity data source and stops with an MXOException if either is missing.
 * It then retrieves the configuration by a key made of workspace id and the given id. A loading
 * record brackets the work, errors are logged and rethrown, and the upstream body runs on the IO
 * dispatcher.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity.state

import com.zalbetia.mxo.internal.designtime.workspace.selectWorkspaceId
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.Value
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.designtime.capture.activity.CaptureActivityDataSourceKey
import com.zalbetia.mxo.internal.designtime.ui.loading.LoadingAction
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon.COMMON_LOGGER
import com.zalbetia.mxo.internal.services.getDesigntimeCaptureActivityDataSource
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCapture.ERROR_FETCHING_CAPTURE_ACTIVITY
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCapture.ERROR_NULL_CAPTURE_ACTIVITY_CONFIGURATION_OBJECT
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon.ERROR_SERVICE_NOT_FOUND
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Nothing runs when this is called; the work starts only when the returned thunk's flow is
 * collected.
 */
internal fun captureActivityConfigurationFetchExisting(
    id: Value,
): Thunk<QuatatoState> = Thunk<QuatatoState> { serviceLocator, dispatcher, getState ->
    flow {
        val state = getState()
        val workspaceId = selectWorkspaceId(state)

        // A missing data source is logged here but only becomes an error at the null check below.
        val captureActivityDataSource =
            serviceLocator.getDesigntimeCaptureActivityDataSource() ?: run {
                (serviceLocator.locate(COMMON_LOGGER) as? Logger ?: Logger).log(
                    ERROR_SERVICE_NOT_FOUND,
                    null,
                    WritableDataSource::class.simpleName,
                )
                null
            }

        // The workspace is checked first, so if both values are missing, the workspace error is
        // the one thrown.
        if (workspaceId == null) {
            throw MXOException(
                NullPointerException("Workspace Id"),
                ERROR_NULL_CAPTURE_ACTIVITY_CONFIGURATION_OBJECT,
                "Workspace Id",
            )
        }
        if (captureActivityDataSource == null) {
            throw MXOException(
                NullPointerException("Capture Activity DataSource"),
                ERROR_NULL_CAPTURE_ACTIVITY_CONFIGURATION_OBJECT,
                "Capture Activity DataSource",
            )
        }

        val key = CaptureActivityDataSourceKey(
            workspaceId,
            id,
        )
        // A success holding a null value is still treated as a fetch error and reports the
        // requested id.
        when (val result = captureActivityDataSource.retrieve(key)) {
            is MXOResult.Success -> {
                val captureActivityConfig =
                    result.value ?: throw MXOException(
                        NullPointerException("Capture Point Configuration"),
                        ERROR_FETCHING_CAPTURE_ACTIVITY,
                        id,
                    )
                emit(captureActivityConfig)
            }
            is MXOResult.Failure -> throw MXOException(
                result.value,
                ERROR_FETCHING_CAPTURE_ACTIVITY,
            )
        }
    }.onStart {
        // Add and remove use the same function-name string, so the two loading records pair up.
        dispatcher.dispatch(LoadingAction.AddLoadingRecord(::captureActivityConfigurationFetchExisting.name))
    }.onCompletion {
        // This step sits before catch, so it runs on success, failure or cancellation and clears
        // the loading record.
        dispatcher.dispatch(LoadingAction.RemoveLoadingRecord(::captureActivityConfigurationFetchExisting.name))
    }.catch { exception ->
        (serviceLocator?.locate(COMMON_LOGGER) as? Logger ?: Logger).error(exception)

        // The exception is rethrown after logging, so the collector still sees the failure.
        throw exception
    }.flowOn(
        (serviceLocator.locate(COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers ?: CoroutineDispatchers).io,
    )
}
