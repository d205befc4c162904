/*
 * Serializable entity holding an optional element attribute name, type, name and path plus a
 * capture delay, type and phase, which default to zero delay, TEXT and ON_CLICK; identity rests on
 * id alone.
 */
package com.zalbetia.mxo.internal.runtime.capture.attribute

import com.zalbetia.mxo.internal.data.Entity
import com.zalbetia.mxo.internal.runtime.PointPath
import kotlinx.serialization.Serializable

@Serializable
internal data class CaptureAttributePoint(
    override val id: CaptureAttributePointId? = null,
    val elementAttributeName: CaptureElementAttributeName? = null,
    val elementType: CaptureElementType? = null,
    val elementName: CaptureElementName? = null,
    val path: PointPath? = null,
    val delay: CaptureDelay = CaptureDelay(0),
    val type: OneCaptureType = OneCaptureType.TEXT,
    val phase: CapturePhase = CapturePhase.ON_CLICK
) : Entity {

    // Two points are equal only when both carry the same non-null id.
    override fun equals(other: Any?): Boolean {
        return id != null && other is CaptureAttributePoint && other.id == id
    }

    /**
     * Hashes only the id, so it agrees with equals; a null id hashes to 0.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
