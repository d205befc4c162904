/*
 * Turns the slice into header and message text, with both selectors reading through one root
 * selector that looks the slice up in state.
 */
package com.zalbetia.mxo.internal.designtime.capture.configurationsuccess.state

import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector

private val root: Selector<QuatatoState, CaptureConfigurationSuccessState?> = Selector {
    state -> state.getCaptureConfigurationSuccessState()
}

internal val selectCaptureConfigurationSuccessHeader: Selector<QuatatoState, CharSequence> =
    createSafeSelector(root) {
        // A missing slice or an unset header gives the fallback text, so this selector never
        // yields null.
        state -> state?.header ?: "Error"
    }

internal val selectCaptureConfigurationSuccessMessage: Selector<QuatatoState, CharSequence> =
    createSafeSelector(root) {
        state -> state?.message ?: "Error"
    }
