/*
 * Builds selectors that read one to seven inputs from a state through their own selectors and hand
 * them to compute. The cached forms rerun compute only when the list of inputs differs, by equals,
 * from the list seen on the previous call. Otherwise they return the stored result. Each returned
 * closure captures its own last inputs and result, so every created selector keeps a separate
 * cache that is overwritten on each call. The NonCached forms keep nothing and call compute every
 * time.
 */
package com.quatato.sdk.state.reselect.safe

import com.quatato.sdk.logging.Components
import com.quatato.sdk.state.reselect.ARGS
import com.quatato.sdk.state.reselect.Selector
import com.quatato.sdk.state.reselect.areArgumentsShallowEqual

// Cached selectors recompute only when the selected inputs change.
fun <T, I, R : Any> createSafeSelector(
    selector: Selector<T, I>,
    compute: (I) -> R
): Selector<T, R> {
    // The first call must find its input unequal to this initial value, otherwise lastR would be
    // read before compute ever assigned it.
    var lastArg: Any? = Components.ANY
    // lateinit cannot hold a nullable type, which is why R is bound to Any; reading it before
    // assignment throws UninitializedPropertyAccessException.
    lateinit var lastR: R
    // One-element lists route the check to the list overload, so a null input compares with ==:
    // null followed by null counts as equal and does not recompute.
    val inner: (I) -> R = {
        if (!areArgumentsShallowEqual(lastArgs = listOf(lastArg), args = listOf(it))) lastR = compute(it)
        lastArg = it
        lastR
    }
    // Each call first runs the input selector, then lets inner choose between the cached and a
    // fresh result.
    return Selector { state -> inner(selector(state)) }
}

fun <T, I1, I2, R : Any> createSafeSelector(
    selector1: Selector<T, I1>,
    selector2: Selector<T, I2>,
    compute: (I1, I2) -> R
): Selector<T, R> {
    // The first call's two-element list must differ from this seed, so that compute assigns lastR
    // before it is read.
    var lastArgs: List<Any?> = ARGS
    lateinit var lastR: R

    // For inputs (1, "a") and then (1, "a") again, the lists match and lastR is returned without
    // calling compute; a later (2, "a") recomputes.
    val inner: (I1, I2) -> R = { state1, state2 ->
        val args = listOf(state1, state2)

        if (!areArgumentsShallowEqual(lastArgs = lastArgs, args = args))
            lastR = compute(state1, state2)
        lastArgs = args
        lastR
    }
    // Both input selectors run on every call, in order, before the cache check; only compute is
    // skipped.
    return Selector { state ->
        val state1 = selector1(state)
        val state2 = selector2(state)
        inner(state1, state2)
    }
}

fun <T, I1, I2, I3, R : Any> createSafeSelector(
    selector1: Selector<T, I1>,
    selector2: Selector<T, I2>,
    selector3: Selector<T, I3>,
    compute: (I1, I2, I3) -> R
): Selector<T, R> {
    var lastArgs: List<Any?> = ARGS
    lateinit var lastR: R

    // Same scheme as the two-input form: a fresh list of three inputs is compared with the last
    // list, then replaces it whether or not compute ran.
    val inner: (I1, I2, I3) -> R = { state1, state2, state3 ->
        val args = listOf(state1, state2, state3)

        if (!areArgumentsShallowEqual(lastArgs = lastArgs, args = args))
            lastR = compute(state1, state2, state3)
        lastArgs = args
        lastR

    }
    return Selector { state ->
        val state1 = selector1(state)
        val state2 = selector2(state)
        val state3 = selector3(state)
        inner(state1, state2, state3)
    }
}

fun <T, I1, I2, I3, I4, R : Any> createSafeSelector(
    selector1: Selector<T, I1>,
    selector2: Selector<T, I2>,
    selector3: Selector<T, I3>,
    selector4: Selector<T, I4>,
    compute: (I1, I2, I3, I4) -> R
): Selector<T, R> {
    var lastArgs: List<Any?> = ARGS
    lateinit var lastR: R

    // Four inputs are compared position by position; a list of any other size would never match.
    val inner: (I1, I2, I3, I4) -> R = { state1, state2, state3, state4 ->
        val args = listOf(state1, state2, state3, state4)

        if (!areArgumentsShallowEqual(lastArgs = lastArgs, args = args))
            lastR = compute(state1, state2, state3, state4)
        lastArgs = args
        lastR

    }
    return Selector { state ->
        val state1 = selector1(state)
        val state2 = selector2(state)
        val state3 = selector3(state)
        val state4 = selector4(state)
        inner(state1, state2, state3, state4)
    }
}

