/*
 * Holds a serializable request describing a capture point. Only name must be supplied; the other
 * optional references default to null, while enabled and captureDelay default to newly constructed
 * instances.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * Because every property except name has a default, kotlinx.serialization treats those properties
 * as optional when decoding, so input lacking them still decodes, with their defaults filled in.
 */
@Serializable
data class CapturePointRequestObject(
    val name: NameObject,
    val path: StringPathObject? = null,
    val elementName: ElementNameObject? = null,
    val elementType: ElementTypeObject? = null,
    val typeName: TypeNameObject? = null,
    val captureType: CaptureTypeObject? = null,
    val attribute: AttributeObject? = null,
    val domainType: DomainTypeObject? = null,
    val defaultDataAttributeType: DataAdapterAttributeTypeObject? = null,
    val defaultDataAttributeTransformationType: TransformationTypeObject? = null,
    val enabled: EnabledObject = EnabledObject(),
    val propositionId: StringIdObject? = null,
    val interactionId: StringIdObject? = null,
    val dataAdapterAttributeId: StringIdObject? = null,
    val capturePhase: CapturePhaseObject? = null,
    val captureDelay: CaptureDelayObject = CaptureDelayObject(),
)
