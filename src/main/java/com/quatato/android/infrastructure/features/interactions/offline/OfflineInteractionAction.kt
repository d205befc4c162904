package com.quatato.android.infrastructure.features.interactions.offline

/**
 * Outcome of replacing an offline interaction placeholder. Being sealed, a `when` over it needs no
 * else branch.
 */
sealed class OfflineInteractionAction {

    /**
     * Indicates whether the offline interaction was successfully placeholded with a real interaction
     */
    internal object PlaceholderUpdateSuccess : OfflineInteractionAction()

    /**
     * Indicates whether the offline interaction failed in placeholding with a real interaction
     *
     * @param throwable the error that prematurely halted this offline interaction action
     */
    internal data class PlaceholderUpdateFailure(
        val throwable: Throwable
    ) : OfflineInteractionAction()
}
