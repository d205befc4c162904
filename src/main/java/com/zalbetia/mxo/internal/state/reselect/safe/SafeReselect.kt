/*
 * Builds memoizing selectors that derive a value of type R from a state T through one to eight
 * input selectors, plus plain forms that recompute on every call. Each call of a returned Selector
 * runs every input selector on the state and collects the results. It compares them with the
 * previous call's results using areArgumentsShallowEqual, and runs compute only when that
 * comparison reports a difference. The last arguments and last result live in the returned
 * lambda's closure, so each Selector built here keeps its own cache. Receiver forms let an
 * existing Selector act as the first input.
 */
package com.zalbetia.mxo.internal.state.reselect.safe

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.state.reselect.ARGS
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.ComparisonDeclarationsKt.areArgumentsShallowEqual

// Memoized selectors: compute runs again only when the selected arguments change.
internal fun <T : Any, I, R : Any> createSafeSelector(selector: Selector<T, I>, compute: (I) -> R): Selector<T, R> {
    // The sentinel Components.ANY is what the first call's result is compared against; it is
    // wrapped in a one-element list so the same comparison helper serves every arity.
    var lastArg: Any? = Components.ANY
    // Holds the cached result. It is assigned only inside the changed-arguments branch, so the
    // first call relies on the comparison reporting a difference from the sentinel.
    lateinit var lastR: R
    // Each call of the returned Selector reads and writes lastArg and lastR; nothing here
    // synchronizes those reads and writes.
    return Selector { state ->
        val selectorResult = selector(state)
        // The input selector runs on every call; only compute is skipped when the argument matches
        // the previous one.
        if (!areArgumentsShallowEqual(listOf(lastArg), listOf(selectorResult))) {
            lastR = compute(selectorResult)
        }
        // lastArg is updated whether or not compute ran, so the next call always compares against
        // the latest argument rather than the one that produced lastR.
        lastArg = selectorResult
        lastR
    }
}

/**
 * This two-input form works like the one-input form above; only the number of input selectors
 * differs.
 */
internal fun <T : Any, I1, I2, R : Any> createSafeSelector(
    selector1: Selector<T, I1>,
    selector2: Selector<T, I2>,
    compute: (I1, I2) -> R
): Selector<T, R> {
    // ARGS is the starting list the first call's arguments are compared against, as Components.ANY
    // is for the one-input form.
    var lastArgs: List<Any?> = ARGS
    lateinit var lastR: R
    return Selector { state ->
        val arg1 = selector1(state)
        val arg2 = selector2(state)
        // Both inputs are evaluated before any comparison, in declaration order, so every input
        // selector runs on each call.
        val args = listOf(arg1, arg2)
        // Example: if the first call yields [3, "a"], compute runs. If the next call yields [3,
        // "a"] and the helper reports the lists equal, the cached lastR is returned without
        // calling compute. If it yields [3, "b"], compute runs again.
        if (!areArgumentsShallowEqual(lastArgs, args)) {
            lastR = compute(arg1, arg2)
        }
        // Overwritten on every call, changed or not, so equality is always checked against the
        // most recent inputs.
        lastArgs = args
        lastR
    }
}

/**
 * This is the same pattern with three inputs.
 */
internal fun <T : Any, I1, I2, I3, R : Any> createSafeSelector(
    selector1: Selector<T, I1>,
    selector2: Selector<T, I2>,
    selector3: Selector<T, I3>,
    compute: (I1, I2, I3) -> R
): Selector<T, R> {
    var lastArgs: List<Any?> = ARGS
    lateinit var lastR: R
    return Selector { state ->
        val arg1 = selector1(state)
        val arg2 = selector2(state)
        val arg3 = selector3(state)
        val args = listOf(arg1, arg2, arg3)
        if (!areArgumentsShallowEqual(lastArgs, args)) {
            lastR = compute(arg1, arg2, arg3)
        }
        lastArgs = args
        lastR
    }
}

/**
 * This is the same pattern with four inputs.
 */
internal fun <T : Any, I1, I2, I3, I4, R : Any> createSafeSelector(
    selector1: Selector<T, I1>,
    selector2: Selector<T, I2>,
    selector3: Selector<T, I3>,
    selector4: Selector<T, I4>,
    compute: (I1, I2, I3, I4) -> R
): Selector<T, R> {
    var lastArgs: List<Any?> = ARGS
    lateinit var lastR: R
    return Selector { state ->
        val arg1 = selector1(state)
        val arg2 = selector2(state)
        val arg3 = selector3(state)
        val arg4 = selector4(state)
        val args = listOf(arg1, arg2, arg3, arg4)
        if (!areArgumentsShallowEqual(lastArgs, args)) {
            lastR = compute(
                arg1,
                arg2,
                arg3,
                arg4,
            )
        }
        lastArgs = args
        lastR
    }
}

/**
 * This is the same pattern with five inputs.
 */
internal fun <T : Any, I1, I2, I3, I4, I5, R : Any> createSafeSelector(
    selector1: Selector<T, I1>,
    selector2: Selector<T, I2>,
    selector3: Selector<T, I3>,
    selector4: Selector<T, I4>,
    selector5: Selector<T, I5>,
    compute: (I1, I2, I3, I4, I5) -> R
): Selector<T, R> {
    var lastArgs: List<Any?> = ARGS
    lateinit var lastR: R
    return Selector { state ->
        val arg1 = selector1(state)
        val arg2 = selector2(state)
        val arg3 = selector3(state)
        val arg4 = selector4(state)
        val arg5 = selector5(state)
        val args = listOf(
            arg1,
            arg2,
            arg3,
            arg4,
            arg5,
        )
        if (!areArgumentsShallowEqual(lastArgs, args)) {
            lastR = compute(
                arg1,
                arg2,
                arg3,
                arg4,
                arg5,
            )
        }
        lastArgs = args
        lastR
    }
}

