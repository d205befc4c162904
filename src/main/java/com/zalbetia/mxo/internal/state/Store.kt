/*
 * Defines the store contract: a readable state, subscription through single-method Subscriber
 * callbacks that receive a state value, reducer replacement, and dispatch inherited from
 * StoreDispatcher. A subscribe call returns a Subscription handle with a single invoke(). The
 * companion holds a placeholder store for use before a real one exists.
 */
package com.zalbetia.mxo.internal.state

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon

interface Store<S> : StoreDispatcher {
  fun interface Subscriber<S> {
    operator fun invoke(value: S)
  }

  fun interface Subscription {
    operator fun invoke()
  }

  /**
   * The annotation declares IllegalSubscribeError on the JVM method, so Java callers see that
   * subscribe may throw it.
   */
  @Throws(IllegalSubscribeError::class)
  fun subscribe(subscriber: Subscriber<S>): Subscription

  val state: S

  fun replaceReducer(nextReducer: Reducer<S>)

  companion object {
    // Placeholder store: each call logs an error, state stays a fixed QuatatoState, and
    // nothing is reduced.
    val EMPTY_STORE: Store<QuatatoState> =
      object : Store<QuatatoState> {
        // Built once with the object, so every read returns this same instance.
        override val state: QuatatoState = QuatatoState()

        override fun dispatch(action: Any): Any {
          // Falls back to the default logger when no service locator is available
          val logger =
            ServiceLocator.instance?.let {
              // A registered entry that is not a Logger also falls through to the default, because
              // the safe cast gives null.
              it.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            } ?: Logger
          logger.error { "Accessing EMPTY storey"}
          // The action comes back unchanged, with no reducer applied.
          return action
        }

        override fun replaceReducer(nextReducer: Reducer<QuatatoState>) {
          val logger =
            ServiceLocator.instance?.let {
              it.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            } ?: Logger
          logger.error { "Accessing EMPTY storey"}
        }

        override fun subscribe(subscriber: Subscriber<QuatatoState>): Subscription {
          val logger =
            ServiceLocator.instance?.let {
              it.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            } ?: Logger
          logger.error { "Accessing EMPTY storey"}
          return Subscription {}
        }
      }
  }
}
