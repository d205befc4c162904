/*
 * Turns each UpdateLogFileDirectory action into a short flow that runs on the IO dispatcher. The
 * flow first emits PersistLogToFile and then stores the action's path through the admin config
 * preferences. It ends with SetDirectoryPathSuccess, or with SetDirectoryPathFailure carrying the
 * error if the write throws.
 */
package com.quatato.android.infrastructure.features.adminconfig

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.AdminConfigCode
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal fun setLogFileDirectoryLocationEpic(
    epicDispatchers: CoroutineDispatchers
): Epic<QuatatoState> =
    Epic { actions, _ ->
        actions.filterIsInstance<AdminConfigAction.UpdateLogFileDirectory>().flatMapMerge { directory ->
            flow {
                emit(
                    AdminConfigAction.PersistLogToFile
                )

                try {
                    // If adminConfigPreferences is null the write is skipped, and the flow still
                    // reaches the success action.
                    OneInternalProvider.adminConfigPreferences?.setLogFileDirectory(directory.path)
                } catch (directoryError: Throwable) {
                    emit(AdminConfigAction.SetDirectoryPathFailure(
                        code = AdminConfigCode.PERSIST_LOG_TO_FILE_FAILURE,
                        throwable = directoryError
                    ))
                    return@flow
                }

                emit(AdminConfigAction.SetDirectoryPathSuccess)
            }.flowOn(epicDispatchers.io)
        }
    }
