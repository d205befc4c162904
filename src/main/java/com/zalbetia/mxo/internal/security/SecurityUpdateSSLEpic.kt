package com.zalbetia.mxo.internal.security

import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeySecurity
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transform

/**
 * This epic handles the dispatched [SecurityAction.Update] action.
 *
 * Unless the state already reports the SSL as updated, it calls [SecurityManager.updateSsl]
 * and emits [SecurityAction.UpdateSuccess], or [SecurityAction.UpdateFailure] for a failure result.
 * Any error is logged and turned into [SecurityAction.UpdateFailure].
 *
 * @param epicDispatchers The [CoroutineDispatchers].
 * @return The epic of [Epic] type.
 */
fun securityUpdateSSLEpic(epicDispatchers: CoroutineDispatchers) = Epic<QuatatoState> { locator, actions, state ->
    actions.filterIsInstance<SecurityAction.Update>().transform<SecurityAction.Update, SecurityAction> {
        val securityService = locator?.locate(ServiceLocatorKeySecurity.SECURITY) as? SecurityManager

        if (securityService == null) {
            (locator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger).log(
                SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                null,
                SecurityManager::class.simpleName
            )
        }

        // When the state already reports the SSL as updated, or the service is missing, nothing is
        // emitted for this action.
        if (!isSSLUpdated.invoke(state()) && securityService != null) {
            // A failure result ends in the failure action, as a thrown error does.
            when (securityService.updateSsl()) {
                is MXOResult.Success -> emit(SecurityAction.UpdateSuccess)
                is MXOResult.Failure -> emit(SecurityAction.UpdateFailure)
            }
        }
    }.catch { exception ->
        (locator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger).error(exception)
        // Errors thrown upstream, including from updateSsl, end in one failure action. The
        // upstream flow has ended by then, so later Update actions are not handled.
        emit(SecurityAction.UpdateFailure)
    }.flowOn(epicDispatchers.io)
}
