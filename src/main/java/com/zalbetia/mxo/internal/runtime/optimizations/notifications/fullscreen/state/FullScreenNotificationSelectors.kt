/*
 * Derives whether the full-screen notification is open, reading the slice through root.
 */
package com.zalbetia.mxo.internal.runtime.optimizations.notifications.fullscreen.state

import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector

private val root: Selector<QuatatoState, FullScreenNotificationState?> = Selector {
    it?.getFullScreenNotificationState()
}

/**
 * A missing combined state or slice counts as closed, giving false.
 */
internal val selectFullScreenNotificationIsOpen: Selector<QuatatoState, Boolean> =
    createSafeSelector(root) { state ->
        state?.isOpen ?: false
    }
