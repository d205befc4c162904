package com.quatato.sdk.state

import com.quatato.sdk.logging.Logger
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Decorator for [com.quatato.sdk.state.Store] with [FlowStore] behavior
 *
 * @param store A [com.quatato.sdk.state.Store] to wrap
 * @param throwErrors Whether to throw errors that occur during state management. The default is
 * false, and errors are logged to prevent hard crashes within the consuming application
 * @param logger Simple logger for logging errors
 */
internal class DecoratingFlowStore<S : Any> @JvmOverloads constructor(
    private val store: Store<S>,
    private val throwErrors: Boolean = false,
    private val logger: Logger = Logger,
    replay: Int = 1,
    extraBufferCapacity: Int = Int.MAX_VALUE,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : FlowStore<S> {

    override val state: S get() = store.state

    /**
     * replay plus the initial tryEmit lets late collectors get the current state. With the default
     * unbounded extra buffer, emits from the subscriber need not suspend.
     */
    private val _sharedFlow: MutableSharedFlow<S> =
        MutableSharedFlow<S>(replay, extraBufferCapacity, onBufferOverflow)
            .apply {
                tryEmit(store.state)
            }
    /**
     * StateFlow skips a value equal to the previous one; sharedFlow emits on every dispatch.
     */
    private val _stateFlow: MutableStateFlow<S> = MutableStateFlow(store.state)

    override val sharedFlow: SharedFlow<S> get() = _sharedFlow
    override val stateFlow: StateFlow<S> get() = _stateFlow

    override fun dispatch(action: Any): Any = store.dispatch(action)

    override fun replaceReducer(nextReducer: Reducer<S>) = store.replaceReducer(nextReducer)

    override fun subscribe(subscriber: Store.Subscriber<S>): Store.Subscription =
        store.subscribe(subscriber)

    init {
        try {
            // Mirrors every state the store notifies into both flows.
            store.subscribe {
                try {
                    _sharedFlow.tryEmit(it)
                    _stateFlow.tryEmit(it)
                } catch (e: Exception) {
                    // With throwErrors set, the error is rethrown into the store's notification
                    // loop without being logged here.
                    if (throwErrors) throw e
                    logger.error(e)
                }
            }
        } catch (e: Throwable) {
            if (throwErrors) throw e
            logger.error(e)
        }
    }
}
