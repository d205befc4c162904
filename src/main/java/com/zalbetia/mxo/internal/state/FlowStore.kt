/*
 * Extends the store contract with a shared flow and a state flow of its state, and supplies a
 * placeholder implementation of it. The placeholder keeps one fixed QuatatoState, exposed through
 * a state flow seeded with it and a shared flow that is never emitted to. Every member logs an
 * error when a service locator exists, then returns these fixed values, or the action unchanged.
 * No reducer ever runs, and subscribers are never called.
 */
package com.zalbetia.mxo.internal.state

import com.zalbetia.mxo.internal.state.Store.Subscriber
import com.zalbetia.mxo.internal.state.Store.Subscription
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface FlowStore<S> : Store<S> {
  val sharedFlow: SharedFlow<S>
  val stateFlow: StateFlow<S>

  companion object {
    val EMPTY_STORE =
      object : FlowStore<QuatatoState> {
        val theState = QuatatoState()
        val sFlow = MutableStateFlow(theState)
        // Nothing emits into this flow, so despite the replay of one, its collectors receive no
        // value.
        val shFlow = MutableSharedFlow<QuatatoState>(replay = 1)

        override val state: QuatatoState
          get() {
            // Only logs when a service locator is available
            val logger =
              ServiceLocator.instance?.let {
                // When the locator has no Logger under COMMON_LOGGER, the safe cast yields null
                // and the Logger object itself is used.
                it.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
              }
            logger?.error { "Accessing EMPTY STORE" }
            return theState
          }
        override val sharedFlow: SharedFlow<QuatatoState>
          get() {
            val logger =
              ServiceLocator.instance?.let {
                it.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
              }
            logger?.error { "Accessing EMPTY STORE" }
            return shFlow
          }
        override val stateFlow: StateFlow<QuatatoState>
          get() {
            val logger =
              ServiceLocator.instance?.let {
                it.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
              }
            logger?.error { "Accessing EMPTY STORE" }
            return sFlow
          }

        // The action is returned as is, and the state is left untouched.
        override fun dispatch(action: Any): Any {
          val logger =
            ServiceLocator.instance?.let {
              it.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
            }
          logger?.error { "Accessing EMPTY STORE"}
          return action
        }

        override fun replaceReducer(nextReducer: Reducer<QuatatoState>) {
          val logger =
            ServiceLocator.instance?.let {
              it.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
            }
          logger?.error { "Accessing EMPTY STORE"}
        }

        override fun subscribe(subscriber: Subscriber<QuatatoState>): Subscription {
          val logger =
            ServiceLocator.instance?.let {
              it.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
            }
          logger?.error { "Accessing EMPTY STORE"}
          // The subscriber is dropped, so invoking the returned handle has nothing to act on.
          return Subscription {}
        }
      }
  }
}
