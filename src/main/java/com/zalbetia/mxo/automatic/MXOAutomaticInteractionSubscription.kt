package com.zalbetia.mxo.automatic

/** A subscription to the answers of automatic interactions; [unsubscribe] ends it. */
public fun interface MXOAutomaticInteractionSubscription {
    public fun unsubscribe()
}
