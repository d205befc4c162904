/*
 * Describes a data adapter attribute as a kotlinx-serializable view object that nests child
 * attributes of its own type. Every property has a default, so a payload missing any key still
 * decodes to null or a default flag object; the audit, publishing, id and name fields override
 * ReleasableResponseViewObject members.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The keys enabled and modifiable map to isEnabled and isModifiable, while isDynamic and
 * isDeletable keep their property names; equality recurses through nested attributes.
 */
@Serializable
data class DataAdapterAttributeViewObject constructor(
  val absoluteName: NameObject? = null,
  val alias: NameObject? = null,
  val attributes: Set<DataAdapterAttributeViewObject>? = null,
  val dataType: DataAdapterAttributeTypeObject? = null,
  val defaultValue: AttributeValueObject? = null,
  val description: DescriptionObject? = null,
  val keyApiName: NameObject? = null,
  val possibleValues: Set<PossibleValueObject>? = null,
  val transformationType: TransformationTypeObject? = null,
  val type: DataAdapterAttributeTypeObject? = null,
  @SerialName("enabled") val isEnabled: EnabledObject = EnabledObject(),
  val isDynamic: DynamicObject = DynamicObject(),
  val isDeletable: DeletableObject = DeletableObject(),
  @SerialName("modifiable") val isModifiable: ModifiableObject = ModifiableObject(),
  override val lastModifiedBy: UserViewObject? = null,
  override val lastModifiedDate: LastModifiedDateObject? = null,
  override val createdBy: UserViewObject? = null,
  override val createdDate: CreatedDateObject? = null,
  override val isPublished: PublishedObject = PublishedObject(),
  override val publishedState: PublishedStateObject? = null,
  override val id: StringIdObject? = null,
  override val name: NameObject? = null,
) : ReleasableResponseViewObject()
