/*
 * Adds Kotlin-only helpers that join enum constants into an EnumSet, as a.and(b) or set.and(c).
 */
package com.quatato.android.api.logging

import java.util.EnumSet

@JvmSynthetic
internal inline fun <T:Enum<T>> T.and(other: T) : EnumSet<T> = EnumSet.of(this, other)

/**
 * Returns a new set holding other plus every element already in the receiver, and leaves the
 * receiver unchanged.
 */
@JvmSynthetic
internal inline fun <reified T:Enum<T>> EnumSet<T>.and(other: T) : EnumSet<T> = EnumSet.of(other, *toTypedArray())
