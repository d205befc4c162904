/*
 * Two flags for the interaction context, both false unless the reducer sets them.
 */
package com.quatato.android.infrastructure.features.interactions

data class InteractionContextState(
    val isInteractionContextLoading: Boolean = false,
    val isUpdatingOnScreenInteractions: Boolean = false
)
