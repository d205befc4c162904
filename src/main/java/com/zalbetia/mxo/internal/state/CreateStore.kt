package com.zalbetia.mxo.internal.state

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.state.middleware.Creator
import com.zalbetia.mxo.internal.state.middleware.Enhancer

/**
 * Creates an instance of the [Store] interface.
 * @param initialState state to start [Store] with
 * @param defaultState state to fallback to if dispatch encounters an error
 * @param logger logger to use for monitoring [Store] for unexpected behavior.
 * @param throwErrors Whether code should re throw unexpected errors. Helpful for debugging.
 * @param reducer Basic [Reducer] implementation to be used as starting point for reduce chain.
 * @param enhancer Wrapper to modify state management behavior.
 * @return a [Store] consisting of an internal state, reducer and enhancer
 */
@JvmOverloads
fun <S> createStore(
    initialState: S,
    defaultState: S,
    logger: Logger,
    throwErrors: Boolean = false,
    reducer: Reducer<S> = Reducer { state: S?, _ -> state },
    enhancer: Enhancer<S> = Enhancer { it }
): Store<S> {
    // The enhancer receives the creator rather than a built store, so it can wrap create and the
    // store that comes back.
    return enhancer.enhance(
        Creator { r, s -> StoreImpl(r, s, logger, throwErrors, defaultState) }
    ).create(
        reducer,
        initialState
    ).apply {
        // Dispatched on the enhanced store, so the reducer and any enhancer wrapping see the first
        // action before the caller gets the store.
        dispatch(StoreAction.Initialize)
    }
}
