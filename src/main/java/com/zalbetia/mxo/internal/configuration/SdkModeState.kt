package com.zalbetia.mxo.internal.configuration

import com.zalbetia.mxo.internal.KeepName

/**
 * Represents the current mode of the SDK.
 *
 * @property sdkMode The [SdkMode] the SDK is currently executing in.
 */
@KeepName
internal data class SdkModeState @JvmOverloads constructor(
    val sdkMode: SdkMode = SdkMode.RUNTIME,
    val previousDesignTimeMode: SdkMode? = null,
)
