/*
 * Models one node of a proposition tree, nesting child propositions and carrying code, parent,
 * path and type alongside audit and publishing fields overridden from the releasable base.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode payloads that omit any field;
 * isPublished falls back to a new PublishedObject rather than null.
 */
@Serializable
data class PropositionViewObject(
    val children: List<PropositionViewObject>? = null,
    val code: CodeObject? = null,
    val parentId: StringIdObject? = null,
    val path: StringPathObject? = null,
    val type: PropositionTypeObject? = null,
    override val lastModifiedBy: UserViewObject? = null,
    override val lastModifiedDate: LastModifiedDateObject? = null,
    override val createdBy: UserViewObject? = null,
    override val createdDate: CreatedDateObject? = null,
    override val isPublished: PublishedObject = PublishedObject(),
    override val publishedState: PublishedStateObject? = null,
    override val id: StringIdObject? = null,
    override val name: NameObject? = null
) : ReleasableResponseViewObject()
