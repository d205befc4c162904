package com.zalbetia.mxo.internal.interactions

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.dialog.state.DialogAction
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Shows a dialog for each [InteractionConfigurationAction.UpsertInteractionConfigurationFailure].
 */
internal fun upsertInteractionConfigFailureEpic(coroutineDispatchers: CoroutineDispatchers) =
    Epic<QuatatoState> { _, actions, _ ->

        actions
            .filterIsInstance<InteractionConfigurationAction.UpsertInteractionConfigurationFailure>()
            .map { action ->
                DialogAction.DialogShow(action.systemCode, action.throwable)
            }
            .flowOn(coroutineDispatchers.default)
    }
