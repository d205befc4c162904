/*
 * Answers each AppInstallLoadTime action with an AppInstallUpdateTime action that carries the
 * stored install time. If no time is stored yet, it stores the current time first. The store is
 * looked up from the service locator for each action, so a missing locator or store still yields
 * the current time but saves nothing. An exception anywhere in the mapping is logged and ends the
 * flow without emitting. All of the work runs on the io dispatcher.
 */
package com.zalbetia.mxo.internal.runtime.appinstall

import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon.COMMON_LOGGER
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime.RUNTIME_APP_INSTALL_TIME_WRITABLE_DATASOURCE
import com.zalbetia.mxo.internal.services.locate
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.systemcodes.SystemCodeAppInstall.APP_INSTALL_TIME_ERROR_UPDATING
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal fun appInstallTimeEpic(epicDispatchers: CoroutineDispatchers): Epic<QuatatoState> = Epic { serviceLocator, actions, _ ->
    actions
        .filterIsInstance<AppInstallAction.AppInstallLoadTime>()
        .map {
            // Read once per action, so the time that is stored and the time that is emitted are
            // the same value.
            val now = System.currentTimeMillis()
            val appInstallTimeStore = serviceLocator
                ?.locate<WritableDataSource<Long, AppInstallTimeDatasourceKey>?>(RUNTIME_APP_INSTALL_TIME_WRITABLE_DATASOURCE)
            // A read Failure counts as "not stored", so a failed read leads to the stored time
            // being overwritten with now.
            var appInstallTime = when (val result = appInstallTimeStore?.retrieve(AppInstallTimeDatasourceKey)) {
                is MXOResult.Failure, null -> null
                is MXOResult.Success -> result.value
            }
            // A missing or zero value means the install time has not been stored yet
            if (appInstallTime == null || appInstallTime == 0L) {
                appInstallTime = now
                // The upsert result is ignored: the emitted action carries now even if the write
                // failed.
                appInstallTimeStore?.upsert(AppInstallTimeDatasourceKey, appInstallTime)
            }
            AppInstallAction.AppInstallUpdateTime(appInstallTime = appInstallTime)
        }
        .catch { cause ->
            val logger = serviceLocator?.locate<Logger?>(COMMON_LOGGER) ?: Logger
            // Falls back to the Logger companion when no logger is registered; after this the epic
            // emits nothing more.
            logger.log(APP_INSTALL_TIME_ERROR_UPDATING, cause)
        }
        .flowOn(epicDispatchers.io)
}
