package com.zalbetia.mxo.internal.network

/**
 * Tells whether the device can reach the internet.
 */
interface NetworkConnection {
    fun hasInternet(): Boolean
}
