package com.zalbetia.mxo.internal.security

/**
 * The actions that can be dispatched to the security reducers to mutate the security state.
 */
sealed class SecurityAction {
    /**
     * Dispatched when the underlying Android operating system is updating SSL.
     */
    object Update : SecurityAction()

    /**
     * Dispatched when the underlying Android operating system has successfully updated SSL.
     */
    object UpdateSuccess : SecurityAction()

    /**
     * Dispatched when there was an error trying to update SSL.
     */
    object UpdateFailure : SecurityAction()
}
