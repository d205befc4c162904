/*
 * Turns response-code actions into properties actions that carry the code under a single fixed
 * key. An action yields nothing unless its code is non-empty and its interaction has a non-empty
 * URI; mapNotNull drops the rest. Any error is logged through the located logger, and the work
 * runs on the default dispatcher passed in.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.toProperties
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

/**
 * Processes [InteractionAction.InteractionSendResponseCode] events and converts
 * them to [InteractionAction.InteractionSendProperties] events.
 */

internal fun interactionSendResponseCodeEpic(
    epicDispatchers: CoroutineDispatchers
): Epic<QuatatoState> = Epic { serviceLocator, actionStream, _ ->
    actionStream
        .filterIsInstance<InteractionAction.InteractionSendResponseCode>()
        .mapNotNull { action ->
            if (action.code.isNullOrEmpty()) return@mapNotNull null

            // The URI only decides whether the action converts; its string is not put into the new
            // action.
            action.interaction.uri?.toString()?.takeIf { it.isNotEmpty() }?.let {
                InteractionAction.InteractionSendProperties(
                    action.interaction,
                    mapOf("_RESP_CODE_" to action.code).toProperties()
                )
            }
        }
        .catch {
            // Fall back to the companion logger when no logger is registered
            val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                ?: Logger.Companion
            // After catch handles an error the flow completes, so this epic handles no later
            // actions.
            logger.error(it)
        }
        .flowOn(epicDispatchers.default)
}
