/*
 * Reduces the interaction configuration slice of the map-based QuatatoState and registers that
 * reducer on a CombinedReducerBuilder. Only InteractionConfigurationAction values change the
 * slice, and each one yields a copy of the old state with the matching flags or list updated. The
 * registration chains the builder's earlier combined reducer first and then writes this slice back
 * under one key. The get and set extensions use that same key to read or replace the slice outside
 * the reducer.
 */
package com.zalbetia.mxo.internal.interactions

import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * The key is the state class's qualified name, so the reducer registration and both extensions
 * below address the same map entry.
 */
val interactionConfigurationStateName: String = InteractionConfigurationState::class.qualifiedName!!

internal fun interactionConfigurationReducer() =
    Reducer<InteractionConfigurationState> { state, action ->
        val interactionConfigAction =
            (action as? InteractionConfigurationAction) ?: return@Reducer state

        // A missing slice starts from the defaults, for example an empty list with every flag
        // false.
        val interactionConfigState = state ?: InteractionConfigurationState()

        return@Reducer when (interactionConfigAction) {
            is InteractionConfigurationAction.FetchAllInteractionConfigurations -> {
                // Starting a fetch clears any earlier failure but keeps the previously loaded list
                // visible.
                interactionConfigState.copy(
                    isFetchingAll = true,
                    isFetchingAllFailure = false,
                )
            }

            is InteractionConfigurationAction.FetchAllSuccess -> {
                // The fetched list replaces the old one completely rather than merging with it.
                interactionConfigState.copy(
                    interactionConfigurationList = interactionConfigAction.list,
                    isFetchingAll = false,
                    isFetchingAllFailure = false,
                )
            }

            is InteractionConfigurationAction.FetchAllFailure -> {
                interactionConfigState.copy(
                    isFetchingAll = false,
                    isFetchingAllFailure = true,
                )
            }

            is InteractionConfigurationAction.UpsertInteractionConfiguration -> interactionConfigState

            is InteractionConfigurationAction.UpsertInteractionConfigurationFailure -> {
                // The upsert request itself leaves state unchanged, so this failure flag stays set
                // until a success action clears it.
                interactionConfigState.copy(
                    isCreatingInteractionConfigurationFailure = true,
                )
            }

            InteractionConfigurationAction.UpsertInteractionConfigurationSuccess -> {
                interactionConfigState.copy(
                    isCreatingInteractionConfigurationFailure = false,
                )
            }

            InteractionConfigurationAction.InteractionNameChanged -> {
                interactionConfigState
            }

            is InteractionConfigurationAction.UpdateOnScreenInteractions -> {
                interactionConfigState.copy(
                    isUpdatingOnScreenInteractions = interactionConfigAction.updatingOnScreenInteractions,
                )
            }
        }
    }

internal fun CombinedReducerBuilder.addInteractionConfigurationReducer() {
    val key = interactionConfigurationStateName
    val nextReducer = interactionConfigurationReducer()
    // Registering the same key twice on one builder throws IllegalArgumentException.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    // The previous reducer is captured before reassigning so the new lambda calls it rather than
    // calling itself.
    val lastReducer = combined
    // Chain the previous combined reducer, then reduce this slice of the map based state.
    combined = Reducer { state, a ->
        val newState = requireNotNull(lastReducer.invoke(state, a)) { "expected state returned for map based state" }
        // The slice is null on the first pass or if the entry holds another type, which the
        // reducer then fills with defaults.
        newState.set(key, nextReducer.invoke(newState.items[key] as? InteractionConfigurationState, a))
        newState
    }
}

/**
 * Returns null when the slice is absent or holds a different type.
 */
internal fun QuatatoState.getInteractionConfigurationState() =
    items[interactionConfigurationStateName] as? InteractionConfigurationState

internal fun QuatatoState.setInteractionConfigurationState(state: InteractionConfigurationState?) =
    set(interactionConfigurationStateName, state)
