package com.zalbetia.mxo.internal.configuration

import java.util.EnumSet

/**
 * Represents the Mobile SDK mode.
 */
public enum class SdkMode {
    /**
     * This value represents any production delivery mode, except for Preview
     * and Design Time.
     */
    RUNTIME,

    /**
     * This value indicates that the Mobile SDK is currently in Design Time On
     * mode.
     */
    DESIGN_TIME_ON,

    /**
     * This value indicates that the Mobile SDK is currently in Design Time Off
     * mode.
     */
    DESIGN_TIME_OFF,

    /**
     * This value indicates that the Mobile SDK is being executed within the
     * launchpad preview.
     */
    PREVIEW_LAUNCHPAD,

    /**
     * This value indicates that the Mobile SDK is in the "works" preview mode.
     */
    PREVIEW_WORKS,

    /**
     * This value indicates that the Mobile SDK is in the "live" preview mode.
     */
    PREVIEW_LIVE,
}

/**
 * [SdkMode] values which belong to the "design time mode" family.
 */
internal val sdkModeDesignTimeModes = EnumSet.of(SdkMode.DESIGN_TIME_OFF, SdkMode.DESIGN_TIME_ON)

/**
 * [SdkMode] values which belong to the "preview mode" family.
 */
internal val sdkModePreviewModes = EnumSet.of(
    SdkMode.PREVIEW_LAUNCHPAD,
    *EnumSet.of(SdkMode.PREVIEW_WORKS, SdkMode.PREVIEW_LIVE).toTypedArray(),
)