/**
 * This is the same pattern with six inputs.
 */
internal fun <T : Any, I1, I2, I3, I4, I5, I6, R : Any> createSafeSelector(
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
    return Selector { state ->
        val arg1 = selector1(state)
        val arg2 = selector2(state)
        val arg3 = selector3(state)
        val arg4 = selector4(state)
        val arg5 = selector5(state)
        val arg6 = selector6(state)
        val args = listOf(
            arg1,
            arg2,
            arg3,
            arg4,
            arg5,
            arg6,
        )
        if (!areArgumentsShallowEqual(lastArgs, args)) {
            lastR = compute(
                arg1,
                arg2,
                arg3,
                arg4,
                arg5,
                arg6,
            )
        }
        lastArgs = args
        lastR
    }
}

/**
 * This is the same pattern with seven inputs.
 */
internal fun <T : Any, I1, I2, I3, I4, I5, I6, I7, R : Any> createSafeSelector(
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
    return Selector { state ->
        val arg1 = selector1(state)
        val arg2 = selector2(state)
        val arg3 = selector3(state)
        val arg4 = selector4(state)
        val arg5 = selector5(state)
        val arg6 = selector6(state)
        val arg7 = selector7(state)
        val args = listOf(
            arg1,
            arg2,
            arg3,
            arg4,
            arg5,
            arg6,
            arg7,
        )
        if (!areArgumentsShallowEqual(lastArgs, args)) {
            lastR = compute(
                arg1,
                arg2,
                arg3,
                arg4,
                arg5,
                arg6,
                arg7,
            )
        }
        lastArgs = args
        lastR
    }
}

/**
 * This eight-input form is the largest arity here; callers needing more inputs must nest
 * selectors.
 */
internal fun <T : Any, I1, I2, I3, I4, I5, I6, I7, I8, R : Any> createSafeSelector(
    selector1: Selector<T, I1>,
    selector2: Selector<T, I2>,
    selector3: Selector<T, I3>,
    selector4: Selector<T, I4>,
    selector5: Selector<T, I5>,
    selector6: Selector<T, I6>,
    selector7: Selector<T, I7>,
    selector8: Selector<T, I8>,
    compute: (I1, I2, I3, I4, I5, I6, I7, I8) -> R
): Selector<T, R> {
    var lastArgs: List<Any?> = ARGS
    lateinit var lastR: R
    return Selector { state ->
        val arg1 = selector1(state)
        val arg2 = selector2(state)
        val arg3 = selector3(state)
        val arg4 = selector4(state)
        val arg5 = selector5(state)
        val arg6 = selector6(state)
        val arg7 = selector7(state)
        val arg8 = selector8(state)
        val args = listOf(
            arg1,
            arg2,
            arg3,
            arg4,
            arg5,
            arg6,
            arg7,
            arg8,
        )
        if (!areArgumentsShallowEqual(lastArgs, args)) {
            lastR = compute(
                arg1,
                arg2,
                arg3,
                arg4,
                arg5,
                arg6,
                arg7,
                arg8,
            )
        }
        // As in the smaller forms, the stored arguments are replaced after every evaluation.
        lastArgs = args
        lastR
    }
}

/**
 * This form keeps no state and calls compute on every invocation, even when the selected value is
 * unchanged.
 */
internal fun <T : Any, I, R : Any> createSafeSelectorNonCached(
    selector: Selector<T, I>,
    compute: (I) -> R
): Selector<T, R> {
    return Selector { state ->
        compute(selector(state))
    }
}

/**
 * Both inputs are read from the same state, and compute runs on every call.
 */
internal fun <T : Any, I, I1, R : Any> createSafeSelectorNonCached(
    selector: Selector<T, I>,
    selector1: Selector<T, I1>,
    compute: (I, I1) -> R
): Selector<T, R> {
    return Selector { state ->
        compute(selector(state), selector1(state))
    }
}

/**
 * The three inputs are evaluated as arguments in order, then compute runs without any caching.
 */
internal fun <T : Any, I, I1, I3, R : Any> createSafeSelectorNonCached(
    selector: Selector<T, I>,
    selector1: Selector<T, I1>,
    selector2: Selector<T, I3>,
    compute: (I, I1, I3) -> R
): Selector<T, R> {
    return Selector { state ->
        compute(selector(state), selector1(state), selector2(state))
    }
}

/**
 * Receiver forms of [createSafeSelector]: the receiver is the first input selector.
 */
@JvmName("createSafeSelectorOn")
internal fun <T : Any, I, R : Any> Selector<T, I>.createSafeSelector(selector: (I) -> R): Selector<T, R> =
    createSafeSelector(this, selector)

/**
 * The JvmName annotation is needed because an extension function compiles to a static method whose
 * first parameter is the receiver. That would give the same JVM signature as the top-level
 * overload with the same parameter types. Both receiver forms share the name because their
 * parameter counts differ.
 */
@JvmName("createSafeSelectorOn")
internal fun <T : Any, I1, I2, R : Any> Selector<T, I1>.createSafeSelector(
    selector2: Selector<T, I2>,
    compute: (I1, I2) -> R
): Selector<T, R> = createSafeSelector(this, selector2, compute)
