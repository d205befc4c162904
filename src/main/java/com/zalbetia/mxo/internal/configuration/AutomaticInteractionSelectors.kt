/*
 * Derives boolean flags from the automatic interaction tracking configuration in QuatatoState: a
 * private root selector fetches it, and each internal selector wraps root with createSafeSelector
 * to read one flag.
 */
package com.zalbetia.mxo.internal.configuration

import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector

/**
 * Yields null when the state or its stored configuration is null.
 */
private val root: Selector<QuatatoState, AutomaticInteractionTrackingConfiguration?> =
    Selector { state -> state?.getAutomaticInteractionTrackingConfigurationState() }

/**
 * Comparing with == true turns a missing configuration into false, so nothing reads as disabled
 * until one is stored.
 */
internal val selectAutomaticOutboundLinkTrackingIsDisabled: Selector<QuatatoState, Boolean> =
    createSafeSelector(root) { automaticInteractionSetting ->
        automaticInteractionSetting?.isOutboundLinkTrackingDisabled == true
    }

internal val selectAutomaticInteractionTrackingIsDisabled: Selector<QuatatoState, Boolean> =
    createSafeSelector(root) { automaticInteractionSetting ->
        automaticInteractionSetting?.isInteractionTrackingDisabled == true
    }

internal val selectAutomaticWebViewUrlInteractionTrackingIsDisabled: Selector<QuatatoState, Boolean> =
    createSafeSelector(root) { automaticInteractionSetting ->
        automaticInteractionSetting?.isWebViewUrlInteractionTrackingDisabled == true
    }

internal val selectHasCustomWebViewClient: Selector<QuatatoState, Boolean> =
    createSafeSelector(root) { automaticInteractionSetting ->
        automaticInteractionSetting?.hasCustomWebViewClient == true
    }
