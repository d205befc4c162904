package com.zalbetia.mxo.internal.designtime.preview.ui

/**
 * Which releases the preview panel offers: a mode's button is enabled only when its release exists.
 */
data class PreviewPanelVisibleInformation(
    private val hasInTheWorks: Boolean = false,
    private val hasLaunchpad: Boolean = false,
    private val hasLive: Boolean = false,
) {
    val enableInTheWorks: Boolean get() = hasInTheWorks
    val enableLaunchPad: Boolean get() = hasLaunchpad
    val enableLive: Boolean get() = hasLive
}
