package com.zalbetia.mxo.internal.state.middleware;

import com.zalbetia.mxo.internal.state.Store;
import com.zalbetia.mxo.internal.state.StoreDispatcher;

/**
 * A higher-order function that takes a [Store] and builds a [MiddlewareDispatch].
 */
public interface Middleware<S> {

    /**
     * Called with the store; the returned MiddlewareDispatch then handles each action and may pass
     * it on by calling next.
     */
    MiddlewareDispatch invoke(final Store<S> store);

    /**
     * The next is the subsequent function in the chain of [Middleware], and the final one is the store dispatcher.
     */
    interface MiddlewareDispatch {

        /**
         * @param next   subsequent function through [Middleware] chains
         * @param action represents the actions to be executed by the dispatch
         * @return the execution result of this dispatch
         */
        Object invoke(final StoreDispatcher next, final Object action);
    }
}
