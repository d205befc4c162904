package com.zalbetia.mxo.internal.state.middleware.epic;

import com.zalbetia.mxo.internal.services.ServiceLocator;

import supplier.ArgumentSupplier;

import flow.ActionFlow;

public interface Epic<S> {

    /**
     * Maps an incoming ActionFlow to an outgoing ActionFlow, with services from serviceLocator.
     */
    ActionFlow invoke(final ServiceLocator serviceLocator, final ActionFlow actionFlow, final ArgumentSupplier argumentSupplier);
}
