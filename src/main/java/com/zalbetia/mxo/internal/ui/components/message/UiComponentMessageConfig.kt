package com.zalbetia.mxo.internal.ui.components.message

import android.os.Parcelable
import com.zalbetia.mxo.internal.ui.Message
import com.zalbetia.mxo.internal.ui.Title
import kotlinx.parcelize.Parcelize

/**
 * An optional title, message, negative button, and positive button configuration for a [UiComponentMessage] view.
 *
 */
@Parcelize
internal data class UiComponentMessageConfig(
    var titleText: String? = null,
    var messageText: String? = null,
    var positiveButtonConfig: ButtonConfig? = null,
    var negativeButtonConfig: ButtonConfig? = null
) : Parcelable {

    /**
     * Only the string value is kept; a null Title clears the title.
     */
    fun titleText(block: () -> Title?) {
        titleText = block.invoke()?.value
    }

    fun messageText(block: () -> Message?) {
        messageText = block.invoke()?.value
    }

    /**
     * Each call replaces the previous button config instead of merging into it.
     */
    fun negativeButton(block: ButtonConfig.() -> Unit) {
        negativeButtonConfig = ButtonConfig().apply(block)
    }

    fun positiveButton(block: ButtonConfig.() -> Unit) {
        positiveButtonConfig = ButtonConfig().apply(block)
    }

    @Parcelize
    data class ButtonConfig(var text: String? = null) : Parcelable {

        /**
         * Unlike titleText and messageText, this block must return a non-null Message.
         */
        fun text(block: () -> Message) {
            text = block.invoke().value
        }
    }
}
