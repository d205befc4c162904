package com.zalbetia.mxo.internal.state.middleware;

import com.zalbetia.mxo.internal.state.Reducer;
import com.zalbetia.mxo.internal.state.Store;

/**
 * An Enhancer takes a Creator and returns another, so Creators can wrap one another.
 */
public interface Creator<S> {

    /**
     * Creates a store from the given reducer and initial state.
     *
     * @param reducer The reducer function.
     * @param preloadState The initial state.
     * @return The created [Store].
     */
    Store<S> create(
        final Reducer<S> reducer,
        final S preloadState
    );
}
