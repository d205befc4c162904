/*
 * Holds either a success value or a failure value, and Nothing lets each case fit any result type.
 */
package com.zalbetia.mxo.internal

sealed class MXOResult<out T, out E> {

    data class Success<T>(
        val value: T
    ) : MXOResult<T, Nothing>()

    data class Failure<E>(
        val value: E
    ) : MXOResult<Nothing, E>()
}
