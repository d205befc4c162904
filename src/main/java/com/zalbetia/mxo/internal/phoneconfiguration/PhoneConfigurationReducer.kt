/*
 * Registers and implements the reducer for the phone-configuration slice of the map-based
 * QuatatoState. addPhoneConfigurationReducer wraps the builder's current combined reducer so
 * earlier reducers run first, then reduces this slice under a key taken from the state class's
 * simple name. The extension accessors read and write that same key, so all of them stay in step
 * only while the class name is unchanged.
 */
package com.zalbetia.mxo.internal.phoneconfiguration

import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * Renaming PhoneConfigurationState changes this key, and a slice stored under the old name is no
 * longer read.
 */
internal val phoneConfigurationStateName: String = PhoneConfigurationState::class.simpleName!!

internal fun CombinedReducerBuilder.addPhoneConfigurationReducer() {
    val key = phoneConfigurationStateName
    val nextReducer = phoneConfigurationReducer()
    // Registering this reducer twice throws IllegalArgumentException instead of reducing the slice
    // twice.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    val lastReducer = combined
    // Run the previous combined reducer first, then reduce this key's slice of the state map.
    combined = object : Reducer<QuatatoState> {
        override fun invoke(state: QuatatoState?, a: Any): QuatatoState {
            val newState = requireNotNull(lastReducer.invoke(state, a)) {
                "expected state returned for map based state"
            }
            // A missing slice, or a value of another type, reaches the reducer as null, and
            // whatever it returns, null included, is written back.
            newState.set(key, nextReducer.invoke(newState.items[key] as? PhoneConfigurationState, a))
            return newState
        }
    }
}

internal val QuatatoState.phoneConfigurationState: PhoneConfigurationState?
    get() = items[phoneConfigurationStateName] as? PhoneConfigurationState

internal fun QuatatoState.setPhoneConfigurationState(state: PhoneConfigurationState?) =
    set(phoneConfigurationStateName, state)

internal fun phoneConfigurationReducer(): Reducer<PhoneConfigurationState> =
    Reducer<PhoneConfigurationState> { state: PhoneConfigurationState?, action: Any ->
        when (action) {
            is PhoneConfigurationAction -> {
                // The first phone-configuration action creates a default state, so the slice is
                // filled in from then on.
                val phoneConfigurationState = state ?: PhoneConfigurationState()

                when (action) {
                    is PhoneConfigurationAction.PhoneConfigurationUpdateOrientation ->
                        phoneConfigurationState.copy(
                            orientation = action.orientation
                        )
                    is PhoneConfigurationAction.PhoneConfigurationUpdateDimensions ->
                        phoneConfigurationState.copy(
                            dimensions = action.dimensions
                        )
                }
            }
            else -> state
        }
    }
