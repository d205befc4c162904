package com.zalbetia.mxo.internal.designtime.ui.message

import com.zalbetia.mxo.internal.ui.Message
import com.zalbetia.mxo.internal.ui.Title

/**
 * Quatato message UI actions.
 *
 * Consumed by [messageReducer] to modify [MessageState].
 */
@Suppress("unused")
internal sealed class MessageAction {
    /**
     * Clear the message state.
     */
    object ClearState : MessageAction()

    /**
     * Present a message to the user.
     */
    data class ShowMessage(
        val message: Message,
        val title: Title,
        val positiveText: Message,
        val positiveClick: () -> Unit,
        val negativeText: Message? = null,
        val negativeClick: (() -> Unit)? = null
    ) : MessageAction()
}
