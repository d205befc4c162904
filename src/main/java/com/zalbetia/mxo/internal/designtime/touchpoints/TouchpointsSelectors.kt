/*
 * Derives read-only views of the touchpoints slice. A default state stands in when the slice is
 * absent, so callers get false or an empty string rather than null.
 */
@file:JvmName("TouchpointsSelectors")

package com.zalbetia.mxo.internal.designtime.touchpoints

import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector

private val root: Selector<QuatatoState, TouchpointsState> = Selector { state ->
    state?.getTouchpointsState() ?: TouchpointsState()
}

val selectIsCreatingTouchpoint: Selector<QuatatoState, Boolean> =
    createSafeSelector(root) {
        it?.isCreatingTouchpoint ?: false
    }

val configurationTouchpoint: Selector<QuatatoState, String> =
    createSafeSelector(root) {
        it?.currentTouchpointId ?: ""
    }

/**
 * Plain function form of the id selector.
 */
fun getTouchPointId(state: QuatatoState): String {
    return configurationTouchpoint(state)
}
