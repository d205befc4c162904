/*
 * Maps an incoming action flow to an outgoing flow, given a service locator and a supplier of the
 * current state.
 */
package com.zalbetia.mxo.internal.state.middleware.epic;

import com.zalbetia.mxo.internal.services.ServiceLocator;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;

public interface Epic<S> {

    Flow<Object> invoke(final ServiceLocator serviceLocator, final Flow<Object> actionFlow, final Function0<S> getState);
}
