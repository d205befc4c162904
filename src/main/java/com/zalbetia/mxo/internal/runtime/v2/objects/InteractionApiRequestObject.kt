/*
 * Sealed serializable base for requests; subclasses supply each field below.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable

@Serializable
sealed class InteractionApiRequestObject {
    /**
     * Only properties is non-null; it can be empty, never absent.
     */
    abstract val uri: InteractionObject?
    abstract val customerKeyName: CustomerKeyNameObject?
    abstract val customerKey: CustomerKeyObject?
    abstract val device: DeviceObject?
    abstract val properties: List<PropertyObject>
}
