/*
 * Reduces initialization actions; only callback registration changes state, and it sets its flag
 * to true.
 */
package com.quatato.android.infrastructure.initialization

import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.Reducer

internal fun initializationReducer(): Reducer<QuatatoState> = Reducer { state, action ->
    when (action) {
        // AppCreated returns the state unchanged.
        InitializationAction.AppCreated -> state
        InitializationAction.LifeCycleCallbacksRegistered -> state.copy(isLifeCycleCallbacksRegistered = true)
        else -> state
    }
}
