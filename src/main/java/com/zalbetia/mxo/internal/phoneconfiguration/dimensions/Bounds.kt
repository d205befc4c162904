/*
 * Holds a rectangle's four edge coordinates, each defaulting to UNKNOWN_DIMENSION.
 */
package com.zalbetia.mxo.internal.phoneconfiguration.dimensions

data class Bounds(
    val top: Int = UNKNOWN_DIMENSION,
    val bottom: Int = UNKNOWN_DIMENSION,
    val left: Int = UNKNOWN_DIMENSION,
    val right: Int = UNKNOWN_DIMENSION
) {
    /**
     * This is computed once at construction, and equal edges count as valid.
     */
    val isValid: Boolean = left <= right && top <= bottom
}

/**
 * Returns null instead of a Bounds whose edges are out of order, for example top 63 with bottom 0.
 */
internal fun bounds(
    top: Int = UNKNOWN_DIMENSION,
    bottom: Int = UNKNOWN_DIMENSION,
    left: Int = UNKNOWN_DIMENSION,
    right: Int = UNKNOWN_DIMENSION
): Bounds? = if (left <= right && top <= bottom) {
    Bounds(top = top, bottom = bottom, left = left, right = right)
} else {
    null
}
