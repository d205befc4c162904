/*
 * Builds a thunk whose block produces a cold flow that emits the activity types of the current
 * workspace, read from the designtime activity type data source. Nothing runs until the flow is
 * collected: the state is read, the workspace id and data source are resolved, and either one
 * being missing, or retrieval failing, ends the flow with an MXOException. A loading record is
 * added when collection starts and removed when it ends. Upstream work runs on the IO dispatcher,
 * and errors are logged and rethrown to the collector.
 */
package com.zalbetia.mxo.internal.designtime.activitytype.state

import com.zalbetia.mxo.internal.designtime.workspace.selectWorkspaceId
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityTypeDataSourceKey
import com.zalbetia.mxo.internal.designtime.ui.loading.LoadingAction
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.getDesigntimeActivityTypeDataSource
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import com.zalbetia.mxo.internal.systemcodes.SystemCodeActivityType
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Thunk for fetching and displaying an [ActivityType] list.
 */
internal fun activityTypeListFetch(): Thunk<QuatatoState> =
    Thunk { serviceLocator, dispatcher, getState ->

        val dispatchers: CoroutineDispatchers =
            serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                ?: CoroutineDispatchers

        flow {

            // The state is read at collection time, so the workspace in force when the flow is
            // collected is the one fetched.
            val state = getState() as QuatatoState

            val workspaceId = selectWorkspaceId(
                state
            ) ?: run {

                throw MXOException(
                    cause = NullPointerException(
                        "Workspace Id"
                    ),
                    systemCode = SystemCodeActivityType.ERROR_RETRIEVING_ACTIVITY_TYPES
                )
            }

            // A missing data source is logged first, and the block then yields null so the
            // following branch throws.
            val dataSource = serviceLocator.getDesigntimeActivityTypeDataSource() ?: run {
                (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger).log(
                    SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                    null,
                    WritableDataSource::class.simpleName
                )
                null
            } ?: run {

                throw MXOException(
                    cause = NullPointerException(
                        "designtimeActivityTypeDataSource"
                    ),
                    systemCode = SystemCodeActivityType.ERROR_RETRIEVING_ACTIVITY_TYPES
                )
            }

            // The workspace id is the only part of the retrieval key.
            val context = ActivityTypeDataSourceKey(
                workspaceId = workspaceId
            )

            when (
                val response = dataSource.retrieveAll(
                    key = context
                )
            ) {

                is MXOResult.Failure -> {

                    // A failure that carries no exception still ends the flow, with a generic
                    // activity type retrieval error.
                    throw response.value ?: MXOException(null, SystemCodeActivityType.ERROR_RETRIEVING_ACTIVITY_TYPES)
                }

                is MXOResult.Success -> {

                    // A successful null result becomes an empty list, so the collector always
                    // receives a list.
                    emit(
                        value = response.value ?: emptyList()
                    )
                }
            }
        }
            .onStart {

                dispatcher.dispatch(
                    LoadingAction.AddLoadingRecord(
                        record = "activityTypeListFetch"
                    )
                )
            }
            .onCompletion {

                // onCompletion runs after success, error or cancellation, so this record string
                // must match the one added on start.
                dispatcher.dispatch(
                    LoadingAction.RemoveLoadingRecord(
                        record = "activityTypeListFetch"
                    )
                )
            }
            .flowOn(
                context = dispatchers.io
            )
            .catch { cause ->

                (serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger)
                    .error(cause)

                // Rethrowing after logging lets the collector still see the failure.
                throw cause
            }
    }
