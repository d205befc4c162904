/*
 * Sends interactions that were stored earlier and not yet delivered. The epic reacts to network
 * updates, to placeholder-update success and to successful interaction sends. For each of these it
 * runs process on the io dispatcher and emits NOOP. process gets its data source, exchanger and
 * network connection from the service locator. It then loops: it picks the oldest stored entity
 * that matches the current configuration, converts it, exchanges it, and deletes it unless the
 * result means "try later". A failed deletion, a delay or a communication failure ends the loop,
 * and the entity stays stored for the next trigger.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.configuration.configurationIsValid
import com.zalbetia.mxo.internal.configuration.selectConfigurationSiteKey
import com.zalbetia.mxo.internal.configuration.selectConfigurationThinstance
import com.zalbetia.mxo.internal.configuration.selectConfigurationTouchpointUri
import com.zalbetia.mxo.internal.configuration.releaseCurrentlySelectedId
import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.configuration.sdkModeIsInDesignTime
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.Value
import com.zalbetia.mxo.internal.identity.selectIdentityTid
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.NetworkAction
import com.zalbetia.mxo.internal.network.NetworkConnection
import com.zalbetia.mxo.internal.network.selectNetworkHasInternet
import com.zalbetia.mxo.internal.runtime.TID
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyNetwork
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.state.middleware.epic.EpicAction
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeDelayedInteraction

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Communicates interactions in wait the next time that there is a network reconnection
 *
 * @param epicDispatchers coroutine dispatchers to use
 */
internal fun delayedInteractionsProcessEpic(
    epicDispatchers: CoroutineDispatchers,
) = Epic<QuatatoState> { services, actions, getState ->
    actions
        .filter {
            // Only these three action kinds start a drain. A send result counts only when it
            // succeeded, so a failed send does not set off another attempt.
            it is NetworkAction.NetworkUpdate ||
                it is DelayedInteractionAction.DelayedInteractionUpdatePlaceholdersSuccess ||
                (
                    it is InteractionAction.InteractionSendResult &&
                        it.brandInteractionData is BrandInteractionData.SuccessData
                    )
        }.onEach {
            // Flow collection is sequential, so the next trigger is not handled until this drain
            // returns.
            process(services, getState)
        }.catch {
            (services?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion).error(it)
        }.map {
            // Every trigger maps to NOOP, so this epic never dispatches a real follow-up action.
            EpicAction.NOOP
        }.flowOn(epicDispatchers.io)
}

/**
 * Retrieves the oldest interaction in wait and sends it. It will repeat it while there is network connection
 * and there are more interaction to send.
 */
private suspend fun process(services: ServiceLocator?, getState: () -> QuatatoState) {
    // A missing data source or exchanger is logged as ERROR_SERVICE_NOT_FOUND and ends the call,
    // because nothing can be read or sent without them.
    val source = services?.locate(
        ServiceLocatorKeyRuntime.RUNTIME_DELAYED_CUSTOMER_INTERACTION_ENTITY_DATA_SOURCE,
    ) as? DelayedCustomerInteractionEntityDataSource
    if (source == null) {
        (services?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion).log(
            SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
            null,
            DelayedCustomerInteractionEntityDataSource::class.simpleName,
        )
        return
    }

    val logger = services?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion

    val delayer = services?.locate(ServiceLocatorKeyRuntime.RUNTIME_INTERACTION_EXCHANGE_DELAYER) as? InteractionExchange

    if (delayer == null) {
        (services?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion).log(
            SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
            null,
            InteractionExchange::class.simpleName,
        )
        return
    }

    val network = services?.locate(ServiceLocatorKeyNetwork.NETWORK_CONNECTION) as? NetworkConnection

    // A missing connection is only logged. The loop then relies on selectNetworkHasInternet alone,
    // since null?.hasInternet() == true is false.
    if (network == null) {
        (services?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion).log(
            SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
            null,
            NetworkConnection::class.simpleName,
        )
    }

    val initialState = getState()
    // Configuration validity and design-time mode are checked once, against the state at entry.
    // Either failing check skips the whole drain.
    if (!configurationIsValid(initialState) || sdkModeIsInDesignTime(initialState)) {
        // Do nothing
        return
    }

    // State is read again on each pass, so the loop stops as soon as neither the state nor the
    // live connection reports internet.
    while (selectNetworkHasInternet(getState()) || network?.hasInternet() == true) {
        val state = getState()
        @Suppress("UNCHECKED_CAST")
        val oldest = ((source.retrieveAll() as? MXOResult.Success<*>)?.value as List<DelayedCustomerInteractionEntity>?)
            ?.filter {
                it.sitekey == selectConfigurationSiteKey(state) &&
                    it.touchpoint?.uri == selectConfigurationTouchpointUri(state) &&
                    it.thinstance == selectConfigurationThinstance(state)
            }?.minByOrNull { it.timestamp } ?: break

        logger.log(SystemCodeDelayedInteraction.OLDEST, null, oldest)

        // The TID and release id come from the current state, not from the stored entity, so they
        // reflect the identity at send time.
        val data = oldest.toCustomerInteractionData(
            tid = selectIdentityTid(getState()),
            releaseCurrentlySelectedId = releaseCurrentlySelectedId(getState()),
        )

        val result = delayer.exchange(data)
        // Rejections that a retry would not change discard the entity. DelayData and
        // CommunicationFailure keep it for later.
        when (result) {
            is BrandInteractionData.FailureData,
            BrandInteractionData.MissingData, BrandInteractionData.OptOutData,
            BrandInteractionData.NotInInteractionMapData, BrandInteractionData.DisabledData,
            is BrandInteractionData.UnknownInteractionData,
            is BrandInteractionData.UnknownTouchpointData,
                -> {
                logger.log(SystemCodeDelayedInteraction.ERROR_SENDING_DELAYED, null, result)

                // Without this break, a failed delete would leave the same entity as the oldest,
                // and the loop would send it again right away.
                if (!deletedEntry(source, oldest, logger)) {
                    break
                }
            }

            BrandInteractionData.DelayData, BrandInteractionData.CommunicationFailure -> {
                logger.log(SystemCodeDelayedInteraction.ERROR_SENDING_DELAYED, null, result)
                // The entity is not deleted, so the next trigger retries it.
                break
            }

            is BrandInteractionData.SuccessData -> {
                logger.log(SystemCodeDelayedInteraction.SUCCESS_SENDING, null, data)

                if (!deletedEntry(source, oldest, logger)) {
                    break
                }
            }
        }
    }
}

