package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates any missing key; only captureDelay falls back
 * to a non-null value.
 */
@Serializable
public class CaptureDirectiveObject(
    public val id: StringIdObject? = null,
    public val path: StringPathObject? = null,
    public val elementName: ElementNameObject? = null,
    public val elementType: ElementTypeObject? = null,
    public val attribute: AttributeObject? = null,
    public val captureDelay: CaptureDelayObject = CaptureDelayObject(),
    public val captureType: CaptureTypeObject? = null,
    public val capturePhase: CapturePhaseObject? = null,
    public val typeName: TypeNameObject? = null,
)
