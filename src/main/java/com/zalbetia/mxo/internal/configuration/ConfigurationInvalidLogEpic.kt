/*
 * Watches actions for configuration updates and logs when the configuration in the current state
 * is invalid. For each ConfigurationUpdate it resolves a logger from the service locator, reads
 * state(), and logs a missing-parameters or invalid-configuration code plus the current
 * configuration. Exceptions in the chain are logged and, as Flow.catch does, end the stream. Work
 * runs on the default dispatcher.
 */
package com.zalbetia.mxo.internal.configuration

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.state.middleware.epic.EpicAction
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeConfiguration
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal fun configurationInvalidLogEpic(
    coroutineDispatchers: CoroutineDispatchers
): Epic<QuatatoState> {
    return Epic { serviceLocator, actions, state ->
        actions.filterIsInstance<ConfigurationAction.ConfigurationUpdate>()
            .onEach {
                // Uses the Logger object whenever there is no locator or the registered entry is
                // missing or not a Logger.
                val logger = if (serviceLocator != null) serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger else Logger
                if (logger == null) {
                    (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                        ?: Logger).log(
                        SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                        null,
                        Logger::class.simpleName
                    )
                }

                logger?.let { nonNullLogger ->
                    state().let { quatatoState ->
                        if (!configurationIsValid(quatatoState)) {
                            // Missing parameters is checked first, so an incomplete configuration
                            // is reported only with the missing-parameters code, never as invalid.
                            if (configurationHasMissingParameters(
                                    quatatoState
                                )
                            ) {
                                nonNullLogger.log(SystemCodeConfiguration.MISSING_PARAMETERS)
                            } else {
                                nonNullLogger.log(SystemCodeConfiguration.INVALID_CONFIGURATION)
                            }
                            // Follows either system code with the current configuration rendered
                            // by toString.
                            nonNullLogger.info {
                                selectConfigurationCurrent(
                                    quatatoState
                                ).toString()
                            }
                        }
                    }
                }
            }
            .catch { e ->
                (if (serviceLocator != null) serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                    ?: Logger else Logger).error(
                    e
                )
            }
            .map<ConfigurationAction.ConfigurationUpdate, EpicAction> {
                // Each update becomes NOOP, so this epic only logs and never triggers further
                // actions.
                EpicAction.NOOP
            }
            .flowOn(coroutineDispatchers.default)
    }
}
