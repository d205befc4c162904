package com.zalbetia.mxo.internal.state.middleware;

/**
 * A higher-order function that takes a [Creator] and returns an enhanced store [Creator]
 */
public interface Enhancer<S> {

    /**
     * @param creator The Creator to be enhanced.
     * @return The enhanced Creator. This is also a Creator which takes the ([Reducer], initial state) to create a [Store]
     */
    Creator<S> enhance(final Creator<S> creator);
}
