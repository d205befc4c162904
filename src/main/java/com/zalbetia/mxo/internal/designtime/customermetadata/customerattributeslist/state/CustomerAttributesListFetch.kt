/*
 * Builds a thunk whose flow reads the workspace id from state, looks up the design-time customer
 * attributes data source and emits every attribute for that workspace as one list. A loading
 * record is added when collection starts and removed when it ends. Retrieval runs on the io
 * dispatcher from the service locator, or from the CoroutineDispatchers fallback. Any error is
 * logged and then rethrown to the collector.
 */
package com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state

import com.zalbetia.mxo.internal.designtime.workspace.selectWorkspaceId
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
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

internal fun customerAttributesListFetch(): Thunk<QuatatoState> = Thunk { serviceLocator, dispatcher, getState ->

    flow {
        val state = getState() as QuatatoState
        // With no workspace there is no key to fetch by, so the flow fails with a wrapped
        // NullPointerException.
        val workspaceId = selectWorkspaceId(state) ?: throw MXOException(NullPointerException("Workspace Id"), SystemCodeCustomerMetadata.ERROR_RETRIEVING_CUSTOMER_ATTRIBUTES)
        val dataSource = serviceLocator.getDesigntimeCustomerAttributesDataSource()
        // The missing service is logged before the throw below, using the Logger fallback when the
        // locator has no logger.
        if (dataSource == null) {
            val logger = serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
            logger.log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, WritableDataSource::class.simpleName)
        }
        if (dataSource == null) {
            throw MXOException(NullPointerException("designtimeCustomerAttributesDataSource"), SystemCodeCustomerMetadata.ERROR_RETRIEVING_CUSTOMER_ATTRIBUTES)
        }
        // Attributes are keyed by workspace, so only this workspace's attributes are retrieved.
        when (val result = dataSource.retrieveAll(CustomerAttributeDataSourceKey(workspaceId))) {
            is MXOResult.Failure -> {
                // A failure without an exception still ends the flow, with a generic retrieval
                // error.
                throw result.value ?: MXOException(null, SystemCodeCustomerMetadata.ERROR_RETRIEVING_CUSTOMER_ATTRIBUTES)
            }
            is MXOResult.Success -> {
                // A success with a null value emits an empty list, so a successful collection
                // always receives exactly one list.
                emit(result.value ?: emptyList())
            }
        }
    }.onStart {
        // The same record name is used on start and completion, so the removal matches this
        // addition.
        dispatcher.dispatch(LoadingAction.AddLoadingRecord("customerAttributesListFetch"))
    }.onCompletion {
        // onCompletion also runs on failure and cancellation, so the loading record does not
        // outlive the fetch.
        dispatcher.dispatch(LoadingAction.RemoveLoadingRecord("customerAttributesListFetch"))
    }.flowOn((serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers ?: CoroutineDispatchers).io).catch { e ->
        val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        logger.error(e)
        // catch only sees upstream errors; rethrowing after logging lets the caller handle the
        // failure.
        throw e
    }
}
