/*
 * Immutable message content held in state: the message text, title, optional positive and negative
 * labels, and their callbacks. Every field defaults to null.
 */
package com.zalbetia.mxo.internal.designtime.ui.message

import com.zalbetia.mxo.internal.KeepName
import com.zalbetia.mxo.internal.ui.Message
import com.zalbetia.mxo.internal.ui.Title

/**
 * Because it is a data class holding lambdas, equality compares callbacks by reference.
 */
@KeepName
data class MessageState(
    // @formatter:off
              val message     : Message?          = null,
              val title       : Title?            = null,
              val positiveText: Message?          = null,
              val onPositiveClick : (() -> Unit)? = null,
              val negativeText: Message?          = null,
              val onNegativeClick : (() -> Unit)? = null,
    // @formatter:on
)
