package com.zalbetia.mxo.internal.configuration

/**
 * The actions associated with the [AutomaticInteractionTrackingConfiguration] [Store] key.
 */
internal sealed class AutomaticInteractionAction {

    /**
     * An action that contains an [AutomaticInteractionTrackingConfiguration] which represents the
     * current [AutomaticInteractionTrackingConfiguration] for the Mobile SDK.
     */
    internal data class AutomaticInteractionUpdateConfiguration(
        val automaticInteractionTrackingConfiguration: AutomaticInteractionTrackingConfiguration
    ) : AutomaticInteractionAction()
}
