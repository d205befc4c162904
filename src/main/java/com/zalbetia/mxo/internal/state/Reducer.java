package com.zalbetia.mxo.internal.state;

/**
 * A function that creates a new state.
 *
 * @param <S> State type.
 */
public interface Reducer<S> {

    /**
     * Returns the state that results from applying action to the given state.
     */
    S invoke(final S state, final Object action);
}
