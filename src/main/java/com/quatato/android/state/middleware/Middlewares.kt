/*
 * Builds the store enhancer for QuatatoState by chaining the thunk middleware ahead of the epic
 * middleware, both given the same logger, with the epic middleware also receiving the coroutine
 * dispatchers.
 */
package com.quatato.android.state.middleware

import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.logging.Logger
import com.quatato.sdk.state.applyMiddleware
import com.quatato.sdk.state.middleware.Enhancer
import com.quatato.sdk.state.middleware.thunk.thunkMiddleware
import com.quatato.state.getEpicMiddleware

internal fun getMiddlewares(
    logger: Logger,
    dispatchers: CoroutineDispatchers
): Enhancer<QuatatoState> = applyMiddleware(
    thunkMiddleware(logger),
    getEpicMiddleware(logger, dispatchers, false)
)
