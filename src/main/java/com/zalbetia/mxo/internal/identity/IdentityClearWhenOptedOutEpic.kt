/*
 * Clears the stored tid when the user opts out. Each OptOutUpdate whose configuration has optOut
 * set deletes every entry in the tid data source found through the service locator, then emits
 * IdentityUpdateTid(null) so the state drops the tid. Upstream work runs on the io dispatcher.
 */
package com.zalbetia.mxo.internal.identity

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.optout.OptOutAction
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyIdentity
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

internal fun identityClearWhenOptedOutEpic(epicDispatchers: CoroutineDispatchers) =
    Epic<QuatatoState> { serviceLocator, actions, _ ->
        actions
            .filterIsInstance<OptOutAction.OptOutUpdate>()
            .map { it.optOutConfiguration }
            .filter { it.optOut }
            // Opted out: wipe the stored tid, then clear it from the state.
            .mapLatest { _ ->
                val identityTidDataSource =
                    serviceLocator?.locate(ServiceLocatorKeyIdentity.IDENTITY_TID_DATA_SOURCE)
                        // If the locator is null or the entry is not a WritableDataSource, the
                        // cast gives null and the delete is skipped, but the null-tid action is
                        // still emitted.
                        as? WritableDataSource<*, *>

                // With mapLatest, a newer opt-out update cancels a delete that is still running.
                identityTidDataSource?.deleteAll()
            }
            .map { IdentityAction.IdentityUpdateTid(null) }
            .catch { exception ->
                val logger = serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER)
                    as? Logger ?: Logger.Companion

                // Once an error is caught and logged, the flow completes and handles no later
                // opt-out updates.
                logger.error(exception)
            }
            .flowOn(epicDispatchers.io)
    }
