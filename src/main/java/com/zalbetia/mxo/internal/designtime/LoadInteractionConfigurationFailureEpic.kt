/*
 * Builds an epic that watches the action stream and turns each failed fetch of interaction
 * configurations into a dialog-show action carrying that failure's system code and throwable.
 */
package com.zalbetia.mxo.internal.designtime

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.dialog.state.DialogAction
import com.zalbetia.mxo.internal.interactions.InteractionConfigurationAction
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Intercepts [InteractionConfigurationAction.FetchAllFailure] and normalizes them into
 * [DialogAction.DialogShow] objects.
 */
fun designTimeLoadInteractionConfigurationFailureEpic(
    coroutineDispatchers: CoroutineDispatchers
): Epic<QuatatoState> {
    // The first and third lambda parameters are ignored, and each FetchAllFailure yields exactly
    // one DialogShow; flowOn moves the filtering and mapping onto the default dispatcher.
    return Epic { _, actionFlow, _ ->
        actionFlow
            .filterIsInstance<InteractionConfigurationAction.FetchAllFailure>()
            .map { error ->
                DialogAction.DialogShow(error.systemCode, error.throwable)
            }.flowOn(coroutineDispatchers.default)
    }
}
