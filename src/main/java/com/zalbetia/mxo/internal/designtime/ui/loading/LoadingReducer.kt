/*
 * Keeps a set of loading record strings in the map-based QuatatoState, stored under the simple
 * class name of LoadingState. addLoadingReducer chains loadingReducer onto the builder's combined
 * reducer, and the get and set extensions read and write the same key.
 */
package com.zalbetia.mxo.internal.designtime.ui.loading

import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

internal val loadingStateName: String = LoadingState::class.simpleName!!

internal fun CombinedReducerBuilder.addLoadingReducer() {
    val key = loadingStateName
    val nextReducer = loadingReducer()
    // A key can be registered only once, so a second call throws instead of reducing the loading
    // state twice.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    val lastReducer = combined
    // Run the previously combined reducer first, then reduce the loading state stored under its key.
    combined = Reducer<QuatatoState> { state, a ->
        val newState = requireNotNull(lastReducer.invoke(state, a)) {
            "expected state returned for map based state"
        }
        newState.set(key, nextReducer.invoke(newState.items[key] as? LoadingState, a))
        newState
    }
}

internal fun QuatatoState.getLoadingState(): LoadingState? =
    this.items[loadingStateName] as? LoadingState

internal fun QuatatoState.setLoadingState(loadingState: LoadingState?) =
    this.set(loadingStateName, loadingState)

internal fun loadingReducer() = Reducer<LoadingState?> { s, a ->
    if (a is LoadingAction) {
        (s ?: LoadingState()).let {
            // The set is copied so that the previous state's set is never changed.
            val loadingRecords = it.loadingRecords?.toMutableSet() ?: mutableSetOf()
            when (a) {
                is LoadingAction.AddLoadingRecord -> {
                    loadingRecords.add(a.record)
                    it.copy(loadingRecords = loadingRecords)
                }
                is LoadingAction.RemoveLoadingRecord -> {
                    loadingRecords.remove(a.record)
                    // Removing the last record stores null rather than an empty set: for example,
                    // removing "a" from {"a"} gives loadingRecords = null.
                    val outgoing = if (loadingRecords.isNotEmpty()) {
                        loadingRecords
                    } else {
                        null
                    }
                    it.copy(loadingRecords = outgoing)
                }
            }
        }
    }
    else {
        // Any other action returns the state unchanged, even when it is null.
        s
    }
}
