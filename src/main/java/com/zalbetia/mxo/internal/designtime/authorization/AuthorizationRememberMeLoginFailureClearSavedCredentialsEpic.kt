/*
 * Reacts to each failed login by wiping the saved credentials for the configured site key and
 * thinstance and switching the stored remember-me flag off. It acts only when the configuration is
 * valid and remember-me is on in the current state. The work runs on the io dispatcher, and each
 * failure action becomes one NOOP action. A lookup that finds no store is logged and that step is
 * skipped. An exception is logged and then ends the flow without emitting anything for it.
 */
package com.zalbetia.mxo.internal.designtime.authorization

import com.zalbetia.mxo.internal.services.locate
import com.zalbetia.mxo.internal.configuration.configurationIsValid
import com.zalbetia.mxo.internal.configuration.selectConfigurationSiteKey
import com.zalbetia.mxo.internal.configuration.selectConfigurationThinstance
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyDesignTime
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.state.middleware.epic.EpicAction
import com.zalbetia.mxo.internal.systemcodes.SystemCodeAuthentication
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * An Epic that clears saved credentials when a login failure occurs and
 * remember me is enabled.
 */
internal fun authorizationRememberMeLoginFailureClearSavedCredentialsEpic(
    epicDispatchers: CoroutineDispatchers
): Epic<QuatatoState> =
    Epic { serviceLocator, actions, state ->
        actions
            .filterIsInstance<AuthorizationAction.PerformLoginFailure>()
            .onEach {
                // State is read once, so the validity check, the remember-me flag and both key
                // parts all come from the same snapshot.
                val cState = state()

                val isConfigured = configurationIsValid(cState)
                // The flag is used directly in a Boolean `&&`, so this selector yields a plain
                // Boolean rather than a nullable one.
                val rememberMe = selectAuthorizationRememberMe(cState)

                // Only proceed with clearing credentials if:
                // 1. The configuration is valid
                // 2. The rememberMe flag is enabled
                val shouldProceed = isConfigured && rememberMe
                // A skipped action still flows on past onEach and is mapped to a NOOP like any
                // handled action.
                if (!shouldProceed) {
                    return@onEach
                }

                // Clear saved credentials
                val siteKey = selectConfigurationSiteKey(cState)
                val thinstance = selectConfigurationThinstance(cState)
                // If either key part is missing, neither store is touched and nothing is logged.
                // Both writes below need the full pair.
                if (siteKey == null || thinstance == null) {
                    return@onEach
                }

                (
                        serviceLocator
                            ?.locate<WritableDataSource<ClientCredentials, ClientCredentialsDataSourceKey>>(
                                ServiceLocatorKeyDesignTime.DESIGNTIME_CREDENTIALS
                            )
                            ?: run {
                                (serviceLocator?.locate<Logger>(ServiceLocatorKeyCommon.COMMON_LOGGER) ?: Logger)
                                    .log(
                                        SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                                        null,
                                        WritableDataSource::class.simpleName
                                    )
                                // Returning null from run makes the following ?.apply skip the
                                // delete, while the logger falls back to Logger itself when no
                                // logger is registered.
                                null
                            }
                        )?.apply {
                        // Credentials are keyed by the (siteKey, thinstance) pair, the same pair
                        // used for the remember-me entry below, so both entries for one
                        // configuration change together.
                        delete(
                            ClientCredentialsDataSourceKey(
                                siteKey,
                                thinstance
                            )
                        )
                    }

                // Set the rememberMe flag inactive, since we are clearing out the credentials
                (
                        serviceLocator
                            ?.locate<WritableDataSource<Boolean, RememberMeDataSourceKey>>(
                                ServiceLocatorKeyDesignTime.DESIGNTIME_REMEMBER_ME
                            )
                            ?: run {
                                (serviceLocator?.locate<Logger>(ServiceLocatorKeyCommon.COMMON_LOGGER) ?: Logger)
                                    .log(
                                        SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                                        null,
                                        WritableDataSource::class.simpleName
                                    )
                                // A missing credentials store does not stop this step. Each lookup
                                // logs and skips on its own, so one write can happen without the
                                // other.
                                null
                            }
                        )?.apply {
                        // The flag is overwritten with false rather than removed, so afterwards
                        // the stored entry for this pair reads as off.
                        upsert(
                            RememberMeDataSourceKey(
                                siteKey,
                                thinstance
                            ),
                            false
                        )
                    }
            }
            .flowOn(epicDispatchers.io)
            .map { EpicAction.NOOP }
            .catch {
                (serviceLocator?.locate<Logger>(ServiceLocatorKeyCommon.COMMON_LOGGER) ?: Logger)
                    .log(
                        SystemCodeAuthentication.ERROR_CLEARING_SAVED_CREDENTIALS_ON_FAILED_LOGIN,
                        it
                    )
            }
    }
