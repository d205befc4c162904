/*
 * Keeps InteractionState as one entry of the map-based QuatatoState and reduces that entry. Any
 * send action creates an empty state if none exists, and a send result records the customer and
 * brand data as lastInteractionData. addInteractionReducer chains this reducer onto a builder's
 * combined reducer.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * The accessors and the combined reducer share this key, which is the class's simple name,
 * InteractionState.
 */
internal val interactionStateName = InteractionState::class.simpleName!!

internal fun QuatatoState.getInteractionState(): InteractionState? =
    items[interactionStateName] as? InteractionState

internal fun QuatatoState.setInteractionState(interactionState: InteractionState?) {
    set(interactionStateName, interactionState)
}

/**
 * Any non-interaction action returns the state unchanged, even when it is null. The result branch
 * uses copy, so the other fields keep their values.
 */
private fun InteractionState?.reduceInteraction(action: Any): InteractionState? {
    return when (action) {
        is InteractionAction      -> {
            // This when is used as an expression with no else, so its branches must cover every
            // InteractionAction subtype.
            when (action) {
                is InteractionAction.InteractionSend,
                is InteractionAction.InteractionSendProperties,
                is InteractionAction.InteractionSendResponseCode -> this ?: InteractionState()
                is InteractionAction.InteractionSendResult       -> (this ?: InteractionState()).copy(
                    lastInteractionData = Pair(
                        action.customerInteractionData,
                        action.brandInteractionData
                    )
                )
            }
        }
        else                      -> this
    }
}

private fun interactionReducer(): Reducer<InteractionState> = Reducer { state, action -> state.reduceInteraction(action) }

internal fun CombinedReducerBuilder.addInteractionReducer() {
    val key = interactionStateName
    val nextReducer = interactionReducer()
    // Calling this a second time on the same builder throws IllegalArgumentException.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    // The previous reducer is captured before reassignment so the new reducer runs the earlier
    // chain first instead of calling itself.
    val lastReducer = combined
    // Chains onto the previous reducer and reduces this key's entry of the map based state
    combined = Reducer<QuatatoState> { state, a ->
        val newState = requireNotNull(lastReducer.invoke(state, a)) {
            "expected state returned for map based state"
        }
        // A missing or mistyped entry reaches the reducer as null, and whatever it returns, null
        // included, is written back.
        newState.set(key, nextReducer.invoke(newState.items[key] as? InteractionState, a))
        newState
    }
}
