package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a Tracking Point view object for serialization and deserialization.
 */
@Serializable
data class TrackingPointViewObject(
    val activityPropositionType: ActivityPropositionTypeObject? = null,
    val dataAdapterAttributeId: StringIdObject? = null,
    val dataAdapterAttributeName: NameObject? = null,
    val eventTypeId: StringIdObject? = null,
    val eventTypeName: NameObject? = null,
    val interactionId: StringIdObject? = null,
    val path: StringPathObject? = null,
    val propositionId: StringIdObject? = null,
    val propositionName: NameObject? = null,
    val trackingPointType: TrackingPointTypeObject? = null,
    @SerialName("enabled")
    val isEnabled: EnabledObject = EnabledObject(),
    @SerialName("goalCompletion")
    val isGoalCompletion: GoalCompletionObject = GoalCompletionObject(),
    override val lastModifiedBy: UserViewObject? = null,
    override val lastModifiedDate: LastModifiedDateObject? = null,
    override val createdBy: UserViewObject? = null,
    override val createdDate: CreatedDateObject? = null,
    override val isPublished: PublishedObject = PublishedObject(),
    override val publishedState: PublishedStateObject? = null,
    override val id: StringIdObject? = null,
    override val name: NameObject? = null
) : ReleasableResponseViewObject()
