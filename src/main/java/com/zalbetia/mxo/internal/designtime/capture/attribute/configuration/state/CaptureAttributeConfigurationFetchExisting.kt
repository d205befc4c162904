/*
 * Builds a thunk whose cold flow loads an existing capture attribute configuration by id, then
 * looks up the customer attribute it references and emits both as one pair. The first stage reads
 * the workspace id from state and retrieves the configuration; the map stage reads state again and
 * retrieves the customer attribute. Loading records are added when collection starts and removed
 * when it ends. Errors are logged and rethrown, and every upstream stage runs on the located io
 * dispatcher, or the default one if none is registered.
 */
package com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.state

import com.zalbetia.mxo.internal.designtime.workspace.selectWorkspaceId
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.Value
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.designtime.capture.attribute.CaptureAttributeConfiguration
import com.zalbetia.mxo.internal.designtime.capture.attribute.CaptureAttributeDataSourceKey
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttributeDataSourceKey
import com.zalbetia.mxo.internal.designtime.ui.loading.LoadingAction
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.getDesigntimeCaptureAttributeDataSource
import com.zalbetia.mxo.internal.services.getDesigntimeCustomerAttributesDataSource
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCapture
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCustomerMetadata
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * For the provided existing capture attribute id, retrieves the associated capture attribute
 * configuration and fetches the associated customer attribute based on the capture attribute
 * configuration's customer attribute id.
 */
public fun captureAttributeConfigurationFetchExisting(
    id: Value,
): Thunk<QuatatoState> = Thunk<QuatatoState> { serviceLocator, dispatcher, getState ->
    flow {
        // State is read only when the flow is collected, not when the thunk is built.
        val state = getState()
        val workspaceId = selectWorkspaceId(state)
        val captureAttributeDataSource = serviceLocator.getDesigntimeCaptureAttributeDataSource()
        if (captureAttributeDataSource == null) {
            // If no logger is registered, the companion Logger is used, so the missing service is
            // always reported before the null check below throws.
            val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
            logger.log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, WritableDataSource::class.simpleName)
        }

        // Ensure the workspace id and data source exist before continuing.
        if (workspaceId == null) {
            // The workspace id is checked before the data source, so when both are missing the
            // workspace error is the one thrown.
            throw MXOException(
                NullPointerException("Workspace Id"),
                SystemCodeCapture.ERROR_NULL_CAPTURE_ATTRIBUTE_CONFIGURATION_OBJECT,
                "Workspace Id",
            )
        }
        if (captureAttributeDataSource == null) {
            throw MXOException(
                NullPointerException("Capture Attribute DataSource"),
                SystemCodeCapture.ERROR_NULL_CAPTURE_ATTRIBUTE_CONFIGURATION_OBJECT,
                "Capture Attribute DataSource",
            )
        }

        // Find the capture attribute configuration, if it exists.
        val existingKey = CaptureAttributeDataSourceKey(workspaceId, id)
        // The key pairs the current workspace with the requested id.
        val captureAttributeResult = captureAttributeDataSource.retrieve(existingKey)

        // There are three outcomes. A failure rethrows its error. A success holding null becomes
        // EXISTING_CAPTURE_NOT_FOUND, tagged with the id. Otherwise the value is used as the
        // configuration.
        val existing = when (captureAttributeResult) {
            is MXOResult.Failure -> {
                // A failure with a null value falls back to a generic fetch error code.
                throw captureAttributeResult.value as MXOException?
                    ?: MXOException(null, SystemCodeCapture.ERROR_FETCHING_CAPTURE_ATTRIBUTE)
            }

            is MXOResult.Success -> captureAttributeResult.value as CaptureAttributeConfiguration?
        } ?: throw MXOException(
            NullPointerException("Capture Point Configuration"),
            SystemCodeCapture.EXISTING_CAPTURE_NOT_FOUND,
            id,
        )

        // The flow emits at most one configuration.
        emit(existing)
    }.map { configuration ->
        val state = getState()
        // A configuration without a customer attribute id stops the flow here, before any lookup.
        val customerAttributeId = configuration.customerAttributeId
            ?: throw MXOException(
                NullPointerException("Customer Attribute Id"),
                SystemCodeCustomerMetadata.ERROR_NULL_CUSTOMER_ATTRIBUTE_CONFIGURATION_OBJECT,
                "Customer Attribute Id",
            )

        // Ensure the workspace id and data source exist before continuing.
        val workspaceId = selectWorkspaceId(state)
            ?: throw MXOException(
                NullPointerException("Workspace Id"),
                SystemCodeCustomerMetadata.ERROR_NULL_CUSTOMER_ATTRIBUTE_CONFIGURATION_OBJECT,
                "Workspace Id",
            )

        // This follows the same pattern as the first stage: log the missing service, then throw.
        val customerAttributeDataSource = serviceLocator.getDesigntimeCustomerAttributesDataSource()
        if (customerAttributeDataSource == null) {
            val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
            logger.log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, WritableDataSource::class.simpleName)
        }
        if (customerAttributeDataSource == null) {
            throw MXOException(
                NullPointerException("Customer Attribute DataSource"),
                SystemCodeCustomerMetadata.ERROR_NULL_CUSTOMER_ATTRIBUTE_CONFIGURATION_OBJECT,
                "Customer Attribute DataSource",
            )
        }

        // Find the customer attribute, if it exists.
        val existingKey = CustomerAttributeDataSourceKey(workspaceId, customerAttributeId)
        // Unlike the first stage, a failure is always wrapped in a new exception that keeps the
        // original value as its cause.
        when (val result = customerAttributeDataSource.retrieve(existingKey)) {
            is MXOResult.Failure -> {
                throw MXOException(
                    result.value as Throwable?,
                    SystemCodeCustomerMetadata.ERROR_RETRIEVING_CUSTOMER_ATTRIBUTE,
                )
            }

            is MXOResult.Success -> {
                // A null customer attribute is not an error here. The pair is emitted with a null
                // second element.
                configuration to (result.value as CustomerAttribute?)
            }
        }
    }.onStart<Pair<CaptureAttributeConfiguration, CustomerAttribute?>> {
        // Add and remove use the same function name as the record key, so each start is matched by
        // one removal.
        dispatcher.dispatch(LoadingAction.AddLoadingRecord(::captureAttributeConfigurationFetchExisting.name))
    }.onCompletion<Pair<CaptureAttributeConfiguration, CustomerAttribute?>> {
        // This runs on normal completion and on failure, so the loading record is cleared even
        // when a stage throws.
        dispatcher.dispatch(LoadingAction.RemoveLoadingRecord(::captureAttributeConfigurationFetchExisting.name))
    }.catch<Pair<CaptureAttributeConfiguration, CustomerAttribute?>> { e ->
        val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        // The catch sits after onStart and onCompletion, so it also sees exceptions thrown by
        // those dispatches.
        logger.error(e)
        // The error is rethrown after logging, so the collector still receives the failure.
        throw e
    }.flowOn(
        (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
            ?: CoroutineDispatchers).io
    )
}
