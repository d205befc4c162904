package com.quatato.android.infrastructure.util

/**
 * Evaluates [block] as an expression, so that a "when" block returned from it
 * has to be exhaustive.
 *
 * @param block The block to evaluate.
 * @return The result of [block].
 */
internal inline fun <T> exhaustive(block: () -> T): T = block()
