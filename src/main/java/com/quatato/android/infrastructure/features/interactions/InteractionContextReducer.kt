/*
 * Keeps the interaction-context loading flag and on-screen-update flag in the store state. Each
 * branch copies the existing sub-state, or builds a new one with default flags when it is null, so
 * the other flag is kept or starts false. Actions that are not an InteractionContextAction return
 * the state unchanged.
 */
package com.quatato.android.infrastructure.features.interactions

import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.Reducer

fun interactionContextReducer(): Reducer<QuatatoState> = Reducer { currentState, action ->
    (action as? InteractionContextAction)?.let { interactionAction ->
        when (interactionAction) {
            is InteractionContextAction.UpdateOnScreenInteractions -> currentState.copy(
                interactionContextState = currentState.interactionContextState?.copy(
                    isUpdatingOnScreenInteractions = interactionAction.updatingOnScreenInteractions
                ) ?: InteractionContextState(
                    isUpdatingOnScreenInteractions = interactionAction.updatingOnScreenInteractions
                )
            )
            // A load start sets loading to true. Success and failure both clear it through
            // loadComplete.
            InteractionContextAction.LoadInteractionContextStart -> currentState.copy(
                interactionContextState = currentState.interactionContextState?.copy(
                    isInteractionContextLoading = true
                ) ?: InteractionContextState(
                    isInteractionContextLoading = true
                )
            )
            is InteractionContextAction.InteractionNameChanged -> currentState
            InteractionContextAction.LoadInteractionContextSuccess,
            is InteractionContextAction.LoadInteractionContextFailure -> loadComplete(currentState)
        }
    } ?: currentState
}

/**
 * Clears only the loading flag. If the sub-state is missing, it creates one where both flags are
 * false.
 */
private fun loadComplete(state: QuatatoState) = state.copy(
    interactionContextState = state.interactionContextState?.copy(
        isInteractionContextLoading = false
    ) ?: InteractionContextState(
        isInteractionContextLoading = false
    )
)
