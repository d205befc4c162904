package com.zalbetia.mxo.internal.configuration

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.data.Entity
import com.zalbetia.mxo.internal.data.Value
import com.zalbetia.mxo.internal.serialization.URISerializer
import java.net.URI
import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 * Represents a site touchpoint.
 *
 * @property id Touchpoint ID when known; otherwise, `null`.
 * @property name Touchpoint name when known; otherwise `null`.
 * @property uri URI of the touchpoint; otherwise, `null`.
 */
@Serializable
public data class Touchpoint(
    override public val id: Value? = null,
    public val name: Name? = null,
    @Serializable(with = URISerializer::class)
    public val uri: URI? = null
) : Entity {
    @JvmInline
    private value class TouchpointId(public val value: String) : Value {
        override fun toString(): String = value
    }

    // Equal when both carry the same touchpoint ID, or otherwise when their URIs match.
    override fun equals(other: Any?): Boolean {
        if (other !is Touchpoint) {
            return false
        }

        // Only IDs made by id() take part; other Value kinds fall through to the URI check.
        val thisId = (this.id as? TouchpointId)?.value
        val otherId = (other.id as? TouchpointId)?.value
        // Two missing IDs never match here, and differing IDs still fall through to the URI check.
        if (thisId != null && thisId == otherId) {
            return true
        }

        // Null URIs both render as "null", so two touchpoints lacking a URI compare equal.
        return uri.toString() == other.uri.toString()
    }

    // Equal touchpoints may share only an ID or only a URI, so all hash alike to stay consistent with equals.
    override fun hashCode(): Int = Touchpoint::class.hashCode()

    public companion object {
        @JvmStatic
        public fun id(value: String?): Value? = value?.let(::TouchpointId)
    }
}
