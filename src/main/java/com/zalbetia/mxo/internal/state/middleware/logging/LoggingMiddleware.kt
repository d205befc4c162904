/*
 * Builds a middleware that forwards each action to the next dispatcher, then logs it verbosely and
 * returns the downstream result.
 */
package com.zalbetia.mxo.internal.state.middleware.logging

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.state.middleware.Middleware
import com.zalbetia.mxo.internal.state.middleware.Middleware.MiddlewareDispatch

/** Logs all actions sent through the store. */
fun <S> loggingMiddleware(logger: Logger): Middleware<S> = Middleware {
    // The log step runs after the downstream call, so an action whose dispatch throws is never
    // logged.
    MiddlewareDispatch { next, action ->
        next.dispatch(action)
            .also { logger.verbose { "Action: $action" } }
    }
}
