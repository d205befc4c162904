/*
 * Applies PhoneConfigurationAction values to QuatatoState.phoneConfigurationState and replaces
 * only the targeted field. Every other action returns the incoming state unchanged.
 */
package com.quatato.android.infrastructure.phoneconfiguration

import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.Reducer

fun phoneConfigurationReducer(): Reducer<QuatatoState> = Reducer { state, action ->
    when (action) {
        is PhoneConfigurationAction -> when (action) {
            is PhoneConfigurationAction.UpdateOrientation -> state.copy(
                phoneConfigurationState = state.phoneConfigurationState.copy(
                    orientation = action.orientation
                )
            )
            is PhoneConfigurationAction.UpdateDimensions -> state.copy(
                phoneConfigurationState = state.phoneConfigurationState.copy(
                    dimensions = action.dimensions
                )
            )
        }
        else -> state
    }
}
