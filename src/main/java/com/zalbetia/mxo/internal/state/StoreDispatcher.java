/*
 * Contract for sending an action into a store and getting back a result.
 */
package com.zalbetia.mxo.internal.state;

public interface StoreDispatcher {

    Object dispatch(final Object action);
}
