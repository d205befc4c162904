/*
 * Gives every Fragment shared io, main and default coroutine dispatchers, taken from the
 * ServiceLocator's registered CoroutineDispatchers or, when none is found, from the
 * CoroutineDispatchers object itself. Each dispatcher is resolved once, on first read, and is
 * cached file-wide, so the Fragment receiver is ignored. A locator entry registered after that
 * first read is never seen.
 */
package com.zalbetia.mxo.internal.ui

import androidx.fragment.app.Fragment
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.lazyUnsafe
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Falls back when the locator instance is null, the key is absent or the entry isn't a
 * CoroutineDispatchers.
 */
private val ioDispatcher by lazyUnsafe {
  (ServiceLocator.instance
    ?.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS)
    ?.let { it as? CoroutineDispatchers }
    ?: CoroutineDispatchers).io
}

/**
 * The io dispatcher.
 */
internal val Fragment.ioDispatcher: CoroutineDispatcher
  get() = com.zalbetia.mxo.internal.ui.ioDispatcher

/**
 * Resolved separately from the io lookup, so its locator check runs on first main read.
 */
private val mainDispatcher by lazyUnsafe {
  (ServiceLocator.instance
    ?.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS)
    ?.let { it as? CoroutineDispatchers }
    ?: CoroutineDispatchers).main
}

/**
 * The main dispatcher.
 */
internal val Fragment.mainDispatcher: CoroutineDispatcher
  get() = com.zalbetia.mxo.internal.ui.mainDispatcher

/**
 * Same lookup and fallback as io, keeping the default member.
 */
private val defaultDispatcher by lazyUnsafe {
  (ServiceLocator.instance
    ?.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS)
    ?.let { it as? CoroutineDispatchers }
    ?: CoroutineDispatchers).default
}

/**
 * The default dispatcher.
 */
internal val Fragment.defaultDispatcher: CoroutineDispatcher
  get() = com.zalbetia.mxo.internal.ui.defaultDispatcher
