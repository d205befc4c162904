@file:JvmName("SdkModeThunks")

package com.zalbetia.mxo.internal.configuration

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import com.zalbetia.mxo.internal.systemcodes.SystemCodeConfiguration

/**
 * Updates the SDK mode.
 *
 * @param mode The new SDK mode
 */
internal fun sdkModeChange(mode: SdkMode?): Thunk<QuatatoState> = Thunk { _, dispatcher, getState ->
    try {
        val s = getState()
        val configMode = selectConfigurationMode(s)
        val previousBuildMode = selectSdkMode(s)

        // Early exit if the SDK mode hasn't changed.
        if (previousBuildMode == mode) return@Thunk Unit

        // In USER configuration mode the change is ignored entirely.
        if (configMode != Mode.USER) {
            // Dispatch updated mode and update last Design Time Mode
            val newMode = mode ?: SdkMode.DESIGN_TIME_OFF
            dispatcher.dispatch(SdkModeAction.SdkModeChange(newMode))
            // Remembers the design time mode only when leaving design time for preview, e.g.
            // DESIGN_TIME_ON to PREVIEW_LIVE.
            if (previousBuildMode in sdkModeDesignTimeModes && newMode in sdkModePreviewModes) {
                dispatcher.dispatch(SdkModeAction.SdkModeUpdateLastDesignTimeMode(previousBuildMode))
            }
        }
    } catch (e: Exception) {
        // Any failure, including from dispatch, is rethrown wrapped with a configuration system
        // code.
        throw MXOException(e, SystemCodeConfiguration.ERROR_UPDATING_SDKMODE)
    }
}
