/*
 * Builds selectors that derive a value from a state of type T through one to seven input selectors
 * and a compute function. The cached factories run every input selector in order on each call and
 * collect the results into a list. They compare that list with the previous call's list through
 * areArgumentsShallowEqual and rerun compute only when it reports a difference; otherwise they
 * return the stored result. The cache is a pair of local variables captured by the returned
 * lambda, so each factory call gets its own one-entry cache. The NonCached factories keep no
 * state, and the receiver forms forward to the plain factories.
 */
package com.zalbetia.mxo.internal.state.reselect.unsafe

import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.ComparisonDeclarationsKt.areArgumentsShallowEqual

/**
 * Unsafe selector, use with extreme caution.
 *
 * The cached variants keep the inputs and the result of the last invocation in captured mutable state, which is
 * shared by every caller of the same [UnsafeSelector] instance and is not synchronized.
 */
internal typealias UnsafeSelector<T, R> = Selector<T, R>

/**
 * Cached single-input form. lastArg and lastR live only in this closure, so two selectors built
 * from the same arguments never share a cache.
 */
internal fun <T, I, R> createUnsafeSelector(selector: Selector<T, I>, compute: (I) -> R): UnsafeSelector<T, R> {
    var lastArg: List<Any?>? = null
    var lastR: R? = null

    return Selector {
        val arg = selector(it)

        // The single input is wrapped in a one-element list so it goes through the same list
        // comparison as the multi-input forms.
        if (!areArgumentsShallowEqual(lastArg, listOf(arg))) {
            lastR = compute(arg)
        }

        // Stored after every call, hit or miss, so the next comparison is always against the most
        // recent inputs. For example, if calls see inputs 1, 1, 2, the second call returns the
        // stored result and the third reruns compute.
        lastArg = listOf(arg)

        // lastR is declared R? only so it can start empty; the cast returns whatever compute last
        // produced, including a null when R is nullable.
        @Suppress("UNCHECKED_CAST")
        lastR as R
    }
}

/**
 * Runs the input selector and compute on every call, so equal states still recompute and no state
 * is kept between calls.
 */
internal fun <T, I, R> createUnsafeSelectorNonCached(selector: Selector<T, I>, compute: (I) -> R): UnsafeSelector<T, R> = Selector {
    // No memoization
    selector(it).let(compute)
}

/**
 * Same as the single-input NonCached form, with both inputs read from the same state before
 * compute runs.
 */
internal fun <T, I, I1, R> createUnsafeSelectorNonCached(selector: Selector<T, I>, selector1: Selector<T, I1>, compute: (I, I1) -> R): UnsafeSelector<T, R> = Selector {
    // No memoization
    compute(selector(it), selector1(it))
}

/**
 * Three-input NonCached form; inputs are evaluated left to right as arguments, then passed to
 * compute.
 */
internal fun <T, I1, I2, I3, R> createUnsafeSelectorNonCached(selector1: Selector<T, I1>, selector2: Selector<T, I2>, selector3: Selector<T, I3>, compute: (I1, I2, I3) -> R): UnsafeSelector<T, R> = Selector {
    // No memoization
    compute(selector1(it), selector2(it), selector3(it))
}

/**
 * Two-input cached form, following the same check-then-store pattern as the single-input version.
 */
internal fun <T, I1, I2, R> createUnsafeSelector(selector1: Selector<T, I1>, selector2: Selector<T, I2>, compute: (I1, I2) -> R): UnsafeSelector<T, R> {
    var lastArgs: List<Any?>? = null
    var lastR: R? = null

    return Selector {
        val i1 = selector1(it)
        val i2 = selector2(it)

        val args = listOf(i1, i2)
        // The list compared here is the same one stored afterwards, so the next call checks
        // against exactly these values.
        if (!areArgumentsShallowEqual(lastArgs, args)) {
            lastR = compute(i1, i2)
        }

        lastArgs = args

        @Suppress("UNCHECKED_CAST")
        lastR as R
    }
}

/**
 * Three-input cached form; each input selector runs on every call, even when compute is skipped.
 */
internal fun <T, I1, I2, I3, R> createUnsafeSelector(selector1: Selector<T, I1>, selector2: Selector<T, I2>, selector3: Selector<T, I3>, compute: (I1, I2, I3) -> R): UnsafeSelector<T, R> {
    var lastArgs: List<Any?>? = null
    var lastR: R? = null

    return Selector {
        val i1 = selector1(it)
        val i2 = selector2(it)
        val i3 = selector3(it)

        val args = listOf(i1, i2, i3)
        if (!areArgumentsShallowEqual(lastArgs, args)) {
            lastR = compute(i1, i2, i3)
        }

        lastArgs = args

        @Suppress("UNCHECKED_CAST")
        lastR as R
    }
}

/**
 * Four-input cached form with the same one-entry cache per returned selector.
 */
