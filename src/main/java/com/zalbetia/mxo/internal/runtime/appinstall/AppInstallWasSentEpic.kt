/*
 * Turns each interaction-map fetch result, offline or successful, into one app-install load
 * action, with the work done on the IO dispatcher. For each matching action it reads the current
 * state and builds a data-source key from the configured thinstance and site key. It then asks the
 * writable data source found through the service locator for the stored record. If anything
 * upstream throws, the error is logged and one failure action is emitted, after which the flow
 * completes.
 */
package com.zalbetia.mxo.internal.runtime.appinstall

import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.configuration.selectConfigurationSiteKey
import com.zalbetia.mxo.internal.configuration.selectConfigurationThinstance
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.interactionmap.InteractionMapAction
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.systemcodes.SystemCodeAppInstall
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Loads whether the app install was already sent each time the interaction map
 * is fetched or goes offline, and reports it as an [AppInstallAction.AppInstallLoadSuccess].
 */
internal fun appInstallWasSentEpic(epicDispatchers: CoroutineDispatchers): Epic<QuatatoState> =
    Epic { serviceLocator, actions, getState ->
        actions
            .filter {
                // Both fetch outcomes trigger a load, so the flag is read even when the map came
                // from offline.
                it is InteractionMapAction.InteractionMapFetchOffline ||
                        it is InteractionMapAction.InteractionMapFetchSuccess
            }
            .map<Any, AppInstallAction> {
                // State is read when each action arrives, so the key follows the configuration at
                // that moment.
                val state = getState()
                val selectorSiteKey = selectConfigurationSiteKey(state)
                val selectorConfigurationUrl = selectConfigurationThinstance(state)

                // At runtime the cast checks only WritableDataSource, not its type arguments; a
                // missing locator, missing entry or other type falls through the elvis to false.
                val wasSent = (serviceLocator?.locate(ServiceLocatorKeyRuntime.RUNTIME_APP_INSTALL_DATA_WRITABLE_DATASOURCE) as? WritableDataSource<AppInstallData, AppInstallDataSourceKey>)
                    ?.let { writableDataSource ->
                        val key = AppInstallDataSourceKey(
                            thinstance = selectorConfigurationUrl,
                            siteKey = selectorSiteKey,
                        )
                        // A success whose value is null or has wasSent false gives false, and only
                        // a stored true gives true.
                        when (val mxoReturnedData = writableDataSource.retrieve(key)) {
                            is MXOResult.Failure -> false // Default to false.
                            is MXOResult.Success -> mxoReturnedData.value?.wasSent == true
                        }
                    } ?: false

                AppInstallAction.AppInstallLoadSuccess(appInstallSent = wasSent)
            }
            .catch { throwable ->
                (serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                    ?: Logger.Companion)
                    .log(
                        SystemCodeAppInstall.APP_INSTALL_ERROR_LOADING_WAS_SENT,
                        throwable,
                    )

                // Catch sees only upstream errors, and the failure carries the same system code
                // that was logged.
                emit(
                    AppInstallAction.AppInstallLoadFailure(
                        systemCode = SystemCodeAppInstall.APP_INSTALL_ERROR_LOADING_WAS_SENT,
                        error = throwable,
                    )
                )
            }
            .flowOn(epicDispatchers.io)
    }
