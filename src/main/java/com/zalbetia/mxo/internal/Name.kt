package com.zalbetia.mxo.internal

import kotlinx.serialization.Serializable

/**
 * A value class for handling name strings.
 */
@JvmInline
@Serializable
value class Name(
    val value: String
) {
    /**
     * Returns the bare string so interpolation shows the name itself.
     */
    override fun toString(): String = value
}
