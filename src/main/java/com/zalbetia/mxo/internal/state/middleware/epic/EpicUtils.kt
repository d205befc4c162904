@file:JvmName("EpicUtils")

package com.zalbetia.mxo.internal.state.middleware.epic

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.state.middleware.Middleware
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Create a [Middleware] instance that subscribes to configured [epics].
 *
 * Epics have access to emitted store actions through the [events] flow constructor parameter.
 *
 * @param [serviceLocator] The [ServiceLocator] to inject to each [Epic].
 *
 * @param [collectorDispatcher] Coroutine context used when subscribing to emitted store events.
 *
 * @param [defaultEpicDispatcher] Coroutine context used when invoking any emitted epics.
 *
 * @param [logger] Logger for the [Middleware] and catch-all error handler.
 *
 * @param [throwErrors] If `true` this middleware will rethrow any encountered exceptions. If `false` any
 * exceptions thrown by [epics] or the State or Event flows will be logged and otherwise left to be caught by
 * downstream code.
 *
 * @param [epics] All [Epic] instances that should be run in this middleware.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun <S> epicMiddleware(
    serviceLocator: ServiceLocator,
    collectorDispatcher: CoroutineDispatcher,
    defaultEpicDispatcher: CoroutineDispatcher,
    logger: Logger,
    throwErrors: Boolean = false,
    epics: List<Epic<S>> = emptyList()
): Middleware<S> =
    flowEpicMiddleware(
        serviceLocator = serviceLocator,
        collectorDispatcher = collectorDispatcher,
        epicDispatcher = defaultEpicDispatcher,
        logger = logger,
        throwErrors = throwErrors,
        epics = epics
    )
