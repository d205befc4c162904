/*
 * Registers this slice with a combined reducer and handles its actions. The add function wraps the
 * previously combined reducer: that reducer runs first, then this slice's reducer updates its own
 * entry in the map-based state. The entry is keyed by the state class's qualified name. The getter
 * and setter read and write that same key directly, outside the reducer chain.
 */
package com.zalbetia.mxo.internal.designtime.capture.configurationsuccess.state

import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

internal val captureConfigurationSuccessStateName = CaptureConfigurationSuccessState::class.qualifiedName!!

internal fun CombinedReducerBuilder.addCaptureConfigurationSuccessReducer() {
    val key = captureConfigurationSuccessStateName
    val reducer = captureConfigurationSuccessReducer()
    // Adding the slice a second time fails here, before the chain changes, so each key is reduced
    // only once.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    // Captured now so that the new lambda calls the earlier chain rather than itself.
    val lastReducer = combined
    // Chains this slice's reducer after the previously combined one.
    combined = Reducer<QuatatoState> { state, action ->
        val newState = requireNotNull(lastReducer.invoke(state, action)) {
            "expected state returned for map based state"
        }
        newState.set(
            key,
            reducer.invoke(newState.items[key] as? CaptureConfigurationSuccessState, action)
        )
        newState
    }
}

internal fun captureConfigurationSuccessReducer(): Reducer<CaptureConfigurationSuccessState> =
    Reducer<CaptureConfigurationSuccessState> { state, action ->
        when (action) {
            is CaptureConfigurationSuccessAction.SetConfigurationSuccessHeader ->
                (state ?: CaptureConfigurationSuccessState()).copy(header = action.header)
            is CaptureConfigurationSuccessAction.SetConfigurationSuccessMessage ->
                (state ?: CaptureConfigurationSuccessState()).copy(message = action.message)
            is CaptureConfigurationSuccessAction.ClearState -> null
            else -> state
        }
    }

internal fun QuatatoState?.getCaptureConfigurationSuccessState(): CaptureConfigurationSuccessState? =
    this?.items?.get(captureConfigurationSuccessStateName) as? CaptureConfigurationSuccessState

internal fun QuatatoState?.setCaptureConfigurationSuccessState(state: CaptureConfigurationSuccessState?) {
    this?.set(captureConfigurationSuccessStateName, state)
}
