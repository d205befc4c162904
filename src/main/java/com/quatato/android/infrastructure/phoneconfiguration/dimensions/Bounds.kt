/*
 * Holds the edges of a screen area, each defaulting to UNKNOWN_DIMENSION when not given.
 */
package com.quatato.android.infrastructure.phoneconfiguration.dimensions

data class Bounds(
    val top: Int = UNKNOWN_DIMENSION,
    val bottom: Int = UNKNOWN_DIMENSION,
    val left: Int = UNKNOWN_DIMENSION,
    val right: Int = UNKNOWN_DIMENSION
) {
    /**
     * Only edge ordering is checked, so an all-default instance counts as valid.
     */
    val isValid = left <= right && top <= bottom
}
