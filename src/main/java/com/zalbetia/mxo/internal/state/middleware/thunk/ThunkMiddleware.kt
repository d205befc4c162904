package com.zalbetia.mxo.internal.state.middleware.thunk

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.state.middleware.Middleware
import com.zalbetia.mxo.internal.state.middleware.Middleware.MiddlewareDispatch
import com.zalbetia.mxo.internal.systemcodes.SystemCodeThunk

/** Runs [Thunk] actions with the service locator, the next dispatcher and the current state; other actions pass through. */
fun <T> thunkMiddleware(serviceLocator: ServiceLocator, logger: Logger): Middleware<T> =
    Middleware { store ->
        MiddlewareDispatch { next, action ->
            try {
                // State is passed as a lambda, so the thunk reads the current state each time it
                // calls it.
                when (action) {
                    is Thunk<*> -> (action as Thunk<T>).invoke(serviceLocator, next) { store.state }
                    else -> next.dispatch(action)
                }
            } catch (ex: ClassCastException) {
                // Caught before Exception so a class-cast failure gets its own system code.
                logger.log(SystemCodeThunk.CLASS_CAST_EXCEPTION, ex)
                // A thunk's failure is only logged, never rethrown; the same thunk then goes on to
                // next. A plain action's failure is logged and rethrown.
                if (action is Thunk<*>) next.dispatch(action) else throw ex
            } catch (ex: MXOException) {
                logger.log(ex.systemCode, ex.cause, ex.messageArgs)
                if (action is Thunk<*>) next.dispatch(action) else throw ex
            } catch (ex: Exception) {
                logger.log(SystemCodeThunk.THUNK_MIDDLEWARE_ERROR, ex)
                if (action is Thunk<*>) next.dispatch(action) else throw ex
            }
        }
    }
