package com.zalbetia.mxo.internal.designtime.ui.message

import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector

/**
 * The selector for accessing the [MessageState] from [QuatatoState].
 */
internal val messageState = Selector<QuatatoState, MessageState?> {
    // A null root state or a missing slice gives null, which messageOnscreen reads as no message
    // visible.
    it?.messageState
}

/**
 * Select a boolean that indicates if the message UI is visible.
 */
internal val messageOnscreen = createSafeSelector(messageState) { state: MessageState? ->
    state != null
}
