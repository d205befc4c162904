/*
 * Turns interaction-send actions into result actions by passing them through the interaction
 * exchange service. Each matching action is read against the current state and built into a
 * request payload carrying site key, device information, tid and release id. The payload goes to
 * InteractionExchange.exchange, and a SuccessData reply is emitted as InteractionSendResult paired
 * with its request. Any case that cannot proceed yields null, which mapNotNull drops, so nothing
 * is emitted for it. Work runs on the io dispatcher, and a thrown exception is logged by catch,
 * which then completes the flow.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.configuration.selectConfigurationSiteKey
import com.zalbetia.mxo.internal.configuration.releaseCurrentlySelectedId
import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.configuration.sdkModeIsInDesignTime
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.identity.selectIdentityTid
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.deviceinformation.deviceInformationForInteractionRequest
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

internal fun interactionSendEpic(
    epicDispatchers: CoroutineDispatchers,
) = Epic<QuatatoState> { serviceLocator, actions, getState ->
    actions
        .filter {
            // Only these two action types reach the mapping step, so the when below handles
            // exactly these cases.
            it is InteractionAction.InteractionSend ||
                it is InteractionAction.InteractionSendProperties
        }
        .mapNotNull { action ->
            val state = getState()
            // In design-time mode no request is sent and the action produces no result.
            if (sdkModeIsInDesignTime(state)) return@mapNotNull null

            // The exchange is looked up per action; if the locator is null or holds no
            // InteractionExchange, the error is logged and the action is dropped.
            val exchange = serviceLocator
                ?.locate(ServiceLocatorKeyRuntime.RUNTIME_INTERACTION_EXCHANGE) as? InteractionExchange
                ?: return@mapNotNull run {
                    (serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger).log(
                        SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                        null,
                        InteractionExchange::class.simpleName,
                    )

                    null
                }

            // A missing configured site key falls back to SiteKey.EMPTY rather than skipping the
            // send.
            val data = when (action) {
                is InteractionAction.InteractionSend -> CustomerInteractionData.RealtimeCustomerInteractionData(
                    interaction = action.interaction,
                    sitekey = selectConfigurationSiteKey(state) ?: SiteKey.EMPTY,
                    deviceInformation = deviceInformationForInteractionRequest(state),
                    tid = selectIdentityTid(state),
                    properties = action.properties,
                    releaseId = releaseCurrentlySelectedId(state),
                )

                is InteractionAction.InteractionSendProperties -> CustomerInteractionData.RealtimeCustomerPropertiesData(
                    interaction = action.interaction,
                    sitekey = selectConfigurationSiteKey(state) ?: SiteKey.EMPTY,
                    deviceInformation = deviceInformationForInteractionRequest(state),
                    properties = action.properties,
                    tid = selectIdentityTid(state),
                    releaseId = releaseCurrentlySelectedId(state),
                )

                else -> run {
                    (serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger)
                        .error { "Send Interaction Invalid Action." }

                    // Null here makes the response step below return null as well.
                    null
                }
            }

            // A null data or a null exchange reply both end this action without output.
            val response = data
                ?.let { exchange.exchange(it) }
                ?: return@mapNotNull null

            // Only a SuccessData reply is turned into a result action; any other reply type is
            // discarded silently.
            when (response) {
                is BrandInteractionData.SuccessData -> InteractionAction.InteractionSendResult(
                    data,
                    response,
                )

                else -> null
            }
        }
        .catch { throwable ->
            (serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger)
                .error(throwable)
        }
        .flowOn(epicDispatchers.io)
}
