package com.quatato.sdk.state.middleware.epic

import com.quatato.sdk.logging.Logger
import com.quatato.sdk.state.middleware.Middleware
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The default middleware instantiation function.
 * @see flowEpicMiddleware
 */
fun <S> epicMiddleware(
    collectorDispatcher: CoroutineDispatcher,
    defaultEpicDispatcher: CoroutineDispatcher,
    logger: Logger = Logger,
    throwErrors: Boolean = false,
    epics: List<Epic<S>> = listOf()
): Middleware<S> = flowEpicMiddleware(collectorDispatcher, defaultEpicDispatcher, logger, throwErrors, epics)
