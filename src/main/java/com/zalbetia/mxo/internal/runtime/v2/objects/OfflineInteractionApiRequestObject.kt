/*
 * Serializable request body for one interaction, adding an optional timestamp to the fields it
 * overrides from InteractionApiRequestObject.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable

@Serializable
internal class OfflineInteractionApiRequestObject(
    val timestamp: TimeStampObject? = null,
    override val customerKey: CustomerKeyObject? = null,
    override val customerKeyName: CustomerKeyNameObject? = null,
    override val device: DeviceObject? = null,
    override val properties: List<PropertyObject> = emptyList(),
    override val uri: InteractionObject? = null
): InteractionApiRequestObject()
