package com.zalbetia.mxo.internal.designtime.ui.title

import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * A unique string key used to identify the title state within the overall Quatato state.
 */
public val titleStateName: String = TitleState::class.simpleName!!

/**
 * Registers the title reducer with the receiving [CombinedReducerBuilder], enabling state management for title
 * actions within the application.
 *
 * @receiver The [CombinedReducerBuilder] instance to which the reducer will be added.
 */
public fun CombinedReducerBuilder.addTitleReducer() {
    val key = titleStateName
    val nextReducer = titleReducer()
    // Each key may be registered only once; a second call throws IllegalArgumentException before
    // the combined reducer is touched.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    // Capture the current chain before reassigning it, so the new lambda calls the earlier
    // reducers rather than itself.
    val lastReducer = combined
    // Chain the previous combined reducer with the title reducer stored under its own key.
    combined =
        Reducer { state, action ->
            val newState =
                requireNotNull(lastReducer.invoke(state, action)) {
                    "expected state returned for map based state"
                }
            // A value under the key that is not a TitleState is read as absent, so the title
            // reducer starts again from defaults.
            newState.set(key, nextReducer.invoke(newState.items[key] as? TitleState, action))
            newState
        }
}

/**
 * Retrieves the [TitleState] from the receiving [QuatatoState], if present.
 *
 * This function extracts the current title-related state from the global application state.
 *
 * @receiver The [QuatatoState] from which the [TitleState] will be retrieved.
 * @return The [TitleState] if found, or `null` if it is not present in the state.
 */
public fun QuatatoState.getTitleState(): TitleState? = items[titleStateName] as? TitleState

/**
 * Sets the [TitleState] in the receiving [QuatatoState] instance.
 *
 * This function allows modifying the title-related state in the global application state.
 *
 * @receiver The [QuatatoState] in which the [TitleState] will be set.
 * @param titleState The new [TitleState] to be set in the global state. Pass `null` to remove the [TitleState].
 */
public fun QuatatoState.setTitleState(titleState: TitleState?) {
    set(titleStateName, titleState)
}

/**
 * Creates a [Reducer] instance for managing the state of the `TitleState`.
 *
 * @return A [Reducer] that handles `TitleState` actions and produces an updated state.
 */
public fun titleReducer(): Reducer<TitleState> =
    Reducer { state, action ->
        when (action) {
            is TitleAction -> {
                // Only a TitleAction creates a default state; other actions leave an absent state
                // as null.
                val s: TitleState = state ?: TitleState()

                // Exhaustive over the sealed class, so adding a TitleAction subclass fails to
                // compile until it is handled here.
                when (action) {
                    is TitleAction.SetTitle -> s.copy(title = action.title)
                }
            }
            else -> state
        }
    }
