/*
 * Serializable flag for whether install data was sent, defaulting to false when absent.
 */
package com.zalbetia.mxo.internal.runtime.appinstall

import kotlinx.serialization.Serializable

@Serializable
data class AppInstallData(
        val wasSent: Boolean = false,
)
