/*
 * Models a result holding either a Left or a Right value; the companion's success builds a Right
 * and failure builds a Left.
 */
package com.quatato.android.domain.monads

sealed class Either<out L, out R> {
    data class Left<out L>(val left: L) : Either<L, Nothing>()
    data class Right<out R>(val right: R) : Either<Nothing, R>()

    companion object {
        internal fun <R> success(right: R): Either<Nothing, R> = Right(right)
        internal fun <L> failure(left: L): Either<L, Nothing> = Left(left)
    }
}
