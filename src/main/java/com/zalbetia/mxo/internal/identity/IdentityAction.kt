/*
 * Declares the messages that drive the identity state. Loading and persisting each come as a start
 * action followed by either a success or a failure that carries a system code and a cause.
 */
package com.zalbetia.mxo.internal.identity

import com.zalbetia.mxo.internal.logging.SystemCode
import com.zalbetia.mxo.internal.runtime.TID

/** Actions of the identity state: the visitor's tid, loaded, updated, persisted and cleared. */
internal sealed class IdentityAction {
    data class IdentityUpdateTid(val tid: TID?) : IdentityAction()
    object IdentityPersistTid : IdentityAction()
    object IdentityPersistTidSuccess : IdentityAction()
    /**
     * `throwable` may be null, so a persist failure can carry only its system code.
     */
    data class IdentityPersistTidFailure(val systemCode: SystemCode, val throwable: Throwable?) : IdentityAction()
    object IdentityClearUserProfile : IdentityAction()
    object IdentityLoadTIDStart : IdentityAction()
    data class IdentityLoadTIDSuccess(val tid: TID?) : IdentityAction()
    /**
     * Unlike the persist failure, this one allows a null code as well.
     */
    data class IdentityLoadTIDFailure(val errorCode: SystemCode?, val cause: Throwable?) : IdentityAction()
}
