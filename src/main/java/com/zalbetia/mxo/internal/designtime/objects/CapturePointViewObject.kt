/*
 * Holds one serializable record whose fields are wrapper objects, and which also overrides the
 * shared fields declared by ReleasableResponseViewObject, such as id, name, creator and publishing
 * state, so they are read from the same JSON object as its own fields.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each key as optional: missing
 * nullable keys decode to null, while a missing "enabled" or published key gets a fresh default
 * object. The Kotlin property isEnabled is read and written under the JSON key "enabled".
 */
@Serializable
internal data class CapturePointViewObject(
    val attribute: AttributeObject? = null,
    val captureDelay: CaptureDelayObject? = null,
    val capturePhase: CapturePhaseObject? = null,
    val capturePointType: CapturePointTypeObject? = null,
    val captureType: CaptureTypeObject? = null,
    val dataAdapterAttributeId: StringIdObject? = null,
    val dataAdapterAttributeName: NameObject? = null,
    val domainType: DomainTypeObject? = null,
    val elementName: ElementNameObject? = null,
    val elementType: ElementTypeObject? = null,
    val interactionId: StringIdObject? = null,
    val path: StringPathObject? = null,
    val propositionId: StringIdObject? = null,
    val typeName: TypeNameObject? = null,

    @SerialName("enabled")
    val isEnabled: EnabledObject = EnabledObject(),

    override val lastModifiedBy: UserViewObject? = null,
    override val lastModifiedDate: LastModifiedDateObject? = null,
    override val createdBy: UserViewObject? = null,
    override val createdDate: CreatedDateObject? = null,
    override val isPublished: PublishedObject = PublishedObject(),
    override val publishedState: PublishedStateObject? = null,
    override val id: StringIdObject? = null,
    override val name: NameObject? = null
) : ReleasableResponseViewObject()
