package com.zalbetia.mxo.internal.ui.components.message

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalbetia.mxo.internal.ui.components.UiComponent
import com.zalbetia.mxo.internal.ui.logger

/**
 * A [UiComponent] that functions as a message view.
 *
 */
internal open class UiComponentMessage protected constructor() :
    Fragment(),
    UiComponent,
    UiComponentMessageListener {

    private var dialog: UiMessageDialog? = null

    // Private helpers =========================================================================================

    private fun maybeListener(): UiComponentMessageListener? {
        // First check to see if our parent fragment implements UiComponentMessageListener
        val listener = parentFragment as? UiComponentMessageListener

        // The parent fragment takes priority over the activity; if neither implements the
        // listener, clicks are dropped.
        return when {
            listener == null -> {
                // Next, if parent doesn't exist or does not implement UiComponentMessageListener,
                // then check if the activity does
                activity as? UiComponentMessageListener
            }

            else -> listener
        }
    }

    override fun destroy() {
        // Failures are logged, not rethrown; if dismiss throws, dialog keeps its reference.
        try {
            dialog?.dismiss()
            dialog = null
        } catch (e: Throwable) {
            logger.error(e)
        }
    }

    // UiComponentMessageListener implementation ================================================================================

    override fun onMessageNegativeClick() = maybeListener()?.onMessageNegativeClick() ?: Unit

    /**
     * Falls back to Unit when no listener is found, so the override still returns Unit.
     */
    override fun onMessagePositiveClick() = maybeListener()?.onMessagePositiveClick() ?: Unit

    // Public ====================================================================================

    open fun show(block: UiComponentMessageConfig.() -> Unit) {
        val messageDialog =
            UiMessageDialog().apply {
                // The block fills a fresh config, passed as a parcelable argument so the dialog
                // can restore it.
                arguments = Bundle().apply { putParcelable("config", UiComponentMessageConfig().also(block::invoke)) }
            }
        // Only the latest dialog is tracked; an earlier one is not dismissed here.
        dialog = messageDialog
        messageDialog.show(childFragmentManager, "message")
    }
}
