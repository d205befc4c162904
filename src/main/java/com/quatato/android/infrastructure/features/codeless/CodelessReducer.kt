/*
 * Builds a reducer that copies the configuration carried by an UpdateConfiguration action into
 * state.
 */
package com.quatato.android.infrastructure.features.codeless

import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.Reducer

internal fun codelessReducer(): Reducer<QuatatoState> = Reducer { currentState, action ->
    when (action) {
        is CodelessAction.UpdateConfiguration -> currentState.copy(codelessInteractionTrackingConfiguration = action.codelessInteractionTrackingConfiguration)
        else -> currentState
    }
}
