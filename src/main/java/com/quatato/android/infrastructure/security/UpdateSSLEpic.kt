/*
 * On each AppCreated action, runs the SSL update through the security manager unless the state
 * already shows success, and emits the outcome action. The callback-based updateSsl is wrapped in
 * a suspending function so the flow can wait for its result, and the mapping runs on the default
 * dispatcher. A returned failure code is logged and becomes SSLUpdateFailure, while a thrown
 * exception is logged and emits NOOP.
 */
package com.quatato.android.infrastructure.security

import com.quatato.OneInternalProvider
import com.quatato.android.domain.functional.Action
import com.quatato.android.domain.functional.Unit
import com.quatato.android.infrastructure.initialization.InitializationAction
import com.quatato.android.services.security.SecurityManager
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.logging.SystemCode
import com.quatato.sdk.state.middleware.epic.Epic
import com.quatato.sdk.state.middleware.epic.EpicAction
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal fun updateSSLEpic(epicDispatchers: CoroutineDispatchers): Epic<QuatatoState> = Epic { actions, state ->
    actions
        .filterIsInstance<InitializationAction.AppCreated>()
        .map {
            try {
                // This check runs again on every AppCreated, so a recorded success skips the
                // update but a recorded failure does not stop a retry.
                if (isSSLUpdated(state())) {
                    EpicAction.NOOP
                } else {
                    OneInternalProvider.getSecurityManager().updateSsl()?.let { systemCode ->
                        OneInternalProvider.getLogger().log(systemCode)
                        SecurityAction.SSLUpdateFailure
                    } ?: SecurityAction.SSLUpdateSuccess
                }
            } catch (e: Throwable) {
                OneInternalProvider.getLogger().error(e)
                EpicAction.NOOP
            }
        }
        .flowOn(epicDispatchers.default)
}

/** Resumes with the failure code, or with null when the update succeeded. */
private suspend fun SecurityManager.updateSsl(): SystemCode? =
    suspendCancellableCoroutine { continuation ->
        if (continuation.isActive) {
            updateSsl(
                Action<SystemCode> { systemCode ->
                    if (continuation.isActive) {
                        // The resume happens only while the continuation is still active, because
                        // resuming after cancellation or a second time would throw.
                        continuation.resume(systemCode)
                    }
                },
                Unit {
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                },
            )
        }
    }
