/*
 * Element-wise equals comparison of argument lists, used to detect changed selector inputs.
 */
package com.quatato.sdk.state.reselect

/**
 * Null on either side returns false, even both null.
 */
inline fun areArgumentsShallowEqual(lastArgs: Any?, args: Any?): Boolean = if (
    lastArgs != null && args != null
) {
    areArgumentsShallowEqual(listOf(lastArgs), listOf(args))
} else {
    false
}

fun areArgumentsShallowEqual(lastArgs: List<Any?>, args: List<Any?>): Boolean = lastArgs.size ==
    args.size && lastArgs.indices.all { index -> lastArgs[index] == args[index] }
