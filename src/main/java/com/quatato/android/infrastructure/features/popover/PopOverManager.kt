/*
 * Keeps at most one PopoverHelper. create builds it only when none exists, and destroy disconnects
 * it from state through ConnectUtils, then drops it so the next create builds a fresh one.
 */
package com.quatato.android.infrastructure.features.popover

import android.app.Activity
import com.quatato.android.infrastructure.ui.ViewInstanceManager
import com.quatato.highlight.PopoverHelper
import com.quatato.sdk.state.ConnectUtils

object PopOverManager : ViewInstanceManager {

    private var popoverHelper: PopoverHelper? = null

    override fun create(activity: Activity) {
        if (popoverHelper == null) {
            popoverHelper = PopoverHelper()
        }
    }

    override fun destroy() {
        popoverHelper?.let { ConnectUtils.disconnectFromState(it) }
        popoverHelper = null
    }
}
