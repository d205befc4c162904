package com.zalbetia.mxo.internal.runtime.capture.attribute

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.capture.CaptureAction
import com.zalbetia.mxo.internal.runtime.interaction.InteractionAction
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * This Epic function initiates an interaction based on interaction name and capture properties provided by users.
 */
internal fun captureAttributeEpic(coroutineDispatchers: CoroutineDispatchers): Epic<QuatatoState> =
    Epic { serviceLocator: ServiceLocator?, actionFlow, _ ->
        actionFlow
            .filterIsInstance<CaptureAction.CaptureAttributes>()
            .map {
                // Map to the InteractionAction.InteractionSendProperties and use the provided interaction and properties.
                InteractionAction.InteractionSendProperties(it.interaction, it.properties)
            }
            .flowOn(coroutineDispatchers.default)
            .catch { e ->
                // If the upstream flow fails then log the error
                (serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger)?.error(e)
                    ?: Logger.error(e)
            }
    }
