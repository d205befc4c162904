/*
 * Defines the SDK modes; each tag embeds the ordinal, so order matters.
 */
package com.quatato.android.infrastructure.features.sdkmode

enum class SdkMode {
    RUNTIME,

    DESIGN_TIME_OFF,

    DESIGN_TIME_ON,

    PREVIEW_WORKS,

    PREVIEW_LIVE,

    PREVIEW_LAUNCHPAD;

    val tag = "SdkMode-$ordinal"
}
