/*
 * Declares a serializable value class that adds lifecycle stage, lifecycle state name and code
 * fields to the id, name, audit and publish properties it overrides from
 * ReleasableResponseViewObject.
 */
package com.zalbetia.mxo.internal.designtime.objects

import java.util.Date
import kotlinx.serialization.Serializable

/**
 * Every parameter has a default, so kotlinx.serialization fills any field missing from the input;
 * isPublished is the only non-null property and falls back to a fresh PublishedObject.
 */
@Serializable
public data class EventTypeViewObject(
    val lifeCycleStageId: StringIdObject? = null,
    val lifeCycleStateName: NameObject? = null,
    val code: CodeObject? = null,
    override val lastModifiedBy: UserViewObject? = null,
    override val lastModifiedDate: LastModifiedDateObject? = null,
    override val createdBy: UserViewObject? = null,
    override val createdDate: CreatedDateObject? = null,
    override val isPublished: PublishedObject = PublishedObject(),
    override val publishedState: PublishedStateObject? = null,
    override val id: StringIdObject? = null,
    override val name: NameObject? = null
) : ReleasableResponseViewObject() {
}
