/*
 * Creates a lazy value without synchronization, meant for single-threaded access.
 */
package com.zalbetia.mxo.internal

internal fun <T> lazyUnsafe(
    operation: () -> T
): Lazy<T> = lazy(
    mode = LazyThreadSafetyMode.NONE,
    initializer = operation
)
