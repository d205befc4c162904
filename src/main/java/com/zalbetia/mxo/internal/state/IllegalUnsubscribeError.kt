package com.zalbetia.mxo.internal.state

/**
 * Thrown when a subscriber is removed while the store is dispatching.
 */
class IllegalUnsubscribeError : IllegalStateException(
    "You may not unsubscribe from a store listener while the reducer is executing."
)
