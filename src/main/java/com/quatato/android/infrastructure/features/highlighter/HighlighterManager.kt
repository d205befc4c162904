/*
 * Holds at most one HighlightHelper. It is created on the first create call with the shared state
 * store and logger, and released on destroy after being disconnected from state. Exceptions in
 * either step are logged instead of thrown.
 */
package com.quatato.android.infrastructure.features.highlighter

import android.app.Activity
import com.quatato.OneInternalProvider
import com.quatato.android.infrastructure.ui.ViewInstanceManager
import com.quatato.highlight.DimViewHelper
import com.quatato.highlight.HighlightHelper
import com.quatato.sdk.logging.Logger
import com.quatato.sdk.state.ConnectUtils

internal object HighlighterManager: ViewInstanceManager {

    private var _highlighter: HighlightHelper? = null

    val highlighter: HighlightHelper?
        get() = _highlighter

    private val logger: Logger = OneInternalProvider.getLogger()

    override fun create(activity: Activity) {
        try {
            // The null check stops repeated create calls from replacing an existing helper; the
            // activity argument is not used.
            if (_highlighter == null) {
                _highlighter = HighlightHelper(DimViewHelper(), OneInternalProvider.getStateStore(), OneInternalProvider.getLogger())
            }
        } catch (exception: Exception) {
            logger.log(HighlighterCode.ERROR_CREATING_HIGHLIGHTER, exception)
        }
    }

    override fun destroy() {
        try {
            // Disconnects before the reference is cleared; if disconnecting throws, the next line
            // is skipped and the reference is kept.
            _highlighter?.let { ConnectUtils.disconnectFromState(it) }
            _highlighter = null
        } catch (exception: Exception) {
            logger.log(HighlighterCode.ERROR_DESTROYING_HIGHLIGHTER, exception)
        }
    }

}
