package com.zalbetia.mxo.internal.designtime.popover

import android.app.Activity
import com.zalbetia.mxo.internal.designtime.ui.ViewInstanceManager
import com.zalbetia.mxo.internal.legacy.highlight.PopoverHelper
import com.zalbetia.mxo.internal.state.ConnectUtils

/**
 * Pop over manager that creates the [PopoverHelper] and disconnects it from the state again.
 *
 * @see [ViewInstanceManager]
 */
internal object PopOverManager : ViewInstanceManager {
    private var popoverHelper: PopoverHelper? = null

    override fun create(activity: Activity) {
        // Repeated create calls keep the existing helper, so at most one exists until destroy.
        if (popoverHelper == null) {
            popoverHelper = PopoverHelper()
        }
    }

    override fun destroy() {
        // The helper is disconnected from state before the reference is dropped; the next create
        // builds a new one.
        popoverHelper?.let {
            ConnectUtils.disconnectFromState(it)
        }
        popoverHelper = null
    }
}
