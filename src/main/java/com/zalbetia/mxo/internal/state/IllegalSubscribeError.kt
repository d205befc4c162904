package com.zalbetia.mxo.internal.state

/**
 * Thrown when a subscriber is added while the store is dispatching.
 */
class IllegalSubscribeError : IllegalStateException(
    "You may not call store.subscribe() while the reducer is executing."
)
