/*
 * Registers the message slice in the map-backed QuatatoState. The builder's previous combined
 * reducer runs first, and then messageReducer rewrites the entry under messageStateName.
 * ShowMessage copies every field of the action into the state. ClearState turns the entry back to
 * null, which messageOnscreen reports as no message on screen.
 */
package com.zalbetia.mxo.internal.designtime.ui.message

import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * Register the MessageState in QuatatoState and its reducer.
 *
 * @see messageStateName
 */
internal fun CombinedReducerBuilder.addMessageReducer() {
    val key = messageStateName
    val nextReducer = messageReducer()
    // A second call on the same builder throws, since seenKeys already holds the key.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    val lastReducer = combined
    combined = Reducer<QuatatoState> { state, a ->
        val newState = requireNotNull(lastReducer.invoke(state, a)) {
            "expected state returned for map based state"
        }
        // After ClearState the reducer returns null and that null is stored, so messageState reads
        // back null.
        newState[key] = nextReducer.invoke(newState.items[key] as? MessageState, a)
        newState
    }
}

/**
 * The name of the MessageState property.
 */
internal val messageStateName = MessageState::class.simpleName!!

/**
 * The message state.
 */
internal val QuatatoState.messageState: MessageState?
    get() = items[messageStateName] as? MessageState

/**
 * Updates the message state.
 */
internal fun QuatatoState.setMessageState(state: MessageState?) {
    this[messageStateName] = state
}

/**
 * The message UI reducer.
 *
 * [QuatatoState], [messageStateName], [MessageState], [MessageAction], [setMessageState]
 */
internal fun messageReducer(): Reducer<MessageState> = Reducer { state, action ->
    when (action) {
        is MessageAction.ClearState -> null
        is MessageAction.ShowMessage -> (state ?: MessageState()).let { messageState ->
            messageState.copy(
                action.message,
                action.title,
                action.positiveText,
                action.positiveClick,
                action.negativeText,
                action.negativeClick
            )
        }
        else -> state
    }
}
