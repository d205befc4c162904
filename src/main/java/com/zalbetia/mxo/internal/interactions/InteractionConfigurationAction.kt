package com.zalbetia.mxo.internal.interactions

/** Actions of the interaction configurations. */
internal sealed class InteractionConfigurationAction {
    /** Set while the interactions on screen are being looked up, then cleared. */
    data class UpdateOnScreenInteractions(val updatingOnScreenInteractions: Boolean) : InteractionConfigurationAction()
}
