package com.zalbetia.mxo.internal.state

import com.zalbetia.mxo.internal.logging.Logger
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * [FlowStore] implementation which wraps [Store] with a [SharedFlow]
 *
 * @param store original [Store] implementation to wrap
 * @param replay see [MutableSharedFlow]
 * @param extraBufferCapacity see [MutableSharedFlow]
 * @param onBufferOverflow see [MutableSharedFlow]
 */
class DecoratingFlowStore<S> @JvmOverloads @Throws(IllegalSubscribeError::class) constructor(
    private val store: Store<S>,
    private val logger: Logger,
    private val throwErrors: Boolean = false,
    replay: Int = 1,
    extraBufferCapacity: Int = Int.MAX_VALUE,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : FlowStore<S> {

    /**
     * With the default unbounded extra buffer, tryEmit does not fail, so the store subscriber
     * never suspends; replay 1 gives new collectors the latest state.
     */
    private val _sharedFlow = MutableSharedFlow<S>(
        replay = replay,
        extraBufferCapacity = extraBufferCapacity,
        onBufferOverflow = onBufferOverflow
    ).apply {
        // Seeds the flow so collectors starting before any dispatch receive the current state;
        // with replay 0 and no collectors this value is dropped.
        tryEmit(store.state)
    }

    /**
     * Unlike the shared flow, this skips states equal to the current one and keeps only the
     * latest.
     */
    private val _stateFlow = MutableStateFlow(store.state)

    /**
     * The current state of the store
     */
    override val state: S
        get() = store.state

    /**
     * Store flow
     */
    override val sharedFlow: SharedFlow<S>
        get() = _sharedFlow

    /**
     * Flow that can provide the current store state.
     */
    override val stateFlow: StateFlow<S>
        get() = _stateFlow

    init {
        try {
            // The subscription is never kept, so it is not removed. If subscribe throws and
            // throwErrors is off, both flows stay at their initial state.
            store.subscribe {
                try {
                    // Push the new state through into the future state flow now that it is available
                    _sharedFlow.tryEmit(it)
                    // The result of tryEmit is ignored; with a full finite buffer the shared flow
                    // drops this state while the state flow still gets it.
                    _stateFlow.value = it
                } catch (e: Exception) {
                    if (throwErrors) throw e else logger.error(e)
                }
            }
        } catch (t: Throwable) {
            if (throwErrors) throw t else logger.error(t)
        }
    }

    /**
     * Brings in an [action] payload into [Store] which will be used to generate a new [state]
     *
     * The order of actions declared is the order which they are processed.
     *
     * @param action used to trigger a change in state
     * @return the same dispatched [action]
     */
    override fun dispatch(action: Any): Any {
        // Change the state
        return store.dispatch(action)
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
        // The store dispatches a replace action, so the subscriber above pushes the resulting
        // state into both flows.
        store.replaceReducer(nextReducer)
    }

    /**
     * Add a subscriber
     * @param subscriber added to Store.subscribers
     * @return Unsubscriber
     */
    @Throws(IllegalSubscribeError::class)
    override fun subscribe(subscriber: Store.Subscriber<S>): Store.Subscription {
        return store.subscribe(subscriber)
    }
}
