package com.zalbetia.mxo.internal.state

class CombinedReducerBuilder {
    val seenKeys = mutableSetOf<String>()
    var combined: Reducer<QuatatoState> = Reducer { state: QuatatoState?, _: Any ->
        state?.copy() ?: QuatatoState()
    }

    inline fun <reified T> add(key: String, nextReducer: Reducer<T>) {
        // Rejects a repeated key, because each key may own only one slice of the state.
        require(seenKeys.add(key)) { "Key $key has already been added." }
        // Captures the current chain so the new reducer runs after every earlier one.
        val lastReducer = combined
        combined = Reducer { state: QuatatoState?, action: Any ->
            val newState = requireNotNull(lastReducer(state, action)) { "expected state returned for map based state" }
            // The slice is null when the key is missing or not a T.
            newState.set(key, nextReducer(newState.items[key] as? T, action))
            newState
        }
    }
}
