package com.zalbetia.mxo.internal

/**
 * A value class for handling description strings.
 */
@JvmInline
value class Description(
    val value: String
) {
    /**
     * Returns the raw string so interpolation shows the text, not a wrapper.
     */
    override fun toString(): String = value
}
