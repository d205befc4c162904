/*
 * Converts a nullable v2 capture directive into a CaptureAttributePoint by passing each wrapped
 * field through a small nullable-receiver extension. Absent optional fields stay null, while
 * delay, type and phase always get a value through defaults.
 */
package com.zalbetia.mxo.internal.runtime.capture.attribute

import com.zalbetia.mxo.internal.runtime.toPointPath
import com.zalbetia.mxo.internal.runtime.v2.objects.CaptureDelayObject
import com.zalbetia.mxo.internal.runtime.v2.objects.CaptureDirectiveObject
import com.zalbetia.mxo.internal.runtime.v2.objects.CapturePhaseObject
import com.zalbetia.mxo.internal.runtime.v2.objects.CaptureTypeObject

/**
 * A null directive yields null. Otherwise ?. unwraps each field's inner value, so a missing
 * wrapper and a missing value both become null before conversion.
 */
internal fun CaptureDirectiveObject?.toCaptureAttributePoint(): CaptureAttributePoint? =
    this?.run {
        CaptureAttributePoint(
            id = id?.value.toCaptureAttributePointId(),
            elementAttributeName = attribute?.value.toCaptureElementAttributeName(),
            elementType = elementType?.value.toCaptureElementType(),
            elementName = elementName?.value.toCaptureElementName(),
            path = path?.value.toPointPath(),
            delay = captureDelay.toCaptureDelay(),
            type = captureType.toCaptureType(),
            phase = capturePhase.toCapturePhase()
        )
    }

internal fun String?.toCaptureAttributePointId(): CaptureAttributePointId? =
    this?.let { CaptureAttributePointId.parse(it) }

/**
 * A missing object or a missing value both fall back to CaptureDelay's no-argument constructor.
 */
internal fun CaptureDelayObject?.toCaptureDelay(): CaptureDelay =
    this?.value?.let { CaptureDelay(it) } ?: CaptureDelay()

internal fun String?.toCaptureElementAttributeName(): CaptureElementAttributeName? =
    this?.let { CaptureElementAttributeName(it) }

internal fun String?.toCaptureElementName(): CaptureElementName? = this?.let { CaptureElementName(it) }

internal fun String?.toCaptureElementType(): CaptureElementType? =
    this?.let { CaptureElementType.valueOf(it) }

/**
 * A null object or null name defaults to ON_CLICK.
 */
internal fun CapturePhaseObject?.toCapturePhase(): CapturePhase =
    this?.name?.let { CapturePhase.valueOf(it) } ?: CapturePhase.ON_CLICK

/**
 * Matching is by exact constant name, so a name not in OneCaptureType makes valueOf throw
 * IllegalArgumentException. A null object or name gives TEXT.
 */
internal fun CaptureTypeObject?.toCaptureType(): OneCaptureType =
    this?.name?.let { OneCaptureType.valueOf(it) } ?: OneCaptureType.TEXT