/**
 * Returns true only when delete returns Success holding true. A Failure, or a Success holding any
 * other value, is logged and returns false. The key is built from the entity id as a string, which
 * is null when the id is null.
 */
private suspend fun deletedEntry(
    source: DelayedCustomerInteractionEntityDataSource,
    oldest: DelayedCustomerInteractionEntity,
    logger: Logger,
): Boolean {
    val result = source.delete(DelayedCustomerInteractionEntityDataSourceKey.from(oldest.id?.toString()))
    when (result) {
        is MXOResult.Failure -> {
            logDeleteFailure(logger, oldest, result.value)
            return false
        }

        is MXOResult.Success -> {
            if (result.value != true) {
                logDeleteFailure(logger, oldest, null)
                return false
            }
        }
    }
    return true
}

/**
 * Logs the removal error together with the entity. When an exception is present, it also logs that
 * exception's own system code, cause and message arguments, so the underlying reason is recorded.
 */
private fun logDeleteFailure(
    logger: Logger,
    oldest: DelayedCustomerInteractionEntity,
    error: MXOException?,
) {
    logger.log(
        SystemCodeDelayedInteraction.ERROR_REMOVING_SENT_DELAYED_INTERACTION,
        error,
        oldest,
    )

    if (error != null) {
        logger.log(error.systemCode, error.cause, error.messageArgs)
    }
}

/**
 * Maps each entity variant to its matching delayed data type and copies the stored fields. A null
 * sitekey becomes SiteKey.EMPTY, and the stored timestamp becomes dateOfInteraction, so the send
 * keeps the original interaction time.
 */
private fun DelayedCustomerInteractionEntity.toCustomerInteractionData(
    tid: TID?,
    releaseCurrentlySelectedId: Value?,
): CustomerInteractionData {
    return when (this) {
        is DelayedCustomerInteractionEntity.DelayedInteractionEntity -> CustomerInteractionData.DelayedCustomerInteractionData(
            interaction = interaction,
            sitekey = sitekey ?: SiteKey.EMPTY,
            deviceInformation = deviceInformation,
            dateOfInteraction = timestamp,
            tid = tid,
            properties = properties,
            releaseId = releaseCurrentlySelectedId,
            customerKey = customerKey,
            customerKeyName = customerKeyName,
            isAutomatic = isAutomatic,
        )

        is DelayedCustomerInteractionEntity.DelayedPropertiesEntity -> CustomerInteractionData.DelayedCustomerPropertiesData(
            interaction = interaction,
            sitekey = sitekey ?: SiteKey.EMPTY,
            deviceInformation = deviceInformation,
            properties = this.properties,
            dateOfInteraction = timestamp,
            tid = tid,
            releaseId = releaseCurrentlySelectedId,
            customerKey = customerKey,
            customerKeyName = customerKeyName,
            isAutomatic = isAutomatic,
        )
    }
}
