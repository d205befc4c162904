/*
 * Network flags that default to false until they are set.
 */
package com.quatato.android.infrastructure.network

data class NetworkState(
    val hasWifi: Boolean = false,
    val hasInternet: Boolean = false
)
