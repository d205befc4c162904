/*
 * Reads the codeless interaction tracking configuration from state. A root selector extracts it,
 * safe selectors turn each flag into a Boolean, and the getter functions either call those
 * selectors or build a public configuration object from it.
 */
@file:JvmName("CodelessSelectors")

package com.quatato.android.infrastructure.features.codeless

import com.quatato.android.domain.features.codeless.CodelessInteractionTrackingConfiguration
import com.quatato.android.state.QuatatoState
import com.quatato.mobile.One
import com.quatato.mobile.codeless.OneCodelessInteractionTrackingConfiguration
import com.quatato.sdk.state.reselect.Selector
import com.quatato.sdk.state.reselect.safe.createSafeSelector

/**
 * Yields null when the state or its configuration is absent, so every value derived below must
 * handle null.
 */
private val root: Selector<QuatatoState, CodelessInteractionTrackingConfiguration?> = Selector { state ->
    state?.codelessInteractionTrackingConfiguration
}

/**
 * Comparing with true maps a missing configuration to false, so tracking counts as enabled until a
 * configuration is stored.
 */
val selectIsOutboundLinkTrackingDisabled: Selector<QuatatoState, Boolean> = createSafeSelector(root) {
    it?.isOutboundLinkTrackingDisabled == true
}

val selectIsInteractionTrackingDisabled: Selector<QuatatoState, Boolean> = createSafeSelector(root) {
    it?.isInteractionTrackingDisabled == true
}

fun getCurrentCodelessInteractionTrackingConfiguration(state: QuatatoState): OneCodelessInteractionTrackingConfiguration? {
    // Returns null, not a default object, when no configuration is stored, unlike the Boolean
    // selectors.
    val internalConfig = root.invoke(state) ?: return null

    return One.oneCodelessInteractionTrackingConfiguration {
        disableCodelessInteractionTracking = internalConfig.isInteractionTrackingDisabled
        disableOutboundLinkTracking = internalConfig.isOutboundLinkTrackingDisabled
        // The internal WebView URL flag fills the public disableWebViewInteractionTracking field.
        disableWebViewInteractionTracking = internalConfig.isWebViewUrlInteractionTrackingDisabled
    }
}

val selectIsWebViewUrlInteractionTrackingDisabled: Selector<QuatatoState, Boolean> = createSafeSelector(root) {
    it?.isWebViewUrlInteractionTrackingDisabled == true
}

fun getIsInteractionTrackingDisabled(state: QuatatoState): Boolean = selectIsInteractionTrackingDisabled.invoke(state)

fun getIsOutboundLinkTrackingDisabled(state: QuatatoState): Boolean = selectIsOutboundLinkTrackingDisabled.invoke(state)
