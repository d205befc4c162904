/*
 * Persists the interaction map to a local writable data source whenever an
 * InteractionMapFetchSuccess action arrives, and answers each one with a follow-up action. The
 * state is read at that moment to decide eligibility, pick the map and pick its storage key. An
 * ineligible state yields NOOP. A missing data source yields a logged failure action. A successful
 * upsert logs and yields InteractionMapPersistSuccess. Errors are turned into failure actions, and
 * the work runs on the IO dispatcher.
 */
package com.zalbetia.mxo.internal.runtime.interactionmap

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyInteractionMap
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.state.middleware.epic.EpicAction
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteractionMap
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal fun interactionMapPersistEpic(
    epicDispatchers: CoroutineDispatchers,
    logger: Logger
): Epic<QuatatoState> =
    Epic { services, action, stateProvider ->
        action.filterIsInstance<InteractionMapAction.InteractionMapFetchSuccess>()
            .map {
                // The state is read once per success action, so the eligibility check, the map and
                // the key all come from the same snapshot.
                val state = stateProvider()
                // When this is false, no services are located and nothing is written.
                when (interactionMapCanPersist(state)) {
                    false -> {
                        // In-memory IM data is ineligible for persistence so NOOP
                        EpicAction.NOOP
                    }
                    true -> {
                        // The safe cast turns both a missing service and one of another type into
                        // null, so either case ends in a failure action rather than a
                        // ClassCastException.
                        val localDataSource = services.locate(
                            ServiceLocatorKeyInteractionMap.INTERACTION_MAP_LOCAL_SOURCE
                        ) as? WritableDataSource<InteractionMap, InteractionMapDataSourceKey>
                        if (localDataSource == null) {
                            // Fall back to the companion logger when no common logger is registered
                            val commonLogger = services.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                            (commonLogger ?: Logger.Companion).log(
                                SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                                null,
                                WritableDataSource::class.simpleName
                            )
                        }
                        val interactionMap = selectInteractionMap(state)
                        val dataSourceKey = interactionMapPriorityDataSourceKey(state)

                        when (localDataSource) {
                            null -> InteractionMapAction.InteractionMapPersistFailure(
                                SystemCodeInteractionMap.PERSIST_FAILURE,
                                null
                            )
                            else -> {
                                // If upsert throws, the success log and action below are skipped
                                // and the catch block handles the exception.
                                localDataSource.upsert(
                                    dataSourceKey,
                                    interactionMap
                                )
                                logger.log(SystemCodeInteractionMap.PERSIST_SUCCESS)
                                InteractionMapAction.InteractionMapPersistSuccess
                            }
                        }
                    }
                }
            }.catch { exception ->
                logger.log(SystemCodeInteractionMap.PERSIST_FAILURE, exception, exception.message ?: "")
                // The emitted failure carries the thrown exception. Because catch only sees
                // upstream errors and flowOn sits below it, the whole map step runs on the IO
                // dispatcher.
                emit(
                    InteractionMapAction.InteractionMapPersistFailure(
                        SystemCodeInteractionMap.PERSIST_FAILURE,
                        exception
                    )
                )
            }.flowOn(
                epicDispatchers.io
            )
    }
