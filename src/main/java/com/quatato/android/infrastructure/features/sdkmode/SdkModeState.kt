package com.quatato.android.infrastructure.features.sdkmode

/**
 * State of the SDK Mode.
 * Runtime is the initial mode.
 */
data class SdkModeState(
    val sdkMode: SdkMode = SdkMode.RUNTIME,
    val previousDesignTimeMode: SdkMode? = null
)
