/*
 * Infix helpers for building, subtracting and testing EnumSets of a single enum type.
 */
package com.quatato.android.infrastructure.util

import java.util.EnumSet

internal infix fun <T : Enum<T>> T.and(other: T): EnumSet<T> = EnumSet.of(this, other)
internal infix fun <T : Enum<T>> EnumSet<T>.except(other: EnumSet<T>): EnumSet<T> = EnumSet.copyOf(this).apply { removeAll(other) }
internal infix fun <T : Enum<T>> EnumSet<T>.hasAll(other: EnumSet<T>): Boolean = containsAll(other)
internal infix fun <T: Enum<T>> T.isIn(set: EnumSet<T>): Boolean = set.contains(this)
/**
 * Builds a new set from other plus every member of the receiver; reified T lets toTypedArray
 * create the array, and a member already present is kept once.
 */
internal inline infix fun <reified T : Enum<T>> EnumSet<T>.and(other: T): EnumSet<T> = EnumSet.of(other, *this.toTypedArray())
