/*
 * Contract for deriving a value of type R from a state of type T.
 */
package com.zalbetia.mxo.internal.state.reselect;

public interface Selector<T, R> {

    R invoke(final T state);
}
