/*
 * Persists each TID update: a non-null TID is upserted into the writable data source from the
 * service locator, keyed by the current configuration's thinstance and site key. A failed upsert
 * becomes a failure action carrying FAILED_TO_SAVE_TID; anything else becomes a success action. A
 * null TID emits nothing. An exception is logged and turned into a failure action. The upstream
 * work runs on the io dispatcher.
 */
package com.zalbetia.mxo.internal.identity

import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.configuration.selectConfigurationSiteKey
import com.zalbetia.mxo.internal.configuration.selectConfigurationThinstance
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.TID
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyIdentity
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.systemcodes.SystemCodeIdentity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * The [Epic] to manage the asynchronous service requirements of state changes within
 * [QuatatoState] around TID persistence.
 *
 * @param epicDispatchers the [Epic] specific dispatchers.
 * @return the [Epic].
 */
internal fun identityPersistTidEpic(epicDispatchers: CoroutineDispatchers): Epic<QuatatoState> = Epic {
        serviceLocator, actions, getState ->

    actions
        .filterIsInstance<IdentityAction.IdentityUpdateTid>()
        .map<IdentityAction.IdentityUpdateTid, IdentityAction?> { action ->
            if (action.tid == null) {
                // Mapped to null and dropped by filterNotNull, so clearing the TID triggers no
                // persistence action.
                null
            } else {
                val state = getState()
                val thinstance = selectConfigurationThinstance(state)
                val siteKey = selectConfigurationSiteKey(state)

                val tidDataSource = IdentityTIDDataSourceKey(thinstance, siteKey)
                // A null locator or a service that isn't a WritableDataSource yields null, and the
                // upsert is skipped.
                val identityService = serviceLocator?.locate(ServiceLocatorKeyIdentity.IDENTITY_TID_DATA_SOURCE)
                    as? WritableDataSource<TID, IdentityTIDDataSourceKey>

                if (identityService != null) {
                    val result = identityService.upsert(tidDataSource, action.tid)
                    if (result is MXOResult.Failure) {
                        return@map IdentityAction.IdentityPersistTidFailure(SystemCodeIdentity.FAILED_TO_SAVE_TID, result.value)
                    }
                }

                // Reached after a successful upsert and also when no data source was found, so
                // success does not prove the TID was written.
                IdentityAction.IdentityPersistTidSuccess
            }
        }
        .filterNotNull()
        .catch { throwable ->
            val logger = serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
            // Falls back to Logger itself when no logger is located.
            logger.error(throwable)

            val failureAction = IdentityAction.IdentityPersistTidFailure(SystemCodeIdentity.FAILED_TO_SAVE_TID, throwable)

            // After this emission the flow completes, so this epic handles no later TID updates.
            emit(failureAction)
        }
        .flowOn(epicDispatchers.io)
}
