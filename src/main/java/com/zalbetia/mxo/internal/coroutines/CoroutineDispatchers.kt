package com.zalbetia.mxo.internal.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Gives the four coroutine dispatchers through one interface, so callers can be handed any
 * implementation instead of the Companion default.
 */
interface CoroutineDispatchers {
    val default: CoroutineDispatcher

    val io: CoroutineDispatcher

    val main: CoroutineDispatcher

    val unconfined: CoroutineDispatcher

    /**
     * Singleton default; each getter delegates to [Dispatchers] on every call.
     */
    companion object : CoroutineDispatchers {
        override val default: CoroutineDispatcher
            get() = Dispatchers.Default

        override val io: CoroutineDispatcher
            get() = Dispatchers.IO

        override val main: CoroutineDispatcher
            get() = Dispatchers.Main

        override val unconfined: CoroutineDispatcher
            get() = Dispatchers.Unconfined
    }
}
