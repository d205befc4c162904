package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

// Polymorphic response view objects, serialized through the sealed class hierarchy.
@Serializable
sealed class ResponseViewObject {
    /**
     * Every subclass must supply a non-null name and id, unlike SelectionRuleResponseViewObject.
     */
    abstract val name: NameObject?
    abstract val id: StringIdObject?
}
