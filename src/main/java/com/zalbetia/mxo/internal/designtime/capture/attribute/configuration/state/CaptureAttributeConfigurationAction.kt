/*
 * Actions that the configuration screen's state handling receives, one per field of the capture
 * attribute being edited, plus a reset and a snapshot of the original. The navigation thunk sends
 * element type, path, interaction id and existing id before navigating.
 */
package com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.state

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.data.Value
import com.zalbetia.mxo.internal.designtime.capture.attribute.CaptureAttributeConfiguration
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.runtime.PointPath
import com.zalbetia.mxo.internal.runtime.capture.attribute.CaptureElementType

internal sealed class CaptureAttributeConfigurationAction {

    /**
     * Carries no data.
     */
    object ClearState : CaptureAttributeConfigurationAction()

    /**
     * Holds the attribute as loaded, kept separate from the working copy that
     * UpdateCaptureAttribute replaces.
     */
    data class SetOriginalCaptureAttribute(val captureAttribute: CaptureAttributeConfiguration) :
        CaptureAttributeConfigurationAction()

    data class UpdateCaptureAttribute(val captureAttribute: CaptureAttributeConfiguration) :
        CaptureAttributeConfigurationAction()

    data class UpdateCaptureAttributeName(val name: Name?) : CaptureAttributeConfigurationAction()

    data class UpdateCaptureAttributeCustomerAttribute(val customerAttribute: CustomerAttribute) :
        CaptureAttributeConfigurationAction()

    data class UpdateCaptureAttributeElementType(val elementType: CaptureElementType) :
        CaptureAttributeConfigurationAction()

    data class UpdateCaptureAttributePath(val pointPath: PointPath) :
        CaptureAttributeConfigurationAction()

    /**
     * The default lets it be built with no id; the navigation thunk always passes one, which may
     * be null.
     */
    data class UpdateCaptureAttributeInteractionId(val interactionId: Value? = null) :
        CaptureAttributeConfigurationAction()

    data class UpdateCaptureAttributeEnabled(val enabled: Boolean) :
        CaptureAttributeConfigurationAction()

    /**
     * A null id is sent when no existing configuration id was supplied.
     */
    data class UpdateExistingId(val id: Value? = null) : CaptureAttributeConfigurationAction()
}
