/*
 * Turns each EnableLogToFile action into a persist sequence: PersistLogToFile first, then either
 * PersistLogToFileSuccess or a failure carrying a system code and the thrown error. The settings
 * write runs on the io dispatcher, and a newer EnableLogToFile cancels a write still in progress.
 */
package com.zalbetia.mxo.internal.designtime.adminconfig.state

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.adminconfig.AdminConfigSettings
import com.zalbetia.mxo.internal.designtime.adminconfig.state.AdminConfigAction.EnableLogToFile
import com.zalbetia.mxo.internal.designtime.adminconfig.state.AdminConfigAction.PersistLogToFile
import com.zalbetia.mxo.internal.designtime.adminconfig.state.AdminConfigAction.PersistLogToFileFailure
import com.zalbetia.mxo.internal.designtime.adminconfig.state.AdminConfigAction.PersistLogToFileSuccess
import com.zalbetia.mxo.internal.services.getDesigntimeAdminConfigSettings
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.systemcodes.SystemCodeAdminConfig
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Persist the logging setting of each [EnableLogToFile] action into the persistent storage,
 * [AdminConfigSettings].
 */
internal fun adminConfigPersistLogToFileEpic(
    epicDispatchers: CoroutineDispatchers,
): Epic<QuatatoState> =
    Epic { serviceLocator, actions, _ ->
        actions
            .filterIsInstance<EnableLogToFile>()
            .flatMapLatest {
                flow {
                    // Emitted before the write, so every request produces a start action even when
                    // the write later fails.
                    emit(PersistLogToFile)

                    try {
                        // When the locator yields no settings object, the safe call skips the
                        // write, yet success is still emitted.
                        serviceLocator.getDesigntimeAdminConfigSettings()?.setLoggingEnabled(it.logEnabled)
                        emit(PersistLogToFileSuccess)
                    } catch (error: Throwable) {
                        // A throwable from the lookup or the write becomes a failure action, and
                        // the outer action stream keeps running.
                        emit(PersistLogToFileFailure(SystemCodeAdminConfig.PERSIST_LOG_TO_FILE_FAILURE, error))
                    }
                }
            }.flowOn(epicDispatchers.io)
    }
