package com.zalbetia.mxo.internal.configuration

import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector

/**
 * Selects the [SdkModeState] or null, if not present.
 */
private val root = Selector<QuatatoState, SdkModeState?> { state -> state?.getSdkModeState() }

/** Selects the current [SdkMode] from the state or returns the default value of [SdkMode.RUNTIME]. */
internal val selectSdkMode = root.createSafeSelector { it?.sdkMode ?: SdkMode.RUNTIME }

/** Selects the previous design time [SdkMode] from the state or returns the default value of [SdkMode.DESIGN_TIME_OFF]. */
internal val selectSdkModePreviousDesignTimeMode = root.createSafeSelector { it?.previousDesignTimeMode ?: SdkMode.DESIGN_TIME_OFF }

/**
 * With no SdkModeState these derive from RUNTIME, so only sdkModeIsInRuntime is true.
 */
internal val sdkModeIsInDesignTime = selectSdkMode.createSafeSelector { mode -> mode in sdkModeDesignTimeModes }

/**
 * Covers PREVIEW_LAUNCHPAD, PREVIEW_WORKS and PREVIEW_LIVE.
 */
internal val sdkModeIsInPreview = selectSdkMode.createSafeSelector { mode -> mode in sdkModePreviewModes }

internal val sdkModeIsInRuntime = selectSdkMode.createSafeSelector { mode -> mode == SdkMode.RUNTIME }

/**
 * True only for DESIGN_TIME_ON; DESIGN_TIME_OFF still counts as design time above.
 */
internal val sdkModeIsDesignTimeOn = selectSdkMode.createSafeSelector { mode -> mode == SdkMode.DESIGN_TIME_ON }
