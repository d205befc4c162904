/*
 * Actions for the interaction-context lifecycle: a load can start, succeed or fail with a
 * SystemCode and an optional throwable, and further actions signal a name change and toggle
 * on-screen interaction updates.
 */
package com.quatato.android.infrastructure.features.interactions

import com.quatato.sdk.logging.SystemCode

internal sealed class InteractionContextAction {
    object LoadInteractionContextStart : InteractionContextAction()

    object LoadInteractionContextSuccess : InteractionContextAction()

    object InteractionNameChanged : InteractionContextAction()

    data class UpdateOnScreenInteractions(
        val updatingOnScreenInteractions: Boolean
    ): InteractionContextAction()

    data class LoadInteractionContextFailure(
        val systemCode: SystemCode,
        val throwable: Throwable?
    ): InteractionContextAction()
}
