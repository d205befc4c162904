@file:JvmName("FlowEpicMiddlewareKt")

package com.zalbetia.mxo.internal.state.middleware.epic

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.state.middleware.Middleware
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Create a [Middleware] instance that subscribes to configured [epics].
 *
 * Epics have access to emitted store actions through the [events] flow constructor parameter.
 *
 * @param [serviceLocator] The [ServiceLocator] to inject to each [Epic].
 *
 * @param [collectorDispatcher] Coroutine context used when subscribing to emitted store events.
 *
 * @param [epicDispatcher] Coroutine context used when invoking any emitted epics.
 *
 * @param [logger] Logger for the [Middleware] and catch-all error handler.
 *
 * @param [throwErrors] If `true` this middleware will rethrow any encountered exceptions. If
 * `false` any exceptions thrown by [epics] or the State or Event flows will be logged and otherwise
 * left to be caught by downstream code.
 *
 * @param [epics] All [Epic] instances that should be run in this middleware.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun <S> flowEpicMiddleware(
    serviceLocator: ServiceLocator,
    collectorDispatcher: CoroutineDispatcher,
    epicDispatcher: CoroutineDispatcher,
    logger: Logger,
    throwErrors: Boolean = false,
    epics: List<Epic<S>> = emptyList()
): Middleware<S> = Middleware { store ->
    val scope = CoroutineScope(collectorDispatcher + SupervisorJob())
    // No replay, so epics only see actions emitted after they subscribe. With an unbounded extra
    // buffer, tryEmit never suspends.
    val eventStream = MutableSharedFlow<Any?>(extraBufferCapacity = Int.MAX_VALUE)
    // UNDISPATCHED runs each collector on the calling thread up to its first suspension instead of
    // waiting for collectorDispatcher.
    val epicCollectors = epics.map { epic ->
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            val actionResults = epic.invoke(
                serviceLocator,
                eventStream,
                { store.state }
            )
            // flowOn moves only the epic's upstream to epicDispatcher; the collect block below
            // still runs on collectorDispatcher.
            actionResults.flowOn(epicDispatcher)
                .catch { t ->
                    if (throwErrors) {
                        // A rethrow ends only this epic's collector, because SupervisorJob keeps
                        // sibling epics running.
                        throw t
                    }

                    // Even without a rethrow, catch completes the flow, so this epic sends no more
                    // actions after its first error.
                    logger.error(t)
                }.collect { action ->
                    try {
                        if (action !is EpicAction.NOOP)
                            store.dispatch(action)
                    } catch (t: Throwable) {
                        logger.error(t)

                        if (throwErrors) {
                            throw t
                        }
                    }
                }
        }
    }

    Middleware.MiddlewareDispatch { next, action ->
        val result = next.dispatch(action)
        if (epicCollectors.isNotEmpty()) {
            // The emitted value is the dispatched action, and it is sent only after next.dispatch
            // has finished.
            eventStream.tryEmit(action)
        } else {
            // With no epics, this warning is logged on every dispatch.
            logger.warn { "No epics running. Were epics configured correctly?" }
        }
        result
    }
}
