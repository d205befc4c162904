/*
 * Defines the store action reporting whether internet connectivity is available.
 */
package com.zalbetia.mxo.internal.network

internal sealed class NetworkAction {
    data class NetworkUpdate(
        val hasInternet: Boolean = false
    ) : NetworkAction()
}
