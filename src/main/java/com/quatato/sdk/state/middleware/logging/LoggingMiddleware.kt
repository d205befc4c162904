/*
 * Wraps each dispatch to log, at verbose level, the action with the store state before and after
 * it.
 */
package com.quatato.sdk.state.middleware.logging

import com.quatato.sdk.logging.Logger
import com.quatato.sdk.state.middleware.Middleware

fun <S> loggingMiddleware(logger: Logger): Middleware<S> =
    Middleware { store ->
        Middleware.MiddlewareDispatch { next, action ->
            val oldState = store.state
            // Reading state on both sides of next brackets the downstream dispatch.
            val result = next.dispatch(action)
            val newState = store.state

            logger.verbose {
                """
            |"Action: $action"
            |oldState:
            |$oldState
            |newState:
            |$newState
        """.trimMargin()
            }
            result
        }
    }
