@file:JvmName("SdkModeSelectors")

package com.quatato.android.infrastructure.features.sdkmode

import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.reselect.Selector
import com.quatato.sdk.state.reselect.safe.createSafeSelector
import com.quatato.sdk.state.reselect.unsafe.createUnsafeSelector

/**
 * Selects the root state [SdkModeState].
 */
private val root: Selector<QuatatoState, SdkModeState?> = { state ->
    state.sdkModeState
}

/**
 * Selects the current [SdkMode].
 */
val selectSdkMode: Selector<QuatatoState, SdkMode?> = createUnsafeSelector(
    root
) { sdkModeState ->
    sdkModeState?.sdkMode
}

/**
 * Selects the previous design time [SdkMode].
 */
val selectPreviousDesignTimeMode: Selector<QuatatoState, SdkMode> =
    createSafeSelector(root) { sdkModeState ->
        sdkModeState?.previousDesignTimeMode ?: SdkMode.DESIGN_TIME_OFF
    }

/**
 * Selects if the SDK is in Design-Time.
 * One can be in Design-Time mode with design features on or off.
 */
val sdkIsInDesignTime: Selector<QuatatoState, Boolean> = createSafeSelector(
    selectSdkMode
) { sdkMode ->
    (sdkMode != null && designTimeModes.contains(sdkMode))
}

/**
 * Selects true/false based on whether the SDK is in Preview-Time.
 * It is also possible to change the mode in code using [SdkModeAction] or [changeSdkMode].
 */
val sdkIsInPreview: Selector<QuatatoState, Boolean> = createSafeSelector(
    selectSdkMode
) { sdkMode ->
    sdkMode != null && previewModes.contains(sdkMode)
}

/**
 * Selects true/false based on whether the SDK is in Runtime.
 */
val sdkIsInRuntime: Selector<QuatatoState, Boolean> = createSafeSelector(
    selectSdkMode
) { sdkMode ->
    sdkMode == null || sdkMode == SdkMode.RUNTIME
}

/**
 * Selects true/false based on whether the SDK is in Design-Time with design features on.
 */
val sdkIsDesignTimeOn: Selector<QuatatoState, Boolean> = createSafeSelector(
    selectSdkMode
) { sdkMode ->
    sdkMode == SdkMode.DESIGN_TIME_ON
}

/** Convenience method to get the mode. */
fun getSdkMode(state: QuatatoState): SdkMode? = selectSdkMode(state)

/** Convenience method to get if the SDK is in Design-Time. */
fun getSdkIsInDesignTime(state: QuatatoState): Boolean = sdkIsInDesignTime(state)

/** Convenience method to get if the SDK is in Preview-Time. */
fun getSdkIsInPreview(state: QuatatoState): Boolean = sdkIsInPreview(state)

/** Convenience method to get if the SDK is in Runtime. */
fun getSdkIsInRuntime(state: QuatatoState): Boolean = sdkIsInRuntime(state)
