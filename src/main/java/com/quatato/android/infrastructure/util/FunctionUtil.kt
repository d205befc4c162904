/*
 * Adds partial application and memoization to Kotlin function types. Calling a two- or
 * three-argument function with some arguments and partial() markers returns a function of the
 * remaining parameters. memoize wraps a function so its results are stored in a map keyed by the
 * argument, a Pair or a Triple.
 */
package com.quatato.android.infrastructure.util

private const val CACHE_SIZE = 256

fun <T> partial(): Partial<T> = Partial()

/**
 * For f: (Int, String) -> R, f(1) returns { s -> f(1, s) }; the Partial argument only selects this
 * overload and is never read.
 */
operator fun <P1, P2, R> ((P1, P2) -> R).invoke(p1: P1, partial2: Partial<P2> = partial()): (P2) -> R =
    { p2 -> this(p1, p2) }

operator fun <P1, P2, R> ((P1, P2) -> R).invoke(partial1: Partial<P1> = partial(), p2: P2): (P1) -> R =
    { p1 -> this(p1, p2) }

operator fun <P1, P2, P3, R> ((P1, P2, P3) -> R).invoke(
    p1: P1,
    partial2: Partial<P2> = partial(),
    partial3: Partial<P3> = partial()
): (P2, P3) -> R =
    { p2, p3 -> this(p1, p2, p3) }

operator fun <P1, P2, P3, R> ((P1, P2, P3) -> R).invoke(
    partial1: Partial<P1> = partial(),
    p2: P2,
    partial3: Partial<P3> = partial()
): (P1, P3) -> R =
    { p1, p3 -> this(p1, p2, p3) }

operator fun <P1, P2, P3, R> ((P1, P2, P3) -> R).invoke(
    partial1: Partial<P1> = partial(),
    partial2: Partial<P2> = partial(),
    p3: P3
): (P1, P2) -> R =
    { p1, p2 -> this(p1, p2, p3) }

/**
 * cacheSize is only the HashMap's initial capacity; entries are never evicted, so the map grows
 * with each distinct argument.
 */
fun <A, R> ((A) -> R).memoize(cacheSize: Int = CACHE_SIZE): (A) -> R =
    memoize(HashMap(cacheSize))

fun <A, R> ((A) -> R).memoize(cache: MutableMap<A, R>): (A) -> R =
    { a ->
        cache[a] ?: this(a).also {
            cache[a] = it
        }
    }

fun <A, B, R> ((A, B) -> R).memoize(cacheSize: Int = CACHE_SIZE): (A, B) -> R =
    memoize(HashMap(cacheSize))

fun <A, B, R> ((A, B) -> R).memoize(cache: MutableMap<Pair<A, B>, R>): (A, B) -> R =
    { a, b ->
        val key = Pair(a, b)
        cache[key] ?: this(a, b).also {
            cache[key] = it
        }
    }

fun <A, B, C, R> ((A, B, C) -> R).memoize(cacheSize: Int = CACHE_SIZE): (A, B, C) -> R =
    memoize(HashMap(cacheSize))

fun <A, B, C, R> ((A, B, C) -> R).memoize(cache: MutableMap<Triple<A, B, C>, R>): (A, B, C) -> R =
    { a, b, c ->
        val key = Triple(a, b, c)
        cache[key] ?: this(a, b, c).also {
            cache[key] = it
        }
    }
