package com.quatato.sdk.state.middleware.thunk

import com.quatato.sdk.logging.Logger
import com.quatato.sdk.state.middleware.Middleware

/**
 * A Thunk runs with next and a state getter instead of being passed on; after a thunk's exception
 * the thunk is logged and still forwarded, a plain action's exception is logged and rethrown.
 */
fun <T> thunkMiddleware(logger: Logger): Middleware<T> =
    Middleware { store ->
        Middleware.MiddlewareDispatch { next, action ->
            try {
                ((action as? Thunk<*>)?.invoke(next) { store.state } ?: next.dispatch(action))
            } catch (canCast: ClassCastException) {
                logger.log(ThunkCode.CLASS_CAST_EXCEPTION, canCast)
                if (action is Thunk<*>) next.dispatch(action) else throw canCast
            } catch (exception: Exception) {
                (exception).run { logger.log(ThunkCode.THUNK_MIDDLEWARE_ERROR, exception) }
                if (action is Thunk<*>) next.dispatch(action) else throw exception
            }
        }
    }
