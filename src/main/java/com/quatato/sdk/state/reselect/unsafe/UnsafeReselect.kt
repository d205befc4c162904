/*
 * Builds derived selectors that pass the results of input selectors to a compute function. The
 * non-cached variants run every input selector and compute on each call. The memoizing variants
 * keep the last input and last result in variables captured by the returned lambda. They rerun
 * compute only when areArgumentsShallowEqual reports that the new input differs from the stored
 * one, and otherwise return the stored result. Variants with two or more selectors pack their
 * results into one list, so a single comparison covers all inputs.
 */
package com.quatato.sdk.state.reselect.unsafe

import com.quatato.sdk.state.reselect.Selector
import com.quatato.sdk.state.reselect.areArgumentsShallowEqual

/**
 * Creates a selector that is not cached: [compute] runs on every call.
 */
fun <T, I, R> createSelectorNonCached(
    selector: Selector<T, I>,
    compute: (input: I) -> R
): Selector<T, R> {
    // The input selector and compute both run on every invocation, and nothing is kept between
    // calls.
    return Selector { state ->
        compute(selector(state))
    }
}

fun <T, I, I1, R> createSelectorNonCached(
    selector: Selector<T, I>,
    selector1: Selector<T, I1>,
    compute: (A: I, B: I1) -> R
): Selector<T, R> {
    return Selector { state ->
        compute(selector(state), selector1(state))
    }
}

fun <T, I1, I2, I3, R> createSelectorNonCached(
    selector1: Selector<T, I1>,
    selector2: Selector<T, I2>,
    selector3: Selector<T, I3>,
    compute: (A: I1, B: I2, C: I3) -> R
): Selector<T, R> {
    // The input selectors are evaluated in order 1, 2, 3, and then compute receives their results.
    return Selector { state ->
        compute(selector1(state), selector2(state), selector3(state))
    }
}

fun <T, I, R> createUnsafeSelector(
    selector: Selector<T, I>,
    compute: (input: I) -> R
): Selector<T, R> {
    // lastI and lastR belong to this one returned selector and start as null, so the first call
    // compares null against the first input.
    var lastI: I? = null
    var lastR: R? = null

    return Selector { state ->
        val input = selector(state)

        // When the check reports equality, compute is skipped and the lastR from an earlier call
        // is returned.
        if (!areArgumentsShallowEqual(lastI, input)) {
            lastR = compute(input)
        }

        // This is assigned even when the check found no change, so the next call compares against
        // the newest input rather than the one that last triggered compute.
        lastI = input

        @Suppress("UNCHECKED_CAST")
        lastR as R
    }
}

fun <T, I1, I2, R> createUnsafeSelector(
    selector1: Selector<T, I1>,
    selector2: Selector<T, I2>,
    compute: (A: I1, B: I2) -> R
): Selector<T, R> {
    // This stores the previous list of input results. For example, inputs 3 and 4 give [3, 4]; if
    // the next call again yields [3, 4] and the check reports equality, the earlier compute(3, 4)
    // result is returned without calling compute.
    var lastI: List<Any?>? = null
    var lastR: R? = null

    return Selector { state ->
        val input = listOf(selector1(state), selector2(state))

        if (!areArgumentsShallowEqual(lastI, input)) {
            // List elements are Any?, so each one is cast back to its selector's type by position,
            // with index 0 for selector1 and index 1 for selector2.
            lastR = compute(input[0] as I1, input[1] as I2)
        }

        lastI = input

        @Suppress("UNCHECKED_CAST")
        lastR as R
    }
}

fun <T, I1, I2, I3, R> createUnsafeSelector(
    selector1: Selector<T, I1>,
    selector2: Selector<T, I2>,
    selector3: Selector<T, I3>,
    compute: (A: I1, B: I2, C: I3) -> R
): Selector<T, R> {
    var lastI: List<Any?>? = null
    var lastR: R? = null

    return Selector { state ->
        val input = listOf(selector1(state), selector2(state), selector3(state))

        if (!areArgumentsShallowEqual(lastI, input)) {
            lastR = compute(input[0] as I1, input[1] as I2, input[2] as I3)
        }

        lastI = input

        @Suppress("UNCHECKED_CAST")
        lastR as R
    }
}

