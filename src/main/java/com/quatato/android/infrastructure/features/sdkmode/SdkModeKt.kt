/*
 * Groups modes into design-time and preview sets; the release-check epic tests membership in
 * previewModes.
 */
@file:JvmName("SdkModeKt")

package com.quatato.android.infrastructure.features.sdkmode

import java.util.EnumSet

val designTimeModes = EnumSet.of(SdkMode.DESIGN_TIME_OFF, SdkMode.DESIGN_TIME_ON)
val previewModes = EnumSet.of(SdkMode.PREVIEW_LAUNCHPAD, SdkMode.PREVIEW_WORKS, SdkMode.PREVIEW_LIVE)
