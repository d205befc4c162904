/*
 * Dispatches a mode change unless the configured mode is USER; when leaving a design-time mode for
 * a preview mode it also records the mode left, and logs any exception instead of rethrowing.
 */
@file:JvmName("SdkModeThunks")

package com.quatato.android.infrastructure.features.sdkmode

import com.quatato.OneInternalProvider
import com.quatato.android.infrastructure.configuration.ConfigurationSelectors
import com.quatato.android.state.QuatatoState
import com.quatato.mobile.configuration.OneMode
import com.quatato.sdk.state.middleware.thunk.Thunk

/** Changes the [SdkMode]. */
fun changeSdkMode(mode: SdkMode?): Thunk<QuatatoState> = Thunk { dispatcher, getState ->
    try {
        val state = getState()

        val oneMode = ConfigurationSelectors.selectOneMode(state)
        // A missing mode counts as RUNTIME, matching the SdkModeState default.
        val currentSdkMode = selectSdkMode(state) ?: SdkMode.RUNTIME

        if (oneMode != OneMode.USER) {
            // A null request means DESIGN_TIME_OFF.
            val nextSdkMode = mode ?: SdkMode.DESIGN_TIME_OFF

            dispatcher.dispatch(SdkModeAction.ChangeMode(nextSdkMode))

            // currentSdkMode was read before the dispatch, so it is the mode being left.
            if (designTimeModes.contains(currentSdkMode) &&
                previewModes.contains(nextSdkMode)
            ) {
                // Transitioning from a design-time mode to a preview mode:
                // keep track of the previous design time mode
                dispatcher.dispatch(SdkModeAction.UpdateLastDesignTimeMode(currentSdkMode))
            }
        }
    } catch (e: Exception) {
        OneInternalProvider.getLogger().error(e)
    }
}
