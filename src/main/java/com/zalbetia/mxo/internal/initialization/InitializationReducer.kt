/*
 * Registers the reducer of `InitializationState` in the combined reducer, under the class's simple
 * name.
 */
package com.zalbetia.mxo.internal.initialization

import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer

/** Whether the SDK's lifecycle callbacks are registered with the application. */
internal data class InitializationState(val isLifeCycleCallbacksRegistered: Boolean = false)

internal fun CombinedReducerBuilder.addInitializationReducer() {
    add(InitializationState::class.simpleName!!, Reducer<InitializationState> { state, action ->
        when (action) {
            // Only this action changes the state, and it sets the flag. Every other action keeps
            // the current state, or creates the default (false) when none exists yet, so this
            // reducer never clears the flag.
            InitializationAction.LifeCycleCallbacksRegistered -> InitializationState(isLifeCycleCallbacksRegistered = true)
            else -> state ?: InitializationState()
        }
    })
}
