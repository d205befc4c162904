package com.zalbetia.mxo.internal.state.middleware.thunk;

import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.state.StoreDispatcher;

import supplier.ArgumentSupplier;

public interface Thunk<S> {

    /**
     * Gets the dispatcher, so it can dispatch further actions while it runs.
     */
    Object invoke(final ServiceLocator serviceLocator, final StoreDispatcher storeDispatcher, final ArgumentSupplier argumentSupplier);
}
