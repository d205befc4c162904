/*
 * Turns each app-created initialization action into an admin-config log-to-file result action,
 * with the work running on the IO dispatcher. It reads the logging flag and log directory from the
 * designtime admin config settings. If reading throws, it logs the error and emits a failure
 * action instead.
 */
package com.zalbetia.mxo.internal.designtime.adminconfig.state

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.initialization.InitializationAction
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.getDesigntimeAdminConfigSettings
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.systemcodes.SystemCodeAdminConfig
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal fun adminConfigLoadLogToFileEpic(
    epicDispatchers: CoroutineDispatchers,
): Epic<QuatatoState> =
    Epic { serviceLocator, actions, _ ->
        actions
            .filterIsInstance<InitializationAction.AppCreated>()
            .map {
                try {
                    // Settings are looked up once per field; if none are found, the result is
                    // logging off with a null directory.
                    AdminConfigAction.LoadLogToFileSuccess(
                        logEnabled = serviceLocator.getDesigntimeAdminConfigSettings()?.isLoggingEnabled() ?: false,
                        directory = serviceLocator.getDesigntimeAdminConfigSettings()?.getLogFileDirectory(),
                    )
                } catch (throwable: Throwable) {
                    // If the locator has no Logger under this key, the `Logger` object itself is
                    // used.
                    val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger

                    logger.log(
                        systemCode = SystemCodeAdminConfig.LOAD_LOG_TO_FILE_FAILURE,
                        throwable = throwable,
                    )

                    // Because the error is caught inside `map`, a failed load becomes a failure
                    // action and the action stream keeps running.
                    AdminConfigAction.LoadLogToFileFailure(
                        systemCode = SystemCodeAdminConfig.LOAD_LOG_TO_FILE_FAILURE,
                        throwable = throwable,
                    )
                }
            }.flowOn(epicDispatchers.io)
    }
