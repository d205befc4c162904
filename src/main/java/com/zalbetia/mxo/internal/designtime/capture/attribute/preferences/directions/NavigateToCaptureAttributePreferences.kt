/*
 * Builds a thunk that opens the capture attribute preferences screen for a given interaction. It
 * runs only when the configuration is valid and the SDK is in design-time mode. It stores the
 * interaction id in state, then runs the navigation thunk toward the preferences directions. It
 * launches the design-time activity only when no navigation activity was open beforehand. Failures
 * are rethrown as an MXOException with the opening-preferences code.
 */
package com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.directions

import com.zalbetia.mxo.internal.configuration.configurationIsValid
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.configuration.sdkModeIsInDesignTime
import com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.state.CapturePreferencesActions
import com.zalbetia.mxo.internal.designtime.ui.openDesignTimeActivity
import com.zalbetia.mxo.internal.designtime.ui.navigation.selectNavigationActivityOpen
import com.zalbetia.mxo.internal.designtime.ui.navigation.navigateTo
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCapture

/**
 * Thunk to navigate to the Capture Attributes Preferences screen
 * from the Design-Time screen based on the [interactionId] selected.
 */
@Suppress("TooGenericExceptionCaught")
internal fun navigateToCaptureAttributePreferences(interactionId: String) = Thunk<QuatatoState> { serviceLocator, dispatcher, getState ->
    try {
        val state = getState()
        val stateConfigurationIsValid = configurationIsValid(state)
        val stateSdkModeIsInDesignTime = sdkModeIsInDesignTime(state)

        if (stateConfigurationIsValid && stateSdkModeIsInDesignTime) {
            // Captured before the dispatch and navigation below, so the later check reflects
            // whether the activity was open when this thunk began.
            val oldNavigationActivityOpen = selectNavigationActivityOpen(getState())

            // Dispatched first, so the interaction id is already in state when navigateTo and the
            // activity launch run.
            dispatcher.dispatch(CapturePreferencesActions.UpdateCaptureAttributePreferencesInteractionId(interactionId))
            navigateTo(CaptureAttributePreferencesDirections.INSTANCE)(serviceLocator, dispatcher, getState)

            // When the activity was already open, navigateTo alone moves to the screen and no
            // second activity is launched.
            if (!oldNavigationActivityOpen) {
                openDesignTimeActivity()(serviceLocator, dispatcher, getState)
            }
        }
    } catch (e: Exception) {
        throw MXOException(e, SystemCodeCapture.ERROR_OPENING_PREFERENCES)
    }
}
