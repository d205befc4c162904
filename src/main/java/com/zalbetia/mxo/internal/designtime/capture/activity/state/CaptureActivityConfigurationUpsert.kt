/*
 * Builds a thunk that saves a capture activity configuration through the design-time capture
 * activity data source and emits the stored result. Inside the flow it resolves the data source,
 * reduces the selected proposition, activity type and customer attribute to their id and name,
 * keys the write by the selected workspace id and the item id, then upserts. A loading record is
 * added on start and removed on completion, errors are logged and rethrown, and flowOn moves all
 * of this upstream work onto the IO dispatcher.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity.state

import com.zalbetia.mxo.internal.designtime.workspace.selectWorkspaceId
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.designtime.capture.activity.CaptureActivityConfiguration
import com.zalbetia.mxo.internal.designtime.capture.activity.CaptureActivityDataSourceKey
import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityType
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.designtime.ui.loading.LoadingAction
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.propositions.Proposition
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.getDesigntimeCaptureActivityDataSource
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCapture
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

fun captureActivityConfigurationUpsert(
    captureActivity: CaptureActivityConfiguration,
    proposition: Proposition?,
    type: ActivityType?,
    attribute: CustomerAttribute?
): Thunk<QuatatoState> = Thunk { serviceLocator, dispatcher, getState ->
    flow {
        val designtimeCaptureActivityDataSource = serviceLocator.getDesigntimeCaptureActivityDataSource()
        if (designtimeCaptureActivityDataSource == null) {
            (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger)
                .log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, WritableDataSource::class.simpleName)
        }
        // After the missing data source is logged, it becomes an upsert error that the catch below
        // logs again and rethrows.
        if (designtimeCaptureActivityDataSource == null) {
            throw MXOException(
                NullPointerException("designtimeCaptureActivityDataSource"),
                SystemCodeCapture.ERROR_UPSERTING_CAPTURE_ACTIVITY
            )
        }
        // State is read once, inside the flow, so the workspace id is the one selected when the
        // flow is collected.
        val state = getState()
        // Only the id and name of the selected items are kept on the saved configuration
        val item = when (captureActivity.id) {
            // NEW_ID marks an unsaved configuration; its id is cleared to null, so both the saved
            // item and the data source key carry null rather than the marker.
            CaptureActivityConfiguration.NEW_ID -> captureActivity.copy(
                id = null,
                proposition = Proposition(name = proposition?.name, id = proposition?.id),
                activityType = ActivityType(type?.name, type?.id),
                customerAttribute = CustomerAttribute(id = attribute?.id, name = attribute?.name)
            )
            else -> captureActivity.copy(
                proposition = Proposition(name = proposition?.name, id = proposition?.id),
                activityType = ActivityType(type?.name, type?.id),
                customerAttribute = CustomerAttribute(id = attribute?.id, name = attribute?.name)
            )
        }
        // A missing workspace id throws a plain NullPointerException, which is not wrapped in an
        // MXOException.
        val dataSourceKey = CaptureActivityDataSourceKey(
            selectWorkspaceId(state) ?: throw NullPointerException("workspace id"),
            item.id
        )
        // A Failure rethrows its carried exception, or a generic upsert MXOException when it
        // carries none; a Success with a null value is also an upsert error, so collectors only
        // ever receive a non-null configuration.
        when (val result = designtimeCaptureActivityDataSource.upsert(dataSourceKey, item)) {
            is MXOResult.Failure -> throw result.value
                ?: MXOException(null, SystemCodeCapture.ERROR_UPSERTING_CAPTURE_ACTIVITY)
            is MXOResult.Success -> emit(
                result.value ?: throw MXOException(
                    NullPointerException("Point Configuration"),
                    SystemCodeCapture.ERROR_UPSERTING_CAPTURE_ACTIVITY
                )
            )
        }
    }
        .onStart { dispatcher.dispatch(LoadingAction.AddLoadingRecord("captureActivityConfigurationUpsert")) }
        .onCompletion { dispatcher.dispatch(LoadingAction.RemoveLoadingRecord("captureActivityConfigurationUpsert")) }
        .catch {
            (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger).error(it)
            // Rethrowing after logging lets the collector still see the error, and because
            // onCompletion sits upstream of catch, the loading record is removed on failure too.
            throw it
        }
        .flowOn(
            (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                ?: CoroutineDispatchers).io
        )
}
