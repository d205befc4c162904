/*
 * Reduces interaction map actions into one InteractionMapState slice kept in QuatatoState.items
 * under the class-name key, with getters and setters for that slot. Every reducer branch starts
 * from the current slice or a default one and copies it with updated fetch, load or persist flags
 * and failures. Actions of other kinds fall through: a configuration update resets the slice, and
 * anything else keeps it. addInteractionMapReducer registers the key once and runs this reducer
 * after the reducers already combined.
 */
package com.zalbetia.mxo.internal.runtime.interactionmap

import com.zalbetia.mxo.internal.configuration.ConfigurationAction
import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * Shared key for this slice in QuatatoState.items, used by the getter, setter and combined
 * reducer; renaming InteractionMapState changes the key.
 */
private val interactionMapStateName: String = InteractionMapState::class.simpleName!!

/**
 * The safe cast gives null both when the slot is missing and when it holds a value of another
 * type.
 */
internal fun QuatatoState.getInteractionMapState(): InteractionMapState? =
    items[interactionMapStateName] as? InteractionMapState

internal fun QuatatoState.setInteractionMapState(interactionMapState: InteractionMapState?) =
    set(interactionMapStateName, interactionMapState)

internal fun getInteractionMapStateName(): String {
    return interactionMapStateName
}

/**
 * The state is null until the slice first exists, so each branch below starts from a default
 * InteractionMapState in that case.
 */
internal fun interactionMapReducer(): Reducer<InteractionMapState> {
    return Reducer { state, action ->
        when (val interactionMapAction = action as? InteractionMapAction) {
            // Starting a fetch clears the previous fetch failure, so an old error is not left next
            // to a fetch that is running.
            InteractionMapAction.InteractionMapFetch -> {
                (state ?: InteractionMapState()).copy(
                    isFetching = true,
                    fetchFailure = null,
                    fetchFailureCode = null
                )
            }
            // Offline and not-changed results both end the fetch and set hasFetchedOnce, but they
            // leave interactionMap as it was.
            InteractionMapAction.InteractionMapFetchOffline -> {
                (state ?: InteractionMapState()).copy(
                    isFetching = false,
                    hasFetchedOnce = true
                )
            }
            InteractionMapAction.InteractionMapFetchNotChanged -> {
                (state ?: InteractionMapState()).copy(
                    isFetching = false,
                    hasFetchedOnce = true
                )
            }
            // Unlike a fetch failure, which keeps the current map, a load failure below sets
            // interactionMap to null.
            InteractionMapAction.InteractionMapLoad -> {
                (state ?: InteractionMapState()).copy(
                    isLoading = true,
                    loadFailure = null,
                    loadFailureCode = null
                )
            }
            InteractionMapAction.InteractionMapPersist -> {
                (state ?: InteractionMapState()).copy(
                    isPersisting = true,
                    persistingFailure = null,
                    persistingFailureCode = null
                )
            }
            // Success only lowers the flag; persistingFailure was already cleared when the persist
            // started.
            InteractionMapAction.InteractionMapPersistSuccess -> {
                (state ?: InteractionMapState()).copy(
                    isPersisting = false
                )
            }
            // A null result here is replaced by the fallback below, so the reducer never returns
            // null.
            null -> {
                null
            }
            is InteractionMapAction.InteractionMapFetchFailure -> {
                (state ?: InteractionMapState()).copy(
                    isFetching = false,
                    fetchFailure = interactionMapAction.error,
                    fetchFailureCode = interactionMapAction.systemCode,
                    hasFetchedOnce = true
                )
            }
            is InteractionMapAction.InteractionMapFetchSuccess -> {
                (state ?: InteractionMapState()).copy(
                    isFetching = false,
                    interactionMap = interactionMapAction.interactionMap,
                    hasFetchedOnce = true
                )
            }
            is InteractionMapAction.InteractionMapLoadFailure -> {
                (state ?: InteractionMapState()).copy(
                    interactionMap = null,
                    isLoading = false,
                    loadFailure = interactionMapAction.error,
                    loadFailureCode = interactionMapAction.systemCode
                )
            }
            is InteractionMapAction.InteractionMapLoadSuccess -> {
                (state ?: InteractionMapState()).copy(
                    interactionMap = interactionMapAction.interactionMap,
                    isLoading = false,
                    hasLoadedOnce = true
                )
            }
            is InteractionMapAction.InteractionMapPersistFailure -> {
                (state ?: InteractionMapState()).copy(
                    isPersisting = false,
                    persistingFailure = interactionMapAction.error,
                    persistingFailureCode = interactionMapAction.systemCode
                )
            }
        } ?: when (action) {
            is ConfigurationAction.ConfigurationUpdate -> InteractionMapState()
            else -> state ?: InteractionMapState()
        }
    }
}
/**
 * The require throws IllegalArgumentException if this slice's key was already registered, so
 * calling this twice on one builder fails.
 */
fun CombinedReducerBuilder.addInteractionMapReducer() {
    val key = interactionMapStateName
    val nextReducer = interactionMapReducer()
    require(seenKeys.add(key)) { "Key $key has already been added." }
    // The previous combined reducer is captured before it is replaced, so the new lambda calls it
    // instead of calling itself.
    val lastReducer = combined
    // Chain the interaction map reducer after the previously combined reducers.
    combined = Reducer { state, action ->
        val nextState = requireNotNull(lastReducer.invoke(state, action)) {
            "expected state returned for map based state"
        }
        // The slice is read from the state the earlier reducers returned, reduced, and written
        // back into that same state object.
        nextState.set(key, nextReducer.invoke(nextState.items[key] as? InteractionMapState, action))
        nextState
    }
}
