/*
 * Turns each EnableLogToFile action into a short action sequence: PersistLogToFile first, then
 * success or failure after storing the requested logging flag in admin config preferences. Because
 * of flatMapLatest, a newer enable action cancels a write still in progress for an older one.
 */
package com.quatato.android.infrastructure.features.adminconfig

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.AdminConfigCode
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

fun persistLogToFileEpic(
    epicDispatchers: CoroutineDispatchers,
): Epic<QuatatoState> {
    return Epic { actions, _ ->
        actions.filterIsInstance<AdminConfigAction.EnableLogToFile>()
            .flatMapLatest { action: AdminConfigAction.EnableLogToFile ->
                flow {
                    emit(AdminConfigAction.PersistLogToFile)
                    try {
                        val adminConfigPreferences = OneInternalProvider.getAdminConfigPreferences()
                        // When no preferences object is available, the write is skipped but
                        // success is still emitted.
                        adminConfigPreferences?.setLoggingEnabled(action.logEnabled)
                        emit(AdminConfigAction.PersistLogToFileSuccess)
                    } catch (t: Throwable) {
                        // Any throwable becomes a failure action carrying the persist-log code and
                        // the cause.
                        emit(
                            AdminConfigAction.PersistLogToFileFailure(
                                AdminConfigCode.PERSIST_LOG_TO_FILE_FAILURE,
                                t
                            )
                        )
                    }
                }
            }.flowOn(epicDispatchers.io)
    }
}
