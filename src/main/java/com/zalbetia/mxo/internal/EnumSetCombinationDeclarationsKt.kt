package com.zalbetia.mxo.internal

import java.util.EnumSet

// Enum set combination sugar to make working with enums easier
// These convenience functions boil-down to EnumSet.of(..)
// Basically a visually lighter (by omitting [] and , operators) alternative to listOf(..)
@Suppress("BoundedWildcard")
internal infix fun <T : Enum<T>> T.and(other: T): EnumSet<T> =
    EnumSet.of(this, other)

/**
 * Copies the receiver first, so neither operand is modified.
 */
@Suppress("BoundedWildcard")
internal infix fun <T : Enum<T>> EnumSet<T>.except(other: EnumSet<T>): EnumSet<T> =
    EnumSet.copyOf(this).also { it.removeAll(other) }

internal infix fun <T : Enum<T>> EnumSet<T>.hasAll(other: EnumSet<T>): Boolean =
    containsAll(other)

internal infix fun <T : Enum<T>> T.isIn(set: EnumSet<T>): Boolean =
    set.contains(this)

/**
 * Always builds a new set with the receiver left unchanged; passing other first works even when
 * the receiver is empty.
 */
@Suppress("SpreadOperator")
internal inline infix fun <reified T : Enum<T>> EnumSet<T>.and(other: T): EnumSet<T> =
    EnumSet.of(
        other,
        *this.toTypedArray()
    )
