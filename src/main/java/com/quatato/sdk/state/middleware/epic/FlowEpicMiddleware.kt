/*
 * Turns epics, which map a stream of dispatched actions plus a state reader into a stream of new
 * actions, into a middleware. Given a store, it launches one collector per epic on a supervised
 * scope. Each action first passes through the rest of the chain, then is emitted on a shared flow
 * that every epic reads. Actions produced by epics are dispatched back into the store, except
 * NOOP.
 */
package com.quatato.sdk.state.middleware.epic

import com.quatato.sdk.logging.Logger
import com.quatato.sdk.state.StoreDispatcher
import com.quatato.sdk.state.middleware.Middleware
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Redux-Observable as a [Middleware].
 *
 * Takes a list of epics. Epic flow events are flowing only when dispatching actions.
 */
fun <S> flowEpicMiddleware(
    collectorDispatcher: CoroutineDispatcher,
    epicDispatcher: CoroutineDispatcher,
    logger: Logger = Logger,
    throwErrors: Boolean = false,
    epics: List<Epic<S>> = listOf()
): Middleware<S> = Middleware { store ->
    val scope: CoroutineScope = CoroutineScope(collectorDispatcher + SupervisorJob())
    // No replay, and an unbounded extra buffer so tryEmit never drops an action; an epic sees only
    // actions emitted after it subscribed.
    val actions = MutableSharedFlow<Any>(replay = 0, extraBufferCapacity = Int.MAX_VALUE)
    val collectors = epics.map { epic ->
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            epic(
                actions = actions,
                state = { store.state }
            )
                .flowOn(epicDispatcher)
                .catch {
                    // Rethrowing ends this epic's collector; the SupervisorJob keeps the other
                    // epics running.
                    if (throwErrors) throw it
                    logger.error(it)
                }
                .collect {
                    try {
                        if (it !is EpicAction.NOOP) {
                            // The store here is the one passed to the middleware, so produced
                            // actions travel the full chain again and reach the epics too.
                            store.dispatch(it)
                        }
                    } catch (t: Throwable) {
                        logger.error(t)
                        if (throwErrors) throw t
                    }
                }
        }
    }

    // Calling next first lets the rest of the chain and the store handle the action before any
    // epic sees it; next's result is returned unchanged.
    Middleware.MiddlewareDispatch { next: StoreDispatcher<S>, action: Any ->
        next.dispatch(action).also {
            // Empty only when no epics were given.
            if (collectors.isNotEmpty()) {
                actions.tryEmit(action)
            } else {
                logger.warn { "No epics running. Were epics configured correctly?" }
            }
        }
    }
}
