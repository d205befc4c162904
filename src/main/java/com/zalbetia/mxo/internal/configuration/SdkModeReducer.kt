package com.zalbetia.mxo.internal.configuration

import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * The string key for the [SdkModeState].
 */
internal val sdkModeStateName = SdkModeState::class.simpleName!!

/** Gets the [SdkModeState] from this state (stored under [sdkModeStateName]). */
internal fun QuatatoState.getSdkModeState(): SdkModeState? = items[sdkModeStateName] as? SdkModeState

/** Sets the [SdkModeState] within this state (stored under [sdkModeStateName]). */
internal fun QuatatoState.setSdkModeState(state: SdkModeState?) {
    set(sdkModeStateName, state)
}

/** Adds the [SdkModeState] reducer to this builder. */
internal fun CombinedReducerBuilder.addSdkModeReducer() {
    val key = sdkModeStateName
    val nextReducer = sdkModeReducer()
    // Each key may be registered only once; adding this reducer twice throws.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    val lastReducer = combined
    // Chain the previous combined reducer with the SDK mode reducer under its key.
    combined = Reducer { state: QuatatoState?, a: Any ->
        val next = requireNotNull(lastReducer.invoke(state, a)) { "expected state returned for map based state" }
        // This reducer sees only its own slice; a missing or mistyped entry arrives as null.
        next.set(key, nextReducer.invoke(next.items[key] as? SdkModeState, a))
        next
    }
}

/** Creates a reducer which handles [SdkModeAction] objects to produce new [SdkModeState] values. */
internal fun sdkModeReducer(): Reducer<SdkModeState> = Reducer { state, action ->
    when (val a = action as? SdkModeAction) {
        is SdkModeAction.SdkModeChange -> {
            // Null state starts from defaults, so the first change keeps previousDesignTimeMode
            // null.
            val s = state ?: SdkModeState()
            s.copy(sdkMode = a.sdkMode)
        }
        is SdkModeAction.SdkModeUpdateLastDesignTimeMode -> {
            // Only the previous design time mode changes here; the current mode is kept.
            val s = state ?: SdkModeState()
            s.copy(previousDesignTimeMode = a.previousDesignTimeMode)
        }
        else -> state
    }
}
