/*
 * Actions for the SDK mode reducer, which sets the current or remembered design-time mode.
 */
package com.zalbetia.mxo.internal.configuration

internal sealed class SdkModeAction {
    data class SdkModeChange(val sdkMode: SdkMode) : SdkModeAction()
    /**
     * Dispatched only when switching from a design-time mode into a preview mode.
     */
    data class SdkModeUpdateLastDesignTimeMode(val previousDesignTimeMode: SdkMode) : SdkModeAction()
}
