package com.zalbetia.mxo.internal.configuration

import com.zalbetia.mxo.internal.serialization.URISerializer
import java.net.URI
import kotlinx.serialization.Serializable

/**
 * Represents a thinstance.
 *
 * @property value The URL of the thinstance. The returned value is never `null`.
 */
@Serializable
public data class Thinstance(
    @Serializable(with = URISerializer::class)
    public val value: URI,
) {
    /**
     * Copy constructor; the copy holds the same URI object, which is immutable.
     */
    public constructor(other: Thinstance) : this(other.value)
}
