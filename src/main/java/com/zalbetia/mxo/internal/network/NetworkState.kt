/*
 * Holds network connectivity; internet counts as absent until set true.
 */
package com.zalbetia.mxo.internal.network

import com.zalbetia.mxo.internal.KeepName

@KeepName
data class NetworkState (
    val hasInternet: Boolean = false
)
