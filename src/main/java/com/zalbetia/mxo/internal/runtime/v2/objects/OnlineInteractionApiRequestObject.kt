/*
 * Serializable online interaction request whose five inherited fields all default to null or an
 * empty property list.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable
import java.net.URI

@Serializable
public class OnlineInteractionApiRequestObject constructor(
    override val customerKey: CustomerKeyObject? = null,
    override val customerKeyName: CustomerKeyNameObject? = null,
    override val device: DeviceObject? = null,
    override val properties: List<PropertyObject> = emptyList(),
    override val uri: InteractionObject? = null,
) : InteractionApiRequestObject() {

    /**
     * Builds a request from a bare URI, wrapping it in InteractionObject; a null URI leaves uri
     * null, and the other fields keep their defaults.
     */
    public constructor(
        uri: URI?,
    ) : this(
        uri = uri?.let { InteractionObject(it) },
    )
}
