/*
 * Builds a thunk that opens the capture attribute configuration screen for the preference entry
 * selected on the preferences screen. It reads the selected entry path and the interaction id from
 * state, then builds the configuration navigation thunk and runs it at once with the same service
 * locator, dispatch and getState. The element type passed is the DISPLAY_ELEM name, and existingId
 * is null. Any exception along the way is rethrown as an MXOException with the opening-preferences
 * code.
 */
@file:JvmName("CapturePreferencesThunks")

package com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.directions

import com.zalbetia.mxo.internal.configuration.configurationIsValid
import com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.state.captureAttributePreferencesSelectedPreferenceEntryPath
import com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.state.selectCaptureAttributePreferencesInteractionId
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.configuration.sdkModeIsInDesignTime
import com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.directions.navigateToCaptureAttributeConfiguration
import com.zalbetia.mxo.internal.runtime.capture.attribute.CaptureElementType
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCapture

/**
 * Thunk to navigate to the Capture Attribute Configuration screen
 * from the currently selected Capture Attribute Preferences element.
 */
@Suppress("TooGenericExceptionCaught")
internal fun navigateToCaptureAttributeConfigurationForSelectedPreference(): Thunk<QuatatoState> = Thunk { serviceLocator, dispatch, getState ->
    try {
        // State is read once, and both checks and both selectors use this snapshot; the inner
        // thunk gets getState itself and reads state on its own.
        val state = getState()
        val stateConfigurationIsValid = configurationIsValid(state)
        val stateSdkModeIsInDesignTime = sdkModeIsInDesignTime(state)

        // If the configuration is invalid or the SDK is not in design time, the thunk returns
        // without dispatching or navigating, and no error is raised.
        if (stateConfigurationIsValid && stateSdkModeIsInDesignTime) {
            val capturePreferenceEntryPathStr = captureAttributePreferencesSelectedPreferenceEntryPath(state)
            val interactionId = selectCaptureAttributePreferencesInteractionId(state)

            // Invoked directly instead of being dispatched, so its work runs inside this try
            // block, and its failures also surface as the opening-preferences error.
            navigateToCaptureAttributeConfiguration(
                captureAttributePath = capturePreferenceEntryPathStr,
                captureAttributeElementType = CaptureElementType.DISPLAY_ELEM.name,
                interactionId = interactionId,
                existingId = null,
            ).invoke(serviceLocator, dispatch, getState)
        }
    } catch (e: Exception) {
        throw MXOException(e, SystemCodeCapture.ERROR_OPENING_PREFERENCES)
    }
}
