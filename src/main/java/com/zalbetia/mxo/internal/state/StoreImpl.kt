package com.zalbetia.mxo.internal.state

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.systemcodes.SystemCodeStore
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * Default implementation of Store interface
 *
 * @param reducer State update function
 * @param state The current state of the store
 */
class StoreImpl<S>(
    private var reducer: Reducer<S>,
    state: S,
    private val logger: Logger,
    private val throwErrors: Boolean,
    private val defaultState: S,
) : Store<S> {

    private var _state: S = state

    /**
     * The current state of the store
     */
    override val state: S
        get() = dispatchLock.read {
            // The read lock waits for a running reducer to finish before returning the state.
            _state
        }

    // Track all currently subscribed subscribers
    private var subscribers = listOf<Store.Subscriber<S>>()

    /**
     * Indicate when the store is currently dispatching an action
     */
    private val isDispatching = AtomicBoolean(false)

    // Used for setting and getting the state
    private val dispatchLock = ReentrantReadWriteLock()

    // Used for modifying subscribers list
    private val subscribersLock = ReentrantReadWriteLock()

    /**
     * Brings in an [action] payload into [Store] which will be used to generate a new [state]
     *
     * The order of actions declared is the order which they are processed.
     *
     * @param action used to trigger a change in state
     * @return the same dispatched [action]
     */
    override fun dispatch(action: Any): Any {
        try {
            val newState: S
            dispatchLock.write {
                // Subscribe and unsubscribe refuse while this is true; it is cleared before
                // subscribers run, so they may subscribe or unsubscribe.
                isDispatching.set(true)
                // A null from the reducer is replaced with defaultState, so _state is never left
                // null by a dispatch.
                newState = reducer(_state, action) ?: defaultState
                _state = newState
                isDispatching.set(false)
            }

            try {
                // Subscribers get newState, not _state, so each sees this dispatch's result even
                // if another dispatch has run since. A throwing subscriber stops the rest.
                subscribersLock.read { subscribers }.toList().forEach { subscriber ->
                    subscriber(newState)
                }
            } catch (t: Throwable) {
                logger.error(t)
                // This rethrow is also caught below, so it is logged again as a dispatch error
                // before propagating.
                if (throwErrors) {
                    throw t
                }
            }
            return action
        } catch (t: Throwable) {
            // A throwing reducer skips the reset inside the lock, so the flag is cleared here.
            isDispatching.set(false)
            logger.log(SystemCodeStore.DISPATCH_ERROR, t)
            if (throwErrors) {
                throw t
            }
        }
        // After a failure with throwErrors off, the state is unchanged and the action is returned
        // as on success.
        return action
    }

    /**
     * Replaces the running [reducer] with [nextReducer].
     *
     * [nextReducer] will have the current [state] and the [StoreAction.ReplaceReducer] [action]
     * immediately after calling this function.
     *
     * This is helpful when you have extension items (like promotions) that you do not initially
     * know how they will reduce. After you become aware of them, they can be added to the chain
     * after the initial [Store] setup.
     *
     * @param nextReducer [Reducer] which will will be used for all future [action]
     */
    override fun replaceReducer(nextReducer: Reducer<S>) {
        // Replace old reducer with the new one
        reducer = nextReducer

        // Trigger reducer with a replace action to generate initial state (among other tasks)
        dispatch(StoreAction.ReplaceReducer)
    }

    /**
     * Add a subscriber
     * @param subscriber added to [Store.subscribers]
     * @return Unsubscriber
     */
    @Throws(IllegalSubscribeError::class)
    override fun subscribe(subscriber: Store.Subscriber<S>): Store.Subscription =
        try {
            // Do not allow subscribers to be added while dispatching
            if (isDispatching.get()) {
                throw IllegalSubscribeError()
            }

            subscribersLock.write {
                // A new list is assigned instead of mutating, so a copy taken by a running
                // dispatch is not affected.
                subscribers = subscribers + subscriber
            }

            Store.Subscription {
                try {
                    // Do not allow subscribers to be removed while dispatching
                    if (isDispatching.get()) {
                        throw IllegalUnsubscribeError()
                    }

                    subscribersLock.write {
                        // Removes only the first equal entry; a subscriber added twice needs two
                        // unsubscribes.
                        subscribers = subscribers - subscriber
                    }
                } catch (t: Throwable) {
                    logger.error(t)
                    if (throwErrors) {
                        throw t
                    }
                }
            }
        } catch (t: Throwable) {
            logger.error(t)
            if (throwErrors) {
                throw t
            }
            // A refused subscribe with throwErrors off yields a subscription that does nothing.
            Store.Subscription { }
        }
}
