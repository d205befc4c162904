/*
 * Serializable value wrapping a string id that can only be built through parse, which returns null
 * for null input instead of creating an instance.
 */
package com.zalbetia.mxo.internal.runtime.capture.attribute

import com.zalbetia.mxo.internal.data.Value
import kotlinx.serialization.Serializable

@Serializable
internal class CaptureAttributePointId private constructor(private val value: String? = null) : Value {

    companion object {
        fun parse(value: String?): CaptureAttributePointId? {
            return value?.let { CaptureAttributePointId(it) }
        }
    }

    /**
     * Compares the wrapped strings; a null value never equals anything.
     */
    override fun equals(other: Any?): Boolean {
        return value != null && other is CaptureAttributePointId && other.value == value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "$value"
    }
}
