/*
 * Builds a Bounds only when left <= right and top <= bottom, and returns null otherwise, so
 * inverted boxes never reach callers.
 */
@file:JvmName("BoundsKt")

package com.quatato.android.infrastructure.phoneconfiguration.dimensions

fun bounds(
    top: Int = UNKNOWN_DIMENSION,
    bottom: Int = UNKNOWN_DIMENSION,
    left: Int = UNKNOWN_DIMENSION,
    right: Int = UNKNOWN_DIMENSION
): Bounds? = if (left <= right && top <= bottom) Bounds(top, bottom, left, right)
else null
