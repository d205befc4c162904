package com.zalbetia.mxo.internal.runtime.v2.objects

import java.net.URI
import kotlinx.serialization.Serializable

/**
 * Sealed, so serialization is polymorphic and records which subclass was written.
 */
@Serializable
sealed class InteractionApiRequestObject {
    abstract val uri: URI
    abstract val customerKeyName: String
    abstract val customerKey: String
    abstract val device: DeviceObject
    abstract val properties: List<PropertyObject>
}
