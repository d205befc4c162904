/*
 * Reducer inputs: ChangeMode replaces the current mode; UpdateLastDesignTimeMode stores the
 * previous design-time mode.
 */
package com.quatato.android.infrastructure.features.sdkmode

sealed class SdkModeAction {
    data class ChangeMode(val sdkMode: SdkMode) : SdkModeAction()

    data class UpdateLastDesignTimeMode(
        val previousDesignTimeMode: SdkMode
    ) : SdkModeAction()
}
