package com.quatato.sdk.state

import com.quatato.sdk.logging.Logger
import com.quatato.sdk.state.middleware.Creator
import com.quatato.sdk.state.middleware.Enhancer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

/**
 * Method for creation of a Redux style store
 *
 * @param throwErrors Whether to throw errors that occur during state management. The default is
 * false, and errors are logged to prevent hard crashes within the consuming application
 * @param reducer The initial reducer that will be used as the root store reducer
 * @param enhancer Any middleware-like enhancer for modifying store behavior
 * @param logger Simple logger for logging errors
 * @param initialState The beginning state
 */
@JvmOverloads
internal fun <S : Any> createStore(
    initialState: S,
    throwErrors: Boolean = false,
    reducer: Reducer<S> = Reducer { state, _ -> state },
    enhancer: Enhancer<S> = Enhancer { it },
    logger: Logger = Logger
): Store<S> {
    // Each created store gets its own state, reducer, subscriber list and locks, captured by this
    // closure; the enhancer may wrap the result.
    val storeCreator: Creator<S> = Creator { nextReducer, newState ->
        var storeReducer: Reducer<S> = nextReducer
        var _state: S = newState
        var subscribers: List<Store.Subscriber<S>> = emptyList()
        // Set while a reducer runs; subscribe and unsubscribe check it and throw, and a nested
        // dispatch throws IllegalReducerDispatchException.
        val isDispatching = AtomicBoolean(false)

        // #CONCURRENCY locks to support multiple readers / single writer for dispatch / subscribe
        val dispatchLock = ReentrantReadWriteLock()
        val subscribersLock = ReentrantReadWriteLock()

        object : Store<S> {
            override val state: S
                get() = dispatchLock.readLock().withLock { _state }

            override fun dispatch(action: Any): Any {
                var acquired = false
                try {
                    // getAndSet checks and sets in one step, so a dispatch from another thread
                    // during a reduce throws instead of waiting.
                    if (isDispatching.getAndSet(true)) throw IllegalReducerDispatchException()
                    acquired = true

                    // Prep and update state based on dispatch action
                    //
                    // This holds the read lock (for reading state) as well as a write lock which we use to
                    // update state so reading has to wait until the update is finished, making others wait
                    // if they tried to read the state and we're already updating it.

                    // This is a bit of a hack to simulate calling `readLock().upgradeToWriteLock()`
                    // so that if you're already in the middle of reading a value from something, you can
                    // upgrade to write lock (blocking other threads from acquiring read lock) so that
                    // you can safely update the value
                    dispatchLock.readLock().run {
                        // A thread holding the read lock deadlocks if it takes the write lock, so
                        // its read holds are counted and released first. A holder of the write
                        // lock may re-enter it, hence 0. Example: 2 read holds, unlock twice,
                        // write, relock twice.
                        val nReadLocks = if (dispatchLock.writeHoldCount == 0) dispatchLock.readHoldCount
                        else 0
                        for (i in 0 until nReadLocks) unlock()
                        dispatchLock.writeLock().withLock {
                            try {
                                _state = storeReducer(_state, action)
                            } finally {
                                // Read holds are retaken before the write lock is released, which
                                // ReentrantReadWriteLock allows, so the thread never ends up
                                // holding neither.
                                for (i in 0 until nReadLocks) lock()
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Errors, including the reentrancy one, are logged as DISPATCH_ERROR and
                    // rethrown only when throwErrors is set.
                    logger.log(StoreCode.DISPATCH_ERROR, e)
                    if (throwErrors) throw (e)
                } finally {
                    if (acquired) isDispatching.set(false)
                }
                if (!acquired) return action

                // Runs after isDispatching is cleared and outside dispatchLock, so subscribers may
                // read state, dispatch or subscribe. They iterate a copy, so list changes apply
                // from the next dispatch. A subscriber that throws stops the rest for this
                // dispatch.
                try {
                    // Notify subscribers
                    subscribersLock.readLock()
                        .withLock { subscribers }
                        .toMutableList()
                        .forEach { subscriber -> subscriber(_state) }
                } catch (e: Throwable) {
                    logger.error(e)
                    if (throwErrors) throw (e)
                }

                return action
            }

            override fun replaceReducer(nextReducer: Reducer<S>) {
                // Dispatching ReplaceReducer runs the new reducer once and notifies subscribers of
                // the result.
                storeReducer = nextReducer
                dispatch(StoreAction.ReplaceReducer)
            }

            override fun subscribe(subscriber: Store.Subscriber<S>): Store.Subscription {
                return try {
                    if (isDispatching.get()) throw IllegalSubscribeError()

                    var nReadLocks = 0
                    subscribersLock.readLock()
                        .run {
                            nReadLocks =
                                if (subscribersLock.writeHoldCount == 0) subscribersLock.readHoldCount
                                else 0
                            for (i in 0 until nReadLocks) unlock()
                            subscribersLock.writeLock().withLock {
                                try {
                                    // A new list is assigned rather than mutated, so copies being
                                    // notified are unaffected. Subscribing the same instance twice
                                    // makes it be called twice.
                                    subscribers = subscribers + subscriber
                                } finally {
                                    for (i in 0 until nReadLocks) lock()
                                }
                            }
                        }

                    // `-` drops one occurrence, so unsubscribing twice is harmless and a doubly
                    // added subscriber needs two calls.
                    Store.Subscription {
                        try {
                            if (isDispatching.get()) throw IllegalUnsubscribeError()

                            var nReadLocks = 0
                            subscribersLock.readLock()
                                .run {
                                    nReadLocks =
                                        if (subscribersLock.writeHoldCount == 0) subscribersLock.readHoldCount
                                        else 0
                                    for (i in 0 until nReadLocks) unlock()
                                    subscribersLock.writeLock().withLock {
                                        try {
                                            subscribers = subscribers - subscriber
                                        } finally {
                                            for (i in 0 until nReadLocks) lock()
                                        }
                                    }
                                }
                        } catch (e: Throwable) {
                            logger.error(e)
                            if (throwErrors) throw (e)
                        }
                    }
                } catch (e: Throwable) {
                    logger.error(e)
                    if (throwErrors) throw (e)
                    // When errors are swallowed, callers still get a subscription, one that does
                    // nothing.
                    Store.Subscription { }
                }
            }
        }
    }

    return enhancer.enhance(storeCreator).create(reducer, initialState)
        .also {
            // Runs the root reducer once before the store is returned, so state already reflects
            // it.
            it.dispatch(StoreAction.Initialize)
        }
}
