/*
 * Builds an epic that filters the action stream, which is the second Epic argument, to on-screen
 * interaction updates and maps each one to a popover action from current state, with flowOn
 * running both stages on the main dispatcher.
 */
package com.zalbetia.mxo.internal.designtime.popover

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import kotlinx.coroutines.flow.flowOn

internal fun selectedElementUpdateSelectedElementAfterParseOnScreenInteractionsEpic(
    epicDispatchers: CoroutineDispatchers
): Epic<QuatatoState> = Epic { _, actions, getState ->
    UpdateSelectedElementMapFlow(
        UpdateOnScreenInteractionsFilterFlow(actions),
        getState
    ).flowOn(epicDispatchers.main)
}
