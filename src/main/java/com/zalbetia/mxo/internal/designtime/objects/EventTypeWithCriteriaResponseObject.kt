/*
 * Holds a set of event type views; a missing items key decodes as null.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@Serializable
internal data class EventTypeWithCriteriaResponseObject(
    val items: Set<EventTypeViewObject>? = null
) {
    companion object
}
