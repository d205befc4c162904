/*
 * Holds three independent flags, each false unless passed; @JvmOverloads gives Java callers
 * constructors that take only the leading flags.
 */
package com.quatato.android.domain.features.codeless

data class CodelessInteractionTrackingConfiguration @JvmOverloads constructor(
    val isInteractionTrackingDisabled: Boolean = false,
    val isOutboundLinkTrackingDisabled: Boolean = false,
    val isWebViewUrlInteractionTrackingDisabled: Boolean = false,
)
