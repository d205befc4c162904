package com.zalbetia.mxo.internal.state

/**
 * A component that stays subscribed to the state store until it is disconnected.
 */
interface ConnectedStateComponent {
    /**
     * Ends the component's store subscriptions.
     */
    fun disconnect()
}
