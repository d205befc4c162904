/*
 * Holds a tracking point as a serializable data class in which only name is required and every
 * other property has a default.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing on decode take these defaults, so goalCompletion becomes a new GoalCompletionObject
 * unless null is sent, and isEnabled maps to the key "enabled".
 */
@Serializable
internal data class TrackingPointRequestObject(
    val name: NameObject,
    val path: StringPathObject? = null,
    val propositionId: StringIdObject? = null,
    val propositionName: NameObject? = null,
    val dataAdapterAttributeId: StringIdObject? = null,
    val dataAdapterAttributeName: NameObject? = null,
    val eventTypeId: StringIdObject? = null,
    val eventTypeName: NameObject? = null,
    val interactionId: StringIdObject? = null,
    val trackingPointType: TrackingPointTypeObject? = null,
    val goalCompletion: GoalCompletionObject? = GoalCompletionObject(),
    @SerialName("enabled") val isEnabled: EnabledObject = EnabledObject(),
    val activityPropositionType: ActivityPropositionTypeObject? = null
)
