package com.zalbetia.mxo.internal.identity

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.identity.IdentityAction.IdentityClearUserProfile
import com.zalbetia.mxo.internal.identity.IdentityAction.IdentityUpdateTid
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.TID
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyIdentity
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyWork
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.systemcodes.SystemCodeIdentity
import com.zalbetia.mxo.internal.work.WorkManager
import com.zalbetia.mxo.internal.work.WorkOperationState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

/**
 * Returns an [Epic] that listens for [IdentityAction.IdentityClearUserProfile] actions/events
 * and
 * - enqueues a work request that deletes all TIDs from the TID data source
 * - then, sends [IdentityAction.IdentityUpdateTid] action with a null TID.
 */
internal fun identityClearUserProfileEpic(
    epicDispatchers: CoroutineDispatchers
): Epic<QuatatoState> = Epic { serviceLocator, actions, _ ->
    val logger: Logger = serviceLocator
        .locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
        ?: Logger

    // Each clear action becomes IdentityUpdateTid(null), emitted only once the work status
    // reaches InProgress, Completed or Cancelled, so the TID may be nulled while deletion is still
    // running. If no TID data source is located, mapNotNull drops the action and nothing is
    // emitted. If no WorkManager is located, the wait is skipped and the update is emitted at
    // once. Because of flowOn, the lookups and the wait run on the io dispatcher.
    actions
        .filterIsInstance<IdentityClearUserProfile>()
        .mapNotNull {
            (serviceLocator
                .locate(
                    ServiceLocatorKeyIdentity.IDENTITY_TID_DATA_SOURCE
                ) as? WritableDataSource<TID, IdentityTIDDataSourceKey>)?.let { dataSource ->

                    // Send work request to clear user profile
                    (serviceLocator
                        .locate(ServiceLocatorKeyWork.WORK_MANAGER) as? WorkManager)
                        ?.enqueue(
                            clearUserProfileRequest(tidDataSource = dataSource)
                        )?.status
                        ?.filter { state ->
                            state is WorkOperationState.InProgress ||
                                    state is WorkOperationState.Completed ||
                                    state is WorkOperationState.Cancelled
                        }
                        ?.first() // Suspends until the work reports one of the states above

                    // Nullify tid that has user information
                    IdentityUpdateTid(null)
                }
        }
        .catch { error ->
            // catch errors and log, but do not continue affecting upstream and downstream pipeline
            logger.log(SystemCodeIdentity.ERROR_CLEARING_USER_PROFILE, error)
        }
        .flowOn(epicDispatchers.io)
}
