/*
 * Wraps a nullable string identifier behind a private constructor, so code builds ids through
 * parse; equality, hashing and toString all go by the wrapped string.
 */
package com.zalbetia.mxo.internal.runtime.capture.activity

import com.zalbetia.mxo.internal.data.Value
import kotlinx.serialization.Serializable

@Serializable
internal data class CaptureActivityPointId private constructor(
    val value: String? = null,
) : Value {
    companion object {
        /**
         * A null input gives a null id rather than an id wrapping null.
         */
        fun parse(string: String?): CaptureActivityPointId? {
            return string?.let { CaptureActivityPointId(it) }
        }
    }

    /**
     * Ids wrapping null never compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return value != null && other is CaptureActivityPointId && other.value == value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value.toString()
    }
}
