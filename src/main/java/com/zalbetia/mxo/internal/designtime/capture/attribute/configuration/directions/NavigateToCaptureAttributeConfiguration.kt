/*
 * Builds a thunk that pre-fills the capture attribute configuration state from optional strings,
 * then navigates to the configuration screen. Element type and path are dispatched only when
 * present; otherwise an error is logged and no update is sent for that field. Interaction id and
 * existing id are always dispatched, even when null. The navigation action runs after these
 * updates, and the design-time activity is opened last, only if it was closed when the thunk
 * began.
 */
package com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.directions

import com.zalbetia.mxo.internal.designtime.capture.attribute.CaptureAttributeConfiguration
import com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.state.CaptureAttributeConfigurationAction
import com.zalbetia.mxo.internal.designtime.interactions.InteractionConfiguration
import com.zalbetia.mxo.internal.designtime.ui.openDesignTimeActivity
import com.zalbetia.mxo.internal.designtime.ui.navigation.navigateTo
import com.zalbetia.mxo.internal.designtime.ui.navigation.selectNavigationActivityOpen
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.PointPath
import com.zalbetia.mxo.internal.runtime.capture.attribute.CaptureElementType
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCapture

/**
 * Every argument may be null; the two nullable ids are wrapped and dispatched as given, while
 * empty type or path strings are treated like null.
 */
internal fun navigateToCaptureAttributeConfiguration(
    captureAttributePath: String?,
    captureAttributeElementType: String?,
    interactionId: String?,
    existingId: String?
): Thunk<QuatatoState> {
    // The open-activity flag is read before any dispatch or navigation, so the final check
    // reflects the state as it was when the thunk started.
    return Thunk { serviceLocator, dispatcher, getState ->
        val isNavigationActivityOpenInDesignTime = selectNavigationActivityOpen(getState.invoke())

        // Extract any pre-populated capture attribute element type value
        if (captureAttributeElementType.isNullOrEmpty()) {
            (serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger).log(
                SystemCodeCapture.ERROR_NULL_CAPTURE_ATTRIBUTE_CONFIGURATION_OBJECT,
                null,
                "Capture Element Type"
            )
        } else {
            // The string goes to valueOf unchanged, so it must match a CaptureElementType constant
            // name exactly; it is only reached when non-empty.
            dispatcher.dispatch(
                CaptureAttributeConfigurationAction.UpdateCaptureAttributeElementType(
                    CaptureElementType.valueOf(captureAttributeElementType)
                )
            )
        }

        // Extract any pre-populated capture attribute path value
        if (captureAttributePath.isNullOrEmpty()) {
            (serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger).log(
                SystemCodeCapture.ERROR_NULL_CAPTURE_ATTRIBUTE_CONFIGURATION_OBJECT,
                null,
                "Capture Path"
            )
        } else {
            // A non-empty string is wrapped in PointPath as is; the logger falls back to Logger
            // when no locator or no Logger is registered.
            dispatcher.dispatch(
                CaptureAttributeConfigurationAction.UpdateCaptureAttributePath(PointPath(captureAttributePath))
            )
        }
        // Extract any pre-populated interactionId that will be used when the CaptureAttributeConfiguration
        // is being updated
        dispatcher.dispatch(
            CaptureAttributeConfigurationAction.UpdateCaptureAttributeInteractionId(
                InteractionConfiguration.id(interactionId)
            )
        )

        // Extract existingId to determine if an existing CaptureAttribute configuration is being
        // updated or a new one is being created
        dispatcher.dispatch(
            CaptureAttributeConfigurationAction.UpdateExistingId(CaptureAttributeConfiguration.id(existingId))
        )

        // Navigate to the next destination
        navigateTo(CaptureAttributeConfigurationDirections.INSTANCE)(serviceLocator, dispatcher, getState)

        // Open activity if needed to show the navigation
        if (!isNavigationActivityOpenInDesignTime) {
            // This runs after navigateTo, so the destination is already dispatched when the
            // activity opens; an already open activity only receives the navigation.
            openDesignTimeActivity()(serviceLocator, dispatcher, getState)
        }
    }
}
