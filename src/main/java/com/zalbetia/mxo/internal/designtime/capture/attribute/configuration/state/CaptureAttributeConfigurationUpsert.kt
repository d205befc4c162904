/*
 * Builds a thunk that persists a capture attribute configuration linked to a customer attribute,
 * creating that customer attribute first when the selection carries NEW_ID. Inside one flow it
 * locates both data sources and the workspace id, resolves the customer attribute through
 * getCustomerAttribute, upserts the configuration with that attribute's id, and emits the saved
 * configuration paired with the customer attribute. A loading record is added when collection
 * starts and removed when it ends. Errors are logged and rethrown, and the upstream work runs on
 * the io dispatcher.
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
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Persist a [CaptureAttributeConfiguration] and [CustomerAttribute].
 */
internal fun captureAttributeConfigurationUpsert(
    captureAttribute: CaptureAttributeConfiguration,
    attribute: CustomerAttribute?): Thunk<QuatatoState> = Thunk { serviceLocator, dispatcher, getState ->
    flow {
        // A missing service is logged before the upsert fails.
        val captureAttributeDataSource = serviceLocator.getDesigntimeCaptureAttributeDataSource().also {
            if (it == null) {
                (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger)
                    .log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, WritableDataSource::class.simpleName)
            }
        } ?: throw MXOException(
            NullPointerException("designtimeCaptureAttributeDataSource"),
            SystemCodeCapture.ERROR_UPSERTING_CAPTURE_ATTRIBUTE)

        // Both data sources are looked up before any write, so a missing customer attribute source
        // fails the upsert before anything is persisted.
        val customerAttributeDataSource = serviceLocator.getDesigntimeCustomerAttributesDataSource().also {
            if (it == null) {
                (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger)
                    .log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, WritableDataSource::class.simpleName)
            }
        } ?: throw MXOException(
            NullPointerException("designtimeCustomerAttributesDataSource"),
            SystemCodeCapture.ERROR_UPSERTING_CAPTURE_ATTRIBUTE)

        // The workspace id scopes both data source keys. A missing id throws a plain
        // NullPointerException rather than an MXOException, which the catch below still logs and
        // rethrows.
        val workspaceId = selectWorkspaceId(getState())
            ?: throw NullPointerException("workspace id")

        // The customer attribute is resolved first because the configuration stores its id. If
        // creating it fails, no configuration is written.
        val customerAttribute = getCustomerAttribute(customerAttributeDataSource, workspaceId, captureAttribute, attribute)

        // The NEW_ID marker is swapped for null, so the key built below carries a null id instead
        // of the marker.
        val config = if (captureAttribute.id == CaptureAttributeConfiguration.NEW_ID) {
            captureAttribute.copy(id = null, customerAttributeId = customerAttribute.id)
        } else {
            captureAttribute.copy(customerAttributeId = customerAttribute.id)
        }

        val key = CaptureAttributeDataSourceKey(workspaceId, config.id)

        // A Failure rethrows its own exception, or a fallback MXOException when it has none. A
        // Success with a null value also throws.
        val newAttribute = when (val result = captureAttributeDataSource.upsert(key, config)) {
            is MXOResult.Success -> result.value
            is MXOResult.Failure -> throw result.value ?: MXOException(null, SystemCodeCapture.ERROR_UPSERTING_CAPTURE_ATTRIBUTE)
        } ?: throw MXOException(
            NullPointerException("Point Configuration"),
            SystemCodeCapture.ERROR_UPSERTING_CAPTURE_ATTRIBUTE)

        emit(newAttribute to customerAttribute)
    }.onStart {
        // This record is removed in onCompletion below under the same string.
        dispatcher.dispatch(LoadingAction.AddLoadingRecord("captureAttributeConfigurationUpsert"))
    }.onCompletion {
        // onCompletion runs on both success and failure, so the loading record is cleared even
        // when an exception propagates.
        dispatcher.dispatch(LoadingAction.RemoveLoadingRecord("captureAttributeConfigurationUpsert"))
    }.catch { e ->
        val logger = serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        logger.error(e)

        // Rethrowing after logging lets the collector of the thunk still see the failure.
        throw e
    }.flowOn(
        (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
            ?: CoroutineDispatchers)
            .io)
}

private suspend fun getCustomerAttribute(
    source: WritableDataSource<CustomerAttribute, CustomerAttributeDataSourceKey>,
    workspaceId: Value,
    configuration: CaptureAttributeConfiguration,
    attribute: CustomerAttribute?): CustomerAttribute {

    // Neither side names an attribute, for example when customerAttributeId is null and attribute
    // is null or has a null id. There is then nothing to link, so this throws.
    if (configuration.customerAttributeId == null && attribute?.id == null) {
        throw MXOException(
            IllegalStateException("Config has no customer attribute implying 'create' but no customer attribute was selected."),
            SystemCodeCapture.ERROR_UPSERTING_CAPTURE_ATTRIBUTE)
    } else if (
        attribute != null &&
        configuration.customerAttributeId == attribute.id) {
        // The selection already matches the configuration's link, so it is returned without a
        // write.
        return attribute
    } else {
        // An existing selected attribute is linked as it is, without being persisted; with no
        // selection the configuration keeps its own attribute; only a selection carrying NEW_ID is
        // created.
        return if (attribute?.id != CustomerAttribute.NEW_ID) {
            // A null selection only reaches here when the configuration already has a
            // customerAttributeId, because the first branch throws otherwise. A CustomerAttribute
            // holding just that id is built.
            attribute ?: CustomerAttribute(id = configuration.customerAttributeId)
        } else {
            val key = CustomerAttributeDataSourceKey(workspaceId)
            // The id is cleared and the new attribute takes the configuration's name instead of
            // the selection's.
            val newAttribute = attribute.copy(id = null, name = configuration.name)

            // As with the configuration upsert, a Failure or a null Success value throws, here
            // with the customer metadata creation code.
            when (val result = source.upsert(key, newAttribute)) {
                is MXOResult.Success -> result.value
                is MXOResult.Failure -> throw result.value ?: MXOException(null, SystemCodeCustomerMetadata.ERROR_CREATING_CUSTOMER_ATTRIBUTE)
            } ?: throw MXOException(null, SystemCodeCustomerMetadata.ERROR_CREATING_CUSTOMER_ATTRIBUTE)
        }
    }
}
