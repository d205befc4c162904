/*
 * Holds four automatic tracking flags, all defaulting to false; @JvmOverloads lets Java callers
 * omit trailing ones.
 */
package com.zalbetia.mxo.internal.configuration

internal data class AutomaticInteractionTrackingConfiguration @JvmOverloads constructor(
    val isInteractionTrackingDisabled: Boolean = false,
    val isOutboundLinkTrackingDisabled: Boolean = false,
    val isWebViewUrlInteractionTrackingDisabled: Boolean = false,
    val hasCustomWebViewClient: Boolean = false
)
