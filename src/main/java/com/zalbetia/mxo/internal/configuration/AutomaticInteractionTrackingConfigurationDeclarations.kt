package com.zalbetia.mxo.internal.configuration

import com.zalbetia.mxo.automatic.MXOAutomaticInteractionTrackingConfiguration
import com.zalbetia.mxo.internal.state.QuatatoState

/** The automatic interaction tracking configuration in the state, as the app set it (defaults when it set none). */
internal fun QuatatoState.getCurrentAutomaticInteractionTrackingConfiguration(): MXOAutomaticInteractionTrackingConfiguration {
    val configuration = getAutomaticInteractionTrackingConfigurationState() ?: AutomaticInteractionTrackingConfiguration()
    return MXOAutomaticInteractionTrackingConfiguration.Builder()
        .disableInteractionTracking(configuration.isInteractionTrackingDisabled)
        .disableOutboundLinkTracking(configuration.isOutboundLinkTrackingDisabled)
        .disableWebViewInteractionTracking(configuration.isWebViewUrlInteractionTrackingDisabled)
        .usingCustomWebViewClient(configuration.hasCustomWebViewClient)
        .build()
}