fun <T, I1, I2, I3, I4, I5, R : Any> createSafeSelector(
    selector1: Selector<T, I1>,
    selector2: Selector<T, I2>,
    selector3: Selector<T, I3>,
    selector4: Selector<T, I4>,
    selector5: Selector<T, I5>,
    compute: (I1, I2, I3, I4, I5) -> R
): Selector<T, R> {
    var lastArgs: List<Any?> = ARGS
    lateinit var lastR: R

    // Five-input form of the same compare, recompute and remember cycle.
    val inner: (I1, I2, I3, I4, I5) -> R = { state1, state2, state3, state4, state5 ->
        val args = listOf(state1, state2, state3, state4, state5)

        if (!areArgumentsShallowEqual(lastArgs = lastArgs, args = args))
            lastR = compute(state1, state2, state3, state4, state5)
        lastArgs = args
        lastR

    }
    return Selector { state ->
        val state1 = selector1(state)
        val state2 = selector2(state)
        val state3 = selector3(state)
        val state4 = selector4(state)
        val state5 = selector5(state)
        inner(state1, state2, state3, state4, state5)
    }
}

fun <T, I1, I2, I3, I4, I5, I6, R : Any> createSafeSelector(
    selector1: Selector<T, I1>,
    selector2: Selector<T, I2>,
    selector3: Selector<T, I3>,
    selector4: Selector<T, I4>,
    selector5: Selector<T, I5>,
    selector6: Selector<T, I6>,
    compute: (I1, I2, I3, I4, I5, I6) -> R
): Selector<T, R> {
    var lastArgs: List<Any?> = ARGS
    lateinit var lastR: R

    val inner: (I1, I2, I3, I4, I5, I6) -> R =
        { state1, state2, state3, state4, state5, state6 ->
            val args = listOf(state1, state2, state3, state4, state5, state6)
            if (!areArgumentsShallowEqual(lastArgs = lastArgs, args = args)) {
                // A difference in any single input, such as only the sixth, reruns compute with
                // all six current values.
                lastR = compute(state1, state2, state3, state4, state5, state6)
            }
            lastArgs = args
            lastR
        }
    return Selector { state ->
        val state1 = selector1(state)
        val state2 = selector2(state)
        val state3 = selector3(state)
        val state4 = selector4(state)
        val state5 = selector5(state)
        val state6 = selector6(state)
        inner(state1, state2, state3, state4, state5, state6)
    }
}

fun <T, I1, I2, I3, I4, I5, I6, I7, R : Any> createSafeSelector(
    selector1: Selector<T, I1>,
    selector2: Selector<T, I2>,
    selector3: Selector<T, I3>,
    selector4: Selector<T, I4>,
    selector5: Selector<T, I5>,
    selector6: Selector<T, I6>,
    selector7: Selector<T, I7>,
    compute: (I1, I2, I3, I4, I5, I6, I7) -> R
): Selector<T, R> {
    var lastArgs: List<Any?> = ARGS
    lateinit var lastR: R

    val inner: (I1, I2, I3, I4, I5, I6, I7) -> R =
        { state1, state2, state3, state4, state5, state6, state7 ->
            val args =
                listOf(state1, state2, state3, state4, state5, state6, state7)
            if (!areArgumentsShallowEqual(lastArgs = lastArgs, args = args)) {
                // Seven-input form; compute sees the values just selected, not the cached ones.
                lastR = compute(state1, state2, state3, state4, state5, state6, state7)
            }
            lastArgs = args
            lastR
        }
    // All seven selectors are evaluated on every call, even when compute is then skipped.
    return Selector { state ->
        val state1 = selector1(state)
        val state2 = selector2(state)
        val state3 = selector3(state)
        val state4 = selector4(state)
        val state5 = selector5(state)
        val state6 = selector6(state)
        val state7 = selector7(state)
        inner(state1, state2, state3, state4, state5, state6, state7)
    }
}

/**
 * Holds no state between calls, so R may be nullable, unlike the cached forms.
 */
fun <T, I, R> createSafeSelectorNonCached(
    selector: Selector<T, I>,
    compute: (I) -> R
): Selector<T, R> {
    return Selector { state -> compute(selector(state)) }
}

/**
 * Both inputs are read in order and passed straight to compute; nothing is remembered between
 * calls.
 */
fun <T, I, I1, R> createSafeSelectorNonCached(
    selector: Selector<T, I>,
    selector1: Selector<T, I1>,
    compute: (param1: I, param12: I1) -> R
): Selector<T, R> {
    return Selector { state ->
        val i = selector(state)
        val i1 = selector1(state)
        compute(i, i1)
    }
}

/**
 * The third input comes from selector2, and all three are selected and passed to compute on every
 * call.
 */
fun <T, I, I1, I3, R> createSafeSelectorNonCached(
    selector: Selector<T, I>,
    selector1: Selector<T, I1>,
    selector2: Selector<T, I3>,
    compute: (param1: I, param12: I1, param13: I3) -> R
): Selector<T, R> {
    return Selector { state ->
        val i = selector(state)
        val i1 = selector1(state)
        val i3 = selector2(state)
        compute(i, i1, i3)
    }
}
