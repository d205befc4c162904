package com.zalbetia.mxo.internal.ui.components.message

import com.zalbetia.mxo.internal.ui.Message
import com.zalbetia.mxo.internal.ui.Title
import com.zalbetia.mxo.internal.ui.mvp.UiView

/**
 * A simple interface to show a message.
 *
 */
internal interface MessageView : UiView {

    /**
     * Presents a message either as a dialog, view, snackbar, etc. with optional parameters to
     * customize the message.
     *
     * @param titleText An optional title
     * @param messageText An optional message
     * @param positiveText An optional positive button
     * @param negativeText An optional negative button
     */
    fun show(
        titleText: Title? = null,
        messageText: Message? = null,
        positiveText: Message? = null,
        negativeText: Message? = null
    )

    /**
     * Destroys or cleans up message UI
     */
    fun destroy()
}