internal fun <T, I1, I2, I3, I4, R> createUnsafeSelector(selector1: Selector<T, I1>, selector2: Selector<T, I2>, selector3: Selector<T, I3>, selector4: Selector<T, I4>, compute: (I1, I2, I3, I4) -> R): UnsafeSelector<T, R> {
    var lastArgs: List<Any?>? = null
    var lastR: R? = null

    return Selector {
        val i1 = selector1(it)
        val i2 = selector2(it)
        val i3 = selector3(it)
        val i4 = selector4(it)

        val args = listOf(i1, i2, i3, i4)
        if (!areArgumentsShallowEqual(lastArgs, args)) {
            lastR = compute(i1, i2, i3, i4)
        }

        lastArgs = args

        @Suppress("UNCHECKED_CAST")
        lastR as R
    }
}

/**
 * Five-input cached form; a change in any one input reruns compute with all five current values.
 */
internal fun <T, I1, I2, I3, I4, I5, R> createUnsafeSelector(selector1: Selector<T, I1>, selector2: Selector<T, I2>, selector3: Selector<T, I3>, selector4: Selector<T, I4>, selector5: Selector<T, I5>, compute: (I1, I2, I3, I4, I5) -> R): UnsafeSelector<T, R> {
    var lastArgs: List<Any?>? = null
    var lastR: R? = null

    return Selector {
        val i1 = selector1(it)
        val i2 = selector2(it)
        val i3 = selector3(it)
        val i4 = selector4(it)
        val i5 = selector5(it)

        val args = listOf(i1, i2, i3, i4, i5)
        if (!areArgumentsShallowEqual(lastArgs, args)) {
            lastR = compute(i1, i2, i3, i4, i5)
        }

        lastArgs = args

        @Suppress("UNCHECKED_CAST")
        lastR as R
    }
}

/**
 * Six-input cached form; inputs are read into locals one by one before the list is built.
 */
internal fun <T, I1, I2, I3, I4, I5, I6, R> createUnsafeSelector(selector1: Selector<T, I1>, selector2: Selector<T, I2>, selector3: Selector<T, I3>, selector4: Selector<T, I4>, selector5: Selector<T, I5>, selector6: Selector<T, I6>, compute: (I1, I2, I3, I4, I5, I6) -> R): UnsafeSelector<T, R> {
    var lastArgs: List<Any?>? = null
    var lastR: R? = null

    return Selector {
        // Separate execution to be sure they are executed in order
        val i1 = selector1(it)
        val i2 = selector2(it)
        val i3 = selector3(it)
        val i4 = selector4(it)
        val i5 = selector5(it)
        val i6 = selector6(it)

        val args = listOf(i1, i2, i3, i4, i5, i6)
        if (!areArgumentsShallowEqual(lastArgs, args)) {
            lastR = compute(i1, i2, i3, i4, i5, i6)
        }

        lastArgs = args

        @Suppress("UNCHECKED_CAST")
        lastR as R
    }
}

/**
 * Seven-input cached form, the largest arity here, with the same one-entry cache.
 */
internal fun <T, I1, I2, I3, I4, I5, I6, I7, R> createUnsafeSelector(selector1: Selector<T, I1>, selector2: Selector<T, I2>, selector3: Selector<T, I3>, selector4: Selector<T, I4>, selector5: Selector<T, I5>, selector6: Selector<T, I6>, selector7: Selector<T, I7>, compute: (I1, I2, I3, I4, I5, I6, I7) -> R): UnsafeSelector<T, R> {
    var lastArgs: List<Any?>? = null
    var lastR: R? = null

    return Selector {
        // Separate execution to be sure they are executed in order
        val i1 = selector1(it)
        val i2 = selector2(it)
        val i3 = selector3(it)
        val i4 = selector4(it)
        val i5 = selector5(it)
        val i6 = selector6(it)
        val i7 = selector7(it)

        val args = listOf(i1, i2, i3, i4, i5, i6, i7)
        if (!areArgumentsShallowEqual(lastArgs, args)) {
            lastR = compute(i1, i2, i3, i4, i5, i6, i7)
        }

        lastArgs = args

        @Suppress("UNCHECKED_CAST")
        lastR as R
    }
}

/**
 * Receiver forms of [createUnsafeSelector]: the receiver is the first input selector.
 */
@JvmName("createUnsafeSelectorOn")
internal fun <T, I, R> Selector<T, I>.createUnsafeSelector(selector: (I) -> R): UnsafeSelector<T, R> =
    createUnsafeSelector(this, selector)

/**
 * The receiver becomes selector1 and selector2 the second input. It shares its JvmName with the
 * single-input receiver form, which works because the two JVM signatures differ in parameter
 * count.
 */
@JvmName("createUnsafeSelectorOn")
internal fun <T, I1, I2, R> Selector<T, I1>.createUnsafeSelector(
    selector2: Selector<T, I2>,
    compute: (I1, I2) -> R
): UnsafeSelector<T, R> = createUnsafeSelector(this, selector2, compute)
