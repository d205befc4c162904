package com.zalbetia.mxo.internal.configuration

import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * The state key for the automatic interaction tracking configuration state.
 */
internal val automaticInteractionTrackingConfigurationStateName = AutomaticInteractionTrackingConfiguration::class.simpleName!!

/**
 * Adds the [AutomaticInteractionAction] reducer to the provided [CombinedReducerBuilder].
 */
internal fun CombinedReducerBuilder.addAutomaticInteractionTrackingReducer() {
    val key = automaticInteractionTrackingConfigurationStateName
    val nextReducer = automaticInteractionTrackingReducer()
    // This throws IllegalArgumentException if the key was already added, so each builder registers
    // this reducer at most once.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    // The current reducer is captured before reassignment; without it, the new lambda would read
    // the reassigned combined and call itself.
    val lastReducer = combined
    // Chain the previous combined reducer with this key's reducer.
    combined = Reducer<QuatatoState> { state, action ->
        val newState = requireNotNull(lastReducer.invoke(state, action)) {
            "expected state returned for map based state"
        }
        // The previous reducers' result is updated in place and returned, so every earlier key's
        // value carries through.
        newState.set(
            key,
            nextReducer.invoke(newState.items[key] as? AutomaticInteractionTrackingConfiguration, action)
        )
        newState
    }
}

/**
 * @return [AutomaticInteractionTrackingConfiguration] if found, otherwise null.
 */
internal fun QuatatoState.getAutomaticInteractionTrackingConfigurationState(): AutomaticInteractionTrackingConfiguration? =
    items[automaticInteractionTrackingConfigurationStateName] as? AutomaticInteractionTrackingConfiguration

/**
 * Sets the [AutomaticInteractionTrackingConfiguration] state.
 */
internal fun QuatatoState.setAutomaticInteractionTrackingConfigurationState(configuration: AutomaticInteractionTrackingConfiguration?) {
    set(automaticInteractionTrackingConfigurationStateName, configuration)
}

/**
 * Reducer that contains an [AutomaticInteractionAction] reducers for the [AutomaticInteractionTrackingConfiguration] [Store].
 */
internal fun automaticInteractionTrackingReducer() = Reducer<AutomaticInteractionTrackingConfiguration?> { state, action ->
    when (action) {
        is AutomaticInteractionAction.AutomaticInteractionUpdateConfiguration -> action.automaticInteractionTrackingConfiguration.copy()
        else -> state
    }
}
