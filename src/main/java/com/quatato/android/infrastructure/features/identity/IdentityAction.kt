/*
 * Actions for the identity feature cover a tid update, a persist cycle, a profile clear and a load
 * cycle, each with start, success and failure steps.
 */
package com.quatato.android.infrastructure.features.identity

import com.quatato.sdk.logging.SystemCode

sealed class IdentityAction {
    data class UpdateTid(val tid: String?) : IdentityAction()
    object PersistTid : IdentityAction()
    object PersistTidSuccess : IdentityAction()
    data class PersistTidFailure(
        val systemCode: SystemCode,
        val throwable: Throwable?
    ) : IdentityAction()
    object ClearUserProfile : IdentityAction()
    object LoadTIDStart : IdentityAction()
    data class LoadTIDSuccess(val tid: String?) : IdentityAction()
    /**
     * Unlike PersistTidFailure, systemCode may be null here.
     */
    data class LoadTIDFailure(
        val systemCode: SystemCode?,
        val throwable: Throwable?
    ) : IdentityAction()
}
