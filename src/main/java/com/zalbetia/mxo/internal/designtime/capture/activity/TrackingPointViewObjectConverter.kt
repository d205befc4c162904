/*
 * Maps a nullable tracking point view object to a capture activity configuration, returning null
 * when the receiver is null. It first settles the point type and capture path. It then wraps each
 * nullable identifier and name in its typed form, leaving missing ones null, and builds the nested
 * proposition, activity type and customer attribute objects.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityType
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.designtime.interactions.InteractionConfiguration
import com.zalbetia.mxo.internal.designtime.objects.TrackingPointViewObject
import com.zalbetia.mxo.internal.runtime.PointPath
import com.zalbetia.mxo.internal.runtime.capture.activity.CaptureActivityPointType
import com.zalbetia.mxo.internal.runtime.propositions.Proposition

/**
 * Converts the specified [TrackingPointViewObject] to a [CaptureActivityConfiguration].
 * @param isRegion indicates the [TrackingPointViewObject] is a region
 * @returns the [CaptureActivityConfiguration]
 */
public fun TrackingPointViewObject?.toCaptureActivityConfiguration(
    isRegion: Boolean = false
): CaptureActivityConfiguration? =
    this?.run {
        // Defaults to ON_LOAD with no path. Any tracking point type other than ON_CLICK, including
        // null, keeps these defaults.
        var capturePath: PointPath? = null
        var type = CaptureActivityPointType.ON_LOAD
        // Matches the type by name only, and only a click point takes its path here.
        if (this@run.trackingPointType?.name == CaptureActivityPointType.ON_CLICK.name) {
            capturePath = this@run.path?.let { PointPath(it.value) }
            type = CaptureActivityPointType.ON_CLICK
        }
        // A region keeps its path even when it is not a click, so a region load point gets a path
        // with type ON_LOAD.
        if (isRegion) capturePath = this@run.path?.let { PointPath(it.value) }

        // Arguments are positional, so their order must match the constructor's parameter order.
        // isEnabled and isGoalCompletion are read without null checks, unlike the other fields.
        CaptureActivityConfiguration(
            this@run.id?.let { CaptureActivityConfiguration.id(it.value) },
            this@run.name?.let { Name(it.value) },
            capturePath,
            Proposition(
                name = this@run.propositionName?.let { Name(it.value) },
                id = this@run.propositionId?.let { Proposition.id(it.value) }
            ),
            this@run.interactionId?.let { InteractionConfiguration.id(it.value) },
            ActivityType(
                name = this@run.eventTypeName?.let { Name(it.value) },
                id = this@run.eventTypeId?.let { ActivityType.id(it.value) }
            ),
            type,
            this@run.isEnabled.value,
            this@run.isGoalCompletion.value,
            CustomerAttribute(
                id = this@run.dataAdapterAttributeId?.let { CustomerAttribute.id(it.value) },
                name = this@run.dataAdapterAttributeName?.let { Name(it.value) }
            )
        )
    }
