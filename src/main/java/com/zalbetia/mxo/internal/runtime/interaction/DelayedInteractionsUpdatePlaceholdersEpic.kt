/*
 * Turns each configuration update into a placeholder refresh for delayed customer interactions. It
 * drops the action unless `delayedInteractionsCanUpdatePlaceholders` allows it for the current
 * state. Otherwise it calls the located data source with the site key, thinstance and touchpoint
 * taken from that state. Only a successful result emits
 * `DelayedInteractionUpdatePlaceholdersSuccess`. Because of `flowOn`, the filtering, state reads
 * and data source call run on the io dispatcher.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.configuration.ConfigurationAction
import com.zalbetia.mxo.internal.configuration.selectConfigurationSiteKey
import com.zalbetia.mxo.internal.configuration.selectConfigurationThinstance
import com.zalbetia.mxo.internal.configuration.selectConfigurationTouchpoint
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeDelayedInteraction
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

fun delayedInteractionsUpdatePlaceholdersEpic(epicDispatchers: CoroutineDispatchers) = Epic<QuatatoState> {
        serviceLocator,
        actions,
        getState,
    ->

    actions
        .filterIsInstance<ConfigurationAction.ConfigurationUpdate>()
        .mapNotNull {

            // State is read again for each update action rather than captured once when the epic
            // starts.
            val state = getState()

            // Returning null from `mapNotNull` drops this action, so nothing is emitted
            // downstream.
            if (!delayedInteractionsCanUpdatePlaceholders(state)) {
                return@mapNotNull null
            }

            val dataSource = serviceLocator
                ?.locate(
                    ServiceLocatorKeyRuntime.RUNTIME_DELAYED_CUSTOMER_INTERACTION_ENTITY_DATA_SOURCE
                ) as? DelayedCustomerInteractionEntityDataSource
            // A missing data source is only logged, not thrown. The result then stays null, so the
            // null branch below logs a second error for the same action.
            if (dataSource == null) {
                (
                        serviceLocator?.locate(
                            ServiceLocatorKeyCommon.COMMON_LOGGER
                        ) as? Logger
                            ?: Logger
                        ).log(
                    SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                    null,
                    DelayedCustomerInteractionEntityDataSource::class.simpleName
                )
            }

            // Falls back to the `Logger` object when there is no service locator or it holds no
            // `Logger`.
            val logger = serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                ?: Logger

            val result = dataSource
                ?.updatePlaceHolders(
                    selectConfigurationSiteKey(state),
                    selectConfigurationThinstance(state),
                    selectConfigurationTouchpoint(state)
                )

            // Only `Success` maps to an action; both the null and `Failure` cases emit nothing.
            when (result) {
                null -> {
                    logger.log(
                        SystemCodeDelayedInteraction.ERROR_UPDATE_PLACEHOLDERS,
                        NullPointerException("Update Result")
                    )
                    null
                }
                is MXOResult.Success -> {
                    logger.log(
                        SystemCodeDelayedInteraction.UPDATED_PLACEHOLDERS,
                        null,
                        result.value
                    )
                    DelayedInteractionAction.DelayedInteractionUpdatePlaceholdersSuccess
                }
                is MXOResult.Failure -> {
                    // A `Failure` with a null value is logged as `ERROR_GENERIC` with no cause and
                    // no message arguments.
                    logger.log(
                        result.value?.systemCode ?: SystemCodeCommon.ERROR_GENERIC,
                        result.value?.cause,
                        result.value?.messageArgs
                    )
                    null
                }
            }
        }.flowOn(epicDispatchers.io)
}
