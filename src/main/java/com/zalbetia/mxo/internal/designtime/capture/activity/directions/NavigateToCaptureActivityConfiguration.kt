package com.zalbetia.mxo.internal.designtime.capture.activity.directions

import com.zalbetia.mxo.internal.designtime.capture.activity.CaptureActivityConfiguration
import com.zalbetia.mxo.internal.designtime.capture.activity.state.CaptureActivityConfigurationAction
import com.zalbetia.mxo.internal.designtime.interactions.InteractionConfiguration
import com.zalbetia.mxo.internal.designtime.ui.openDesignTimeActivity
import com.zalbetia.mxo.internal.designtime.ui.navigation.navigateTo
import com.zalbetia.mxo.internal.designtime.ui.navigation.selectNavigationActivityOpen
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.PointPath
import com.zalbetia.mxo.internal.runtime.capture.activity.CaptureActivityPointType
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCapture

/**
 * Navigates to the capture activity configuration screen.
 *
 * If the design time activity has not yet been opened then it is opened after the capture activity configuration
 * destination has been set.  Otherwise, only the capture activity configuration destination is set.
 *
 * @param capturePath The path where the capture is going to take place.
 * @param interactionId The interactionId that is being used to capture the activity.
 * @param activityPointType The activity point type that is being used to capture the activity.
 * @param captureActivityId The activity id that is being used to capture the activity.
 */
internal fun navigateToCaptureActivityConfiguration(
    capturePath: String?,
    interactionId: String?,
    activityPointType: CaptureActivityPointType,
    captureActivityId: String?,
): Thunk<QuatatoState> = Thunk { serviceLocator, dispatcher, getState ->
    val isDesignTimeActivityOpen = selectNavigationActivityOpen(getState())

    when {
        // A null or empty path is only logged and the path update is skipped. The interaction id,
        // point type and existing id below are still dispatched, so the screen opens with whatever
        // path the state already held. If the locator returns nothing usable as a Logger, the
        // companion logger is used instead.
        capturePath.isNullOrEmpty() -> (
            serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
        ).log(SystemCodeCapture.ERROR_NULL_CAPTURE_ACTIVITY_CONFIGURATION_OBJECT, null, "Capture Path")
        else -> dispatcher.dispatch(
            CaptureActivityConfigurationAction.UpdateCaptureActivityPath(PointPath(capturePath))
        )
    }

    // Interaction Configuration
    dispatcher.dispatch(
        CaptureActivityConfigurationAction.UpdateCaptureActivityInteractionId(InteractionConfiguration.id(interactionId))
    )

    // Capture Activity Point Type
    dispatcher.dispatch(CaptureActivityConfigurationAction.UpdateCaptureActivityPointType(activityPointType))

    // Capture Activity ID
    dispatcher.dispatch(
        CaptureActivityConfigurationAction.UpdateCaptureActivityExistingId(CaptureActivityConfiguration.id(captureActivityId))
    )

    // Using applied navigation
    navigateTo(CaptureActivityConfigurationDirections.INSTANCE).invoke(serviceLocator, dispatcher, getState)

    // Now that the destination has been set, open Design Time Activity if needed
    if (!isDesignTimeActivityOpen) {
        // The open flag was read from the state at entry, before any dispatch, so navigation
        // updates made here cannot change it. The activity is opened only after navigateTo, so it
        // starts with the destination already set.
        openDesignTimeActivity().invoke(serviceLocator, dispatcher, getState)
    }
}
