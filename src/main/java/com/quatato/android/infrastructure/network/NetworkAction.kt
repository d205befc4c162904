/*
 * Store action carrying connectivity flags; a null flag leaves its stored value unchanged.
 */
package com.quatato.android.infrastructure.network

internal sealed class NetworkAction {
    internal data class UpdateConnectivity(
        val hasWifi: Boolean? = null,
        val hasInternet: Boolean? = null
    ) : NetworkAction()
}
