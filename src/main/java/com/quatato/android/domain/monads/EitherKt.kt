/*
 * Extensions unwrap or transform an Either. Three wrappers run a block and return its value in
 * Right, or any thrown Exception in Left.
 */
package com.quatato.android.domain.monads

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

inline fun <L, R, T> Either<L, R>.fold(
    leftOp: (L) -> T,
    rightOp: (R) -> T
): T =
    when (this) {
        is Either.Left -> leftOp(left)
        is Either.Right -> rightOp(right)
    }


/**
 * A Left passes through unchanged, so f runs only on a Right.
 */
inline fun <L, R, T> Either<L, R>.map(f: (R) -> T): Either<L, T> =
    when (this) {
        is Either.Left -> this
        is Either.Right -> Either.Right(f(right))
    }


/**
 * Mirrors map: only a Left is transformed, and a Right is returned as is.
 */
inline fun <L, R, T> Either<L, R>.mapLeft(f: (L) -> T): Either<T, R> =
    when (this) {
        is Either.Left -> Either.Left(f(left))
        is Either.Right -> this
    }


/**
 * Only Exception is caught, so Errors such as OutOfMemoryError still propagate.
 */
inline fun <T> tryCatch(block: () -> T): Either<Exception, T> =
    try {
        Either.Right(block())
    } catch (e: Exception) {
        Either.Left(e)
    }

/**
 * The block runs on the given dispatcher through withContext, and its result comes back to the
 * caller's context.
 */
suspend fun <T> blockingTryCatch(dispatcher: CoroutineDispatcher, block: suspend () -> T): Either<Exception, T> =
    try {
        Either.Right(withContext(dispatcher) { block() })
    } catch (e: Exception) {
        Either.Left(e)
    }

/**
 * Unlike blockingTryCatch, the block runs in the caller's current coroutine context.
 */
suspend fun <T> nonBlockingTryCatch(block: suspend () -> T): Either<Exception, T> =
    try {
        Either.Right(block())
    } catch (e: Exception) {
        Either.Left(e)
    }
