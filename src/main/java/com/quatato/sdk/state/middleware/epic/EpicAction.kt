package com.quatato.sdk.state.middleware.epic

/**
 * System epic actions.
 */
sealed class EpicAction {
    /**
     * Represents no action. Null actions will throw.
     */
    object NOOP: EpicAction()
}
