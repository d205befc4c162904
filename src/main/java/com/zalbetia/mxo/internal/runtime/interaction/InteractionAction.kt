package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.runtime.Properties

/**
 * A set of actions dispatched to the [Store] to handle interactions.
 *
 * @property interaction The interaction.
 * @property properties Optional properties.
 * @property customerInteractionData The data describing an interaction.
 * @property brandInteractionData The data describing a response.
 * @property isAutomatic Whether the request was automatic.
 * @property code The response code of an interaction.
 */
internal sealed class InteractionAction {

    /**
     * properties defaults to null, so a plain send carries no properties unless they are given.
     */
    data class InteractionSend(val interaction: Interaction, val properties: Properties? = null) :
        InteractionAction()

    data class InteractionSendProperties(
        val interaction: Interaction,
        val properties: Properties
    ) : InteractionAction()

    /**
     * isAutomatic defaults to true, so a result built without it counts as automatic.
     */
    data class InteractionSendResult(
        val customerInteractionData: CustomerInteractionData,
        val brandInteractionData: BrandInteractionData,
        val isAutomatic: Boolean = true
    ) : InteractionAction()

    /**
     * code is nullable; a null code is still dispatched as a response code.
     */
    data class InteractionSendResponseCode(val interaction: Interaction, val code: String?) : InteractionAction()
}
