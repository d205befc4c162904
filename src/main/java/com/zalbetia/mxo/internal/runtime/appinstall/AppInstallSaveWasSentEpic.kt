/*
 * Marks an app install as sent once its send succeeds, by writing to the runtime's writable data
 * source under a key built from the action's thinstance and site key. Every success action is
 * turned into EpicAction.NOOP, and the work runs on the IO dispatcher. If any step throws, the
 * error is logged and the stream ends without emitting anything more.
 */
package com.zalbetia.mxo.internal.runtime.appinstall

import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.state.middleware.epic.EpicAction
import com.zalbetia.mxo.internal.systemcodes.SystemCodeAppInstall
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/* Epic that saves the new app-install information to the data store after a successful post. */
internal fun appInstallSaveWasSentEpic(
  epicDispatchers: CoroutineDispatchers,
): Epic<QuatatoState> = Epic { serviceLocator, actions, _ ->
  actions.filterIsInstance<AppInstallAction.AppInstallSendSuccess>()
    .onEach { action ->
      // Always save to Runtime-specific storage
      val dataStoreKey = AppInstallDataSourceKey(
        action.thinstance,
        action.siteKey,
      )
      // If no data source is registered or it has another type, the action is skipped but still
      // mapped to NOOP.
      val dataStore = serviceLocator.locate(ServiceLocatorKeyRuntime.RUNTIME_APP_INSTALL_DATA_WRITABLE_DATASOURCE)
        as? WritableDataSource<AppInstallData, AppInstallDataSourceKey>
        ?: return@onEach
      // A failed retrieve counts as no stored data, so a fresh AppInstallData(true) is written.
      // Otherwise copy(true) sets only the first property and keeps the rest.
      val currentData = (dataStore.retrieve(dataStoreKey) as? MXOResult.Success)?.value
        as AppInstallData?
      val newData = currentData?.copy(true)
        ?: AppInstallData(true)
      dataStore.upsert(dataStoreKey, newData)
    }
    .map { EpicAction.NOOP }
    .catch { e ->
      // Log an error saving app install information after a successful send.
      val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
      // If no Logger is registered, it falls back to Logger itself.
      logger.log(SystemCodeAppInstall.APP_INSTALL_ERROR_SAVING_WAS_SENT, e)
    }
    .flowOn(epicDispatchers.io)
}
