/*
 * Turns each log directory update action from the action stream into a short sequence of result
 * actions. For each update it first emits PersistLogToFile, then writes the path through the
 * design-time admin config settings found via the locator, then emits success or failure. The flow
 * for each update runs on the io dispatcher.
 */
package com.zalbetia.mxo.internal.designtime.adminconfig.state

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.services.getDesigntimeAdminConfigSettings
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.systemcodes.SystemCodeAdminConfig
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Stores the log file directory path of each [AdminConfigAction.UpdateLogFileDirectory]
 * and reports success or failure.
 */
fun adminConfigLogFileDirectoryLocationEpic(
    epicDispatchers: CoroutineDispatchers
): Epic<QuatatoState> {
    // flatMapConcat runs updates one after another, so results of several rapid updates arrive
    // in order.
    return Epic { locator, actions, _ ->
        actions.filterIsInstance<AdminConfigAction.UpdateLogFileDirectory>()
            .flatMapConcat { directoryLocation ->
                flow {
                    // Emitted before the write is tried, so it goes out even when the write later
                    // fails.
                    emit(AdminConfigAction.PersistLogToFile)
                    try {
                        // When the locator gives no settings, the safe call skips the write
                        // without throwing, so success is still emitted.
                        locator.getDesigntimeAdminConfigSettings()?.setLogFileDirectory(
                            directoryLocation.path
                        )
                        emit(AdminConfigAction.SetDirectoryPathSuccess)
                    } catch (cause: Throwable) {
                        // Any error from the write becomes a failure action carrying the cause, so
                        // this update's flow completes normally instead of failing.
                        emit(
                            AdminConfigAction.SetDirectoryPathFailure(
                                SystemCodeAdminConfig.PERSIST_LOG_TO_FILE_FAILURE,
                                cause
                            )
                        )
                    }
                }.flowOn(epicDispatchers.io)
            }
    }
}
