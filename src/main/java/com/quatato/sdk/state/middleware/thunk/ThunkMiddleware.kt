package com.quatato.sdk.state.middleware.thunk

import com.quatato.sdk.logging.Logger
import com.quatato.sdk.state.middleware.Middleware

/**
 * A Thunk runs with next and a state getter instead of being passed on; after any exception the
 * action is logged and still forwarded.
 */
fun <T> thunkMiddleware(logger: Logger): Middleware<T> =
    Middleware { store ->
        Middleware.MiddlewareDispatch { next, action ->
            try {
                ((action as? Thunk<*>)?.invoke(next) { store.state } ?: next.dispatch(action))
            } catch (canCast: ClassCastException) {
                logger.log(ThunkCode.CLASS_CAST_EXCEPTION, canCast)
                next.dispatch(action)
            } catch (exception: Exception) {
                (exception).run { logger.log(ThunkCode.THUNK_MIDDLEWARE_ERROR, exception) }
                next.dispatch(action)
            }
        }
    }
