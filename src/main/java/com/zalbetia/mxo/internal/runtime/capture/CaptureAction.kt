package com.zalbetia.mxo.internal.runtime.capture

import com.zalbetia.mxo.internal.runtime.Properties
import com.zalbetia.mxo.internal.runtime.capture.attribute.CaptureAttributePointId
import com.zalbetia.mxo.internal.runtime.interaction.Interaction

/** Actions of the runtime captures: attribute values captured on screen, and a tracking point they trigger. */
internal sealed class CaptureAction {
    data class CaptureAttributes(val interaction: Interaction, val properties: Properties) : CaptureAction()

    data class CaptureActivityDependentUponAttribute(
        val interaction: Interaction,
        val captureId: CaptureAttributePointId?
    ) : CaptureAction()
}
