/*
 * Converts a nullable capture point view object into a capture attribute configuration, and
 * returns null when the receiver is null. Each optional wrapped field is unwrapped and rewrapped
 * into its domain type. Enum-like fields are matched by constant name and fall back to fixed
 * defaults when the source field is absent.
 */
package com.zalbetia.mxo.internal.designtime.capture.attribute

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.designtime.interactions.InteractionConfiguration
import com.zalbetia.mxo.internal.designtime.objects.CapturePointViewObject
import com.zalbetia.mxo.internal.runtime.PointPath
import com.zalbetia.mxo.internal.runtime.capture.attribute.CaptureDelay
import com.zalbetia.mxo.internal.runtime.capture.attribute.CaptureElementAttributeName
import com.zalbetia.mxo.internal.runtime.capture.attribute.CaptureElementType
import com.zalbetia.mxo.internal.runtime.capture.attribute.CapturePhase
import com.zalbetia.mxo.internal.runtime.capture.attribute.OneCaptureType
import com.zalbetia.mxo.internal.runtime.propositions.Proposition

/**
 * Because the receiver is nullable, callers can pass a null view object and get null back without
 * checking it first.
 */
internal fun CapturePointViewObject?.toCaptureAttribute(): CaptureAttributeConfiguration? =
    this?.run {
        // Defaults apply only when a source field is null. A name that is present goes straight to
        // valueOf with no fallback. The point type, capture type and phase are mapped by their
        // `name`, so the constants on both sides must be spelled the same. A missing capture delay
        // uses the no-argument CaptureDelay constructor. The enabled flag is read without a null
        // check.
        CaptureAttributeConfiguration(
            id = this.id?.let { CaptureAttributeConfiguration.id(it.value) },
            interactionId = this.interactionId?.let { InteractionConfiguration.id(it.value) },
            customerAttributeId = this.dataAdapterAttributeId?.let { CustomerAttribute.id(it.value) },
            propositionId = this.propositionId?.let { Proposition.id(it.value) },
            path = this.path?.let { PointPath(it.value) },
            name = this.name?.let { Name(it.value) },
            elementName = this.elementName?.let { Name(it.value) },
            elementType = this.elementType?.let { CaptureElementType.valueOf(it.value) },
            captureDelay = this.captureDelay?.let { CaptureDelay(it.value) } ?: CaptureDelay(),
            pointType = this.capturePointType
                ?.name
                ?.let { CaptureAttributeType.valueOf(it) }
                ?: CaptureAttributeType.PAGE,
            oneCaptureType =
            this.captureType
                ?.name
                ?.let { OneCaptureType.valueOf(it) }
                ?: OneCaptureType.TEXT,
            phase = this.capturePhase
                ?.name
                ?.let { CapturePhase.valueOf(it) }
                ?: CapturePhase.LOAD,
            domainType = this.domainType
                ?.let { CaptureDomainType.valueOf(it.value) }
                ?: CaptureDomainType.CUSTOMER_DATA,
            elementAttributeName = this.attribute?.let { CaptureElementAttributeName(it.value) },
            enabled = this.isEnabled.value,
        )
    }
