/*
 * Maintains the configuration slice of the map-based QuatatoState under the ConfigurationState
 * class's simple name. Registration wraps the builder's existing combined reducer so earlier
 * reducers run first, then replaces this slice; the accessors use the same key.
 */
package com.zalbetia.mxo.internal.configuration

import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * Shared key for registration and both accessors; renaming ConfigurationState changes it.
 */
internal val configurationStateName = ConfigurationState::class.simpleName!!

internal fun CombinedReducerBuilder.addConfigurationReducer() {
    val key = configurationStateName
    val nextReducer = configurationReducer()

    // Registering twice throws IllegalArgumentException.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    val lastReducer = combined
    // Chains the configuration reducer after the previously combined reducer
    combined = Reducer { state, a ->
        val combinedState = requireNotNull(lastReducer(state, a)) {
            "expected state returned for map based state"
        } as QuatatoState
        // A missing or mistyped slice reaches the reducer as null.
        combinedState.set(key, nextReducer(combinedState.items[key] as? ConfigurationState, a))
        combinedState
    }
}

internal fun configurationReducer(): Reducer<ConfigurationState> {
    // Non-configuration actions return the state unchanged, null included; an update on a null
    // state starts from ConfigurationState() and copies in the new configuration.
    return Reducer { state, action ->
        return@Reducer state.let { nonNullState ->
            action.let { nonNullAction ->
                nonNullAction as? ConfigurationAction
            }?.let { nonNullConfigurationAction ->
                val updatedState = nonNullState ?: ConfigurationState()
                when (nonNullConfigurationAction) {
                    is ConfigurationAction.ConfigurationUpdate -> {
                        updatedState.copy(nonNullConfigurationAction.configuration)
                    }
                }
            } ?: nonNullState
        }
    }
}

/**
 * Null when the slice is absent or not a ConfigurationState.
 */
internal fun QuatatoState.getConfigurationState() =
    this.items[configurationStateName] as? ConfigurationState

internal fun QuatatoState.setConfigurationState(configurationState: ConfigurationState?) {
    this.set(configurationStateName, configurationState)
}
