package com.zalbetia.mxo.internal.interactions

import com.zalbetia.mxo.internal.data.Value
import com.zalbetia.mxo.internal.designtime.interactions.InteractionConfiguration
import com.zalbetia.mxo.internal.logging.SystemCode

/** Actions of the interaction configurations. */
internal sealed class InteractionConfigurationAction {
    /** Set while the interactions on screen are being looked up, then cleared. */
    data class UpdateOnScreenInteractions(val updatingOnScreenInteractions: Boolean) : InteractionConfigurationAction()

    /** Loading the workspace's interaction configurations under the touchpoint starts. */
    data class FetchAllInteractionConfigurations(val workspaceId: Value?, val touchPointId: Value?) : InteractionConfigurationAction()

    data class FetchAllSuccess(val list: List<InteractionConfiguration>) : InteractionConfigurationAction()

    data class FetchAllFailure(
        val systemCode: SystemCode,
        val throwable: Throwable? = null,
        val resultCode: Int? = null,
    ) : InteractionConfigurationAction()

    /** Saves [configuration] (the screen's interaction) in the workspace under the touchpoint. */
    data class UpsertInteractionConfiguration(
        val workspaceId: Value?,
        val touchPointId: Value?,
        val configuration: InteractionConfiguration,
    ) : InteractionConfigurationAction()

    object UpsertInteractionConfigurationSuccess : InteractionConfigurationAction()

    data class UpsertInteractionConfigurationFailure(
        val systemCode: SystemCode,
        val throwable: Throwable? = null,
        val resultCode: Int? = null,
    ) : InteractionConfigurationAction()

    /** A saved interaction may carry a new name, so the on-screen configurations load again. */
    object InteractionNameChanged : InteractionConfigurationAction()
}
