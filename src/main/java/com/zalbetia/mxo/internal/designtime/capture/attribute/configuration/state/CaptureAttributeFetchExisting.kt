/*
 * Builds a thunk whose flow, once collected, reads the workspace id from the current state,
 * locates the designtime customer attributes data source, and retrieves the attribute identified
 * by id within that workspace, emitting the retrieved value. A loading record under a fixed name
 * is dispatched when the flow starts and removed when it completes, which ties the loading
 * indicator to the flow's lifetime. A missing workspace id, a missing data source or a failed
 * retrieval each end the flow with an MXOException, which is logged and then rethrown to the
 * collector. The upstream work runs on the io dispatcher found in the service locator, or on the
 * default CoroutineDispatchers object when none is registered.
 */
package com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.state

import com.zalbetia.mxo.internal.designtime.workspace.selectWorkspaceId
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.Value
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttributeDataSourceKey
import com.zalbetia.mxo.internal.designtime.ui.loading.LoadingAction
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.getDesigntimeCustomerAttributesDataSource
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCustomerMetadata
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal fun captureAttributeFetchExisting(
    id: Value
): Thunk<QuatatoState> = Thunk {
        serviceLocator,
        dispatcher,
        getState,
    ->
    flow {
        val state = getState()
        // Without a workspace id the retrieval key cannot be built, so the flow fails here before
        // it touches the data source.
        val workspaceId =
            selectWorkspaceId.invoke(state)
                ?: throw MXOException(
                    NullPointerException("Workspace Id"),
                    SystemCodeCustomerMetadata.ERROR_NULL_CUSTOMER_ATTRIBUTE_CONFIGURATION_OBJECT,
                    "Workspace Id"
                )
        val dataSource =
            serviceLocator.getDesigntimeCustomerAttributesDataSource()
                ?: run {
                    // Report the missing service before failing
                    (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger)
                        .log(
                            SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                            null,
                            WritableDataSource::class.simpleName
                        )
                    throw MXOException(
                        NullPointerException("Customer Attribute DataSource"),
                        SystemCodeCustomerMetadata.ERROR_NULL_CUSTOMER_ATTRIBUTE_CONFIGURATION_OBJECT,
                        "Customer Attribute DataSource"
                    )
                }
        // The key pairs the workspace id with the caller's attribute id, so the same id looked up
        // under another workspace gives a different key.
        val key = CustomerAttributeDataSourceKey(workspaceId = workspaceId, customerAttributeId = id)
        // A success emits exactly one value, while a failure's value becomes the cause of the
        // thrown exception.
        when (val result = dataSource.retrieve(key = key)) {
            is MXOResult.Success -> emit(result.value)
            is MXOResult.Failure ->
                throw MXOException(
                    cause = result.value,
                    systemCode = SystemCodeCustomerMetadata.ERROR_RETRIEVING_CUSTOMER_ATTRIBUTE
                )
        }
    }.onStart {
            dispatcher.dispatch(
                LoadingAction.AddLoadingRecord("captureAttributeConfigurationFetchExisting")
            )
        }.onCompletion {
            // onCompletion runs on normal completion, on error and on cancellation, so the record
            // added at start is removed in every case. It sits before catch, so the record is
            // removed before the error is logged.
            dispatcher.dispatch(
                LoadingAction.RemoveLoadingRecord("captureAttributeConfigurationFetchExisting")
            )
        }.catch { e ->
            (serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger).error(e)
            // Rethrowing keeps the failure visible to the collector, because this catch only logs
            // the error.
            throw e
        }.flowOn(
            context = (
                serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                    ?: CoroutineDispatchers
                ).io
        )
}
