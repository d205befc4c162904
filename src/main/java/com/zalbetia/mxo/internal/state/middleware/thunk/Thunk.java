/*
 * Contract for work that receives a service locator, a dispatcher for sending actions and a
 * current-state supplier, and returns any object.
 */
package com.zalbetia.mxo.internal.state.middleware.thunk;

import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.state.StoreDispatcher;

import kotlin.jvm.functions.Function0;

public interface Thunk<S> {

    Object invoke(final ServiceLocator serviceLocator, final StoreDispatcher storeDispatcher, final Function0<S> getState);
}
