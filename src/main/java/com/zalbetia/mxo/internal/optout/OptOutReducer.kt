/*
 * Keeps the opt-out slice of the map-based combined state up to date. addOptOutReducer chains
 * optOutReducer after whatever reducer was combined before it, storing the result under a key
 * taken from OptOutState's class name. The optOutState property reads and writes that same entry.
 * optOutReducer builds a default OptOutState on the first opt-out action, then returns a modified
 * copy for each later one, tracking the opt-out values and the progress and errors of persist and
 * fetch.
 */
package com.zalbetia.mxo.internal.optout

import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * The simple class name serves as the map key, so the reducer and the optOutState property reach
 * the same entry.
 */
internal val optOutStateName = OptOutState::class.simpleName!!

internal fun CombinedReducerBuilder.addOptOutReducer() {
    val key = optOutStateName
    val nextReducer = optOutReducer()
    // The add call returns false if the key is already present, so registering the opt-out reducer
    // a second time fails with IllegalArgumentException.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    // The previous combined reducer is captured here, so the new reducer runs everything added
    // before it, then applies its own slice.
    val lastReducer = combined
    combined = Reducer { state, a ->
        // The combined state is map based, so the previous reducer has to hand it back.
        val newState = requireNotNull(lastReducer.invoke(state, a)) {
            "expected state returned for map based state"
        }
        // The slice is null until the first opt-out action arrives, and it stays null while other
        // actions pass through.
        newState.set(key, nextReducer.invoke(newState.items[key] as? OptOutState, a))
        newState
    }
}

internal var QuatatoState.optOutState: OptOutState?
    get() {
        return items[optOutStateName] as? OptOutState
    }
    set(_optOutState) {
        set(optOutStateName, _optOutState)
    }

internal fun optOutReducer(): Reducer<OptOutState?> {
    return Reducer { state, action ->
        if (action !is OptOutAction) {
            // Actions of any other type return the slice unchanged, including a null slice.
            state
        } else {
            (state ?: OptOutState()).let { newState ->
                when (action) {
                    is OptOutAction.OptOutUpdate -> {
                        // An update writes the same configuration into both the runtime fields and
                        // the dev fields.
                        newState.copy(
                            optOut = action.optOutConfiguration.optOut,
                            isOptedOutOfCityCountryDetection = action.optOutConfiguration.optOutCityCountryDetection,
                            devOptOut = action.optOutConfiguration.optOut,
                            devOptedOutOfCityCountryDetection = action.optOutConfiguration.optOutCityCountryDetection,
                        )
                    }
                    is OptOutAction.OptOutPersist -> {
                        // Starting a persist clears the previous failure, so an error reflects
                        // only the latest attempt.
                        newState.copy(
                            isPersistingOptOut = true,
                            persistSystemCode = null,
                            persistThrowable = null,
                        )
                    }
                    is OptOutAction.OptOutPersistSuccess -> {
                        newState.copy(
                            isPersistingOptOut = false,
                            persistSystemCode = null,
                            persistThrowable = null,
                        )
                    }
                    is OptOutAction.OptOutPersistFailure -> {
                        newState.copy(
                            isPersistingOptOut = false,
                            persistSystemCode = action.systemCode,
                            persistThrowable = action.throwable,
                        )
                    }

                    is OptOutAction.OptOutFetch -> {
                        newState.copy(
                            isFetchingOptOut = true,
                            fetchSystemCode = null,
                            fetchThrowable = null,
                        )
                    }
                    is OptOutAction.OptOutFetchSuccess -> {
                        // A successful fetch sets only the runtime values and leaves the dev
                        // values as they were.
                        newState.copy(
                            optOut = action.optOut,
                            isOptedOutOfCityCountryDetection = action.optOutCityCountryDetection,
                            isFetchingOptOut = false,
                            fetchSystemCode = null,
                            fetchThrowable = null,
                        )
                    }
                    is OptOutAction.OptOutFetchFailure -> {
                        newState.copy(
                            isFetchingOptOut = false,
                            fetchSystemCode = action.systemCode,
                            fetchThrowable = action.throwable,
                        )
                    }
                }
            }
        }
    }
}
