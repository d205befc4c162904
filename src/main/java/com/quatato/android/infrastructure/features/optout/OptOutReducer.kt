/*
 * Reduces opt-out actions into the opt-out slice of QuatatoState and leaves the state untouched
 * for any other action. Persist and fetch keep separate in-progress flags and error fields: a
 * request sets its flag and clears its error, success clears both, and failure stores the system
 * code and throwable.
 */
package com.quatato.android.infrastructure.features.optout

import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.Reducer

/**
 * UpdateOptOut writes the configuration into both the current and the rest flag pairs.
 * FetchOptOutSuccess changes only optOut and optOutCityCountryDetection and leaves the rest copies
 * as they were. For example, after an update to true and then a fetch returning false, optOut is
 * false while restOptOut stays true.
 */
internal fun optOutReducer(): Reducer<QuatatoState> = Reducer { currentState, action ->
    when (val optOutAction = action as? OptOutAction) {
        // An action that is not an OptOutAction returns the same currentState object rather than a
        // copy, so nothing changes for it.
        null -> currentState
        is OptOutAction.UpdateOptOut -> currentState.copy(
            optOutState = currentState.optOutState.copy(
                optOut = optOutAction.optOutConfiguration.optOut,
                optOutCityCountryDetection = optOutAction.optOutConfiguration.optOutCityCountryDetection,
                restOptOut = optOutAction.optOutConfiguration.optOut,
                restOptOutCityCountryDetection = optOutAction.optOutConfiguration.optOutCityCountryDetection
            )
        )
        is OptOutAction.PersistOptOut -> currentState.copy(
            optOutState = currentState.optOutState.copy(
                isPersistInProgress = true,
                persistError = null,
                persistThrowable = null
            )
        )
        is OptOutAction.PersistOptOutSuccess -> currentState.copy(
            optOutState = currentState.optOutState.copy(
                isPersistInProgress = false,
                persistError = null,
                persistThrowable = null
            )
        )
        is OptOutAction.PersistOptOutFailure -> currentState.copy(
            optOutState = currentState.optOutState.copy(
                isPersistInProgress = false,
                persistError = optOutAction.systemCode,
                persistThrowable = optOutAction.throwable
            )
        )
        is OptOutAction.FetchOptOut -> currentState.copy(
            optOutState = currentState.optOutState.copy(
                isFetchInProgress = true,
                fetchError = null,
                fetchThrowable = null
            )
        )
        is OptOutAction.FetchOptOutSuccess -> currentState.copy(
            optOutState = currentState.optOutState.copy(
                optOut = optOutAction.optOut,
                optOutCityCountryDetection = optOutAction.optOutCityCountryDetection,
                isFetchInProgress = false,
                fetchError = null,
                fetchThrowable = null
            )
        )
        is OptOutAction.FetchOptOutFailure -> currentState.copy(
            optOutState = currentState.optOutState.copy(
                isFetchInProgress = false,
                fetchError = optOutAction.systemCode,
                fetchThrowable = optOutAction.throwable
            )
        )
    }
}
