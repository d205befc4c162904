package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.configuration.configurationTouchpointWithAndroidScheme
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector


import java.net.URI

/**
 * A null state or a missing slice yields null.
 */
private val root: Selector<QuatatoState, InteractionState?> =
    Selector { state ->
        state?.getInteractionState()
    }

// Calculate any relative URI Interactions relative to the current combined Touchpoint
internal val interactionWithTouchpoint: Selector<QuatatoState, (Interaction?) -> Interaction?> =
    createSafeSelector(configurationTouchpointWithAndroidScheme) { touchpointUri: URI? ->
        { interaction: Interaction? ->
            var result: Interaction? = null
            val interactionUri = interaction?.uri
            if (interactionUri != null) {
                val authority = interactionUri.authority
                val hasAuthority = authority != null && authority.isNotEmpty()
                val scheme = interactionUri.scheme
                val hasScheme = scheme != null && scheme.isNotEmpty()
                // A URI with both a non-empty scheme and a non-empty authority is returned
                // unchanged.
                if (hasAuthority && hasScheme) {
                    result = interaction // already a full URI, used as is
                } else if (touchpointUri != null) {
                    val interactionPath = interactionUri.path
                    val interactionFinalUri =
                        when (interactionPath.startsWith("/")) {
                            true -> interactionUri // NOTE: absolute one/rt paths (i.e. no leading '.' or '..')
                            else -> URI("/$interactionUri") // adds missing leading '/' for relative one/rt paths
                        }
                    val touchpointInteractionUri = touchpointUri.resolve(interactionFinalUri)
                    result = Interaction(touchpointInteractionUri)
                }
            }
            // The result is null when the interaction or its URI is null, or when a partial URI
            // has no touchpoint to resolve against.
            result // return calculated Interaction URI
        }
    }

/**
 * Retrieves the last interaction result.
 * @return The [Pair] associated with the last interaction result, or null if not available.
 */
internal val interactionLastResult: Selector<QuatatoState, Pair<CustomerInteractionData, BrandInteractionData>?> = createUnsafeSelector(root) { root ->
    root?.lastInteractionData
}
