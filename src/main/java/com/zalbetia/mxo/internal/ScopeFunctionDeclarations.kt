/*
 * Runs block on the receiver with other only when both are non-null.
 */
package com.zalbetia.mxo.internal

@Suppress("unused")
internal inline fun <T, T2, R> T?.having(other: T2?, block: T.(T2) -> R?): R? =
    if (this == null || other == null) null else block(other)
