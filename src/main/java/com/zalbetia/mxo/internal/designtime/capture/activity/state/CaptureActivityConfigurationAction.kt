/*
 * Defines a closed set of action values, each describing one change to a capture activity
 * configuration and carrying the data that change needs. Because the class is sealed, a `when`
 * over these actions can be checked for exhaustiveness.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity.state

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.data.Value
import com.zalbetia.mxo.internal.designtime.capture.activity.CaptureActivityConfiguration
import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityType
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.runtime.PointPath
import com.zalbetia.mxo.internal.runtime.capture.activity.CaptureActivityPointType
import com.zalbetia.mxo.internal.runtime.propositions.Proposition

sealed class CaptureActivityConfigurationAction {
    /**
     * A singleton carrying no data, so every use refers to the same instance.
     */
    object ClearState : CaptureActivityConfigurationAction()
    /**
     * Carries a whole configuration, like UpdateCaptureActivity below, so the two are told apart
     * only by their type.
     */
    data class SetOriginalCaptureActivity(
        val captureActivity: CaptureActivityConfiguration
    ) : CaptureActivityConfigurationAction()
    data class UpdateCaptureActivityPath(val pointPath: PointPath) :
        CaptureActivityConfigurationAction()

    data class UpdateCaptureActivityPointType(val activityPointType: CaptureActivityPointType) :
        CaptureActivityConfigurationAction()

    data class UpdateCaptureActivityCustomerAttribute(val customerAttribute: CustomerAttribute) :
        CaptureActivityConfigurationAction()

    data class UpdateCaptureActivityActivityType(val activityType: ActivityType) :
        CaptureActivityConfigurationAction()

    /**
     * The id defaults to null, so calling this constructor with no arguments builds an action with
     * a null id.
     */
    data class UpdateCaptureActivityExistingId(val id: Value? = null) : CaptureActivityConfigurationAction()
    /**
     * Nullable but without a default, so callers must pass null explicitly.
     */
    data class UpdateCaptureActivityInteractionId(val interactionId: Value?) : CaptureActivityConfigurationAction()
    data class UpdateCaptureActivityCompletion(val completion: Boolean): CaptureActivityConfigurationAction()
    data class UpdateCaptureActivityEnabled(val enabled: Boolean) : CaptureActivityConfigurationAction()
    /**
     * The name is nullable.
     */
    data class UpdateCaptureActivityName(val name: Name?) : CaptureActivityConfigurationAction()
    data class UpdateCaptureActivity(val captureActivity: CaptureActivityConfiguration) : CaptureActivityConfigurationAction()
    data class UpdateCaptureActivityProposition(val proposition: Proposition) : CaptureActivityConfigurationAction()
}