fun <T, I1, I2, I3, I4, R> createUnsafeSelector(
    selector1: Selector<T, I1>,
    selector2: Selector<T, I2>,
    selector3: Selector<T, I3>,
    selector4: Selector<T, I4>,
    compute: (A: I1, B: I2, C: I3, D: I4) -> R
): Selector<T, R> {
    // This follows the same scheme with four inputs, and a fresh list is built on every call.
    var lastI: List<Any?>? = null
    var lastR: R? = null

    return Selector { state ->
        val input = listOf(selector1(state), selector2(state), selector3(state), selector4(state))

        if (!areArgumentsShallowEqual(lastI, input)) {
            lastR = compute(input[0] as I1, input[1] as I2, input[2] as I3, input[3] as I4)
        }

        lastI = input

        @Suppress("UNCHECKED_CAST")
        lastR as R
    }
}

fun <T, I1, I2, I3, I4, I5, R> createUnsafeSelector(
    selector1: Selector<T, I1>,
    selector2: Selector<T, I2>,
    selector3: Selector<T, I3>,
    selector4: Selector<T, I4>,
    selector5: Selector<T, I5>,
    compute: (A: I1, B: I2, C: I3, D: I4, E: I5) -> R
): Selector<T, R> {
    var lastI: List<Any?>? = null
    var lastR: R? = null

    return Selector { state ->
        val input = listOf(selector1(state), selector2(state), selector3(state), selector4(state), selector5(state))

        if (!areArgumentsShallowEqual(lastI, input)) {
            lastR = compute(input[0] as I1, input[1] as I2, input[2] as I3, input[3] as I4, input[4] as I5)
        }

        lastI = input

        @Suppress("UNCHECKED_CAST")
        lastR as R
    }
}

fun <T, I1, I2, I3, I4, I5, I6, R> createUnsafeSelector(
    selector1: Selector<T, I1>,
    selector2: Selector<T, I2>,
    selector3: Selector<T, I3>,
    selector4: Selector<T, I4>,
    selector5: Selector<T, I5>,
    selector6: Selector<T, I6>,
    compute: (A: I1, B: I2, C: I3, D: I4, E: I5, F: I6) -> R
): Selector<T, R> {
    var lastI: List<Any?>? = null
    var lastR: R? = null

    return Selector { state ->
        val input = listOf(selector1(state), selector2(state), selector3(state), selector4(state), selector5(state), selector6(state))

        if (!areArgumentsShallowEqual(lastI, input)) {
            lastR = compute(input[0] as I1, input[1] as I2, input[2] as I3, input[3] as I4, input[4] as I5, input[5] as I6)
        }

        lastI = input

        @Suppress("UNCHECKED_CAST")
        lastR as R
    }
}

fun <T, I1, I2, I3, I4, I5, I6, I7, R> createUnsafeSelector(
    selector1: Selector<T, I1>,
    selector2: Selector<T, I2>,
    selector3: Selector<T, I3>,
    selector4: Selector<T, I4>,
    selector5: Selector<T, I5>,
    selector6: Selector<T, I6>,
    selector7: Selector<T, I7>,
    compute: (A: I1, B: I2, C: I3, D: I4, E: I5, F: I6, G: I7) -> R
): Selector<T, R> {
    var lastI: List<Any?>? = null
    var lastR: R? = null

    return Selector { state ->
        val input = listOf(selector1(state), selector2(state), selector3(state), selector4(state), selector5(state), selector6(state), selector7(state))

        if (!areArgumentsShallowEqual(lastI, input)) {
            // Positions 0 through 6 correspond to selector1 through selector7.
            lastR = compute(input[0] as I1, input[1] as I2, input[2] as I3, input[3] as I4, input[4] as I5, input[5] as I6, input[6] as I7)
        }

        // As in the smaller variants, lastI moves to the current list before the cached result is
        // returned.
        lastI = input

        @Suppress("UNCHECKED_CAST")
        lastR as R
    }
}
