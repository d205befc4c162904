/*
 * Turns each upsert-interaction-configuration action into a success or failure action by writing
 * its configuration to the design-time data source. Incoming actions are filtered by type. A key
 * is built from the action and passed to upsert, and the result is mapped to a reply action. A
 * non-null success also dispatches an interaction-name-changed action to the store. Exceptions
 * become one failure action, and the work runs on the io dispatcher.
 */
package com.zalbetia.mxo.internal.interactions

import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.designtime.interactions.InteractionConfigurationDataSourceKey
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyState
import com.zalbetia.mxo.internal.services.getDesigntimeInteractionConfigurationDataSource
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteraction
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

fun upsertInteractionConfigEpic(
    epicDispatchers: CoroutineDispatchers
): Epic<QuatatoState> =
    Epic { serviceLocator, actions, _ ->
        actions
            .filterIsInstance<InteractionConfigurationAction.UpsertInteractionConfiguration>()
            .map { action ->
                val designtimeDataSource =
                    serviceLocator.getDesigntimeInteractionConfigurationDataSource()
                // With no data source located, the upsert is skipped, the missing-service code is
                // logged (falling back to the default Logger), and a generic failure is returned.
                if (designtimeDataSource == null) {
                    (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger)
                        .log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, WritableDataSource::class.simpleName)
                    return@map InteractionConfigurationAction.UpsertInteractionConfigurationFailure(
                        SystemCodeInteraction.ERROR_UPSERTING_INTERACTION_CONFIGURATION
                    )
                }

                // The configuration id comes from the configuration payload, not from a separate
                // action field.
                val key =
                    InteractionConfigurationDataSourceKey(
                        action.workspaceId,
                        interactionConfigurationId = action.configuration.id,
                        touchPointId = action.touchPointId
                    )

                val result = designtimeDataSource.upsert(key, action.configuration)

                when (result) {
                    is MXOResult.Success -> {
                        // A success carrying a null value is still reported as a failure with the
                        // generic code.
                        if (result.value != null) {
                            (ServiceLocator.getInstance()?.locate(ServiceLocatorKeyState.STORE) as? Store<*>
                                ?: Store.EMPTY_STORE)
                                .dispatch(InteractionConfigurationAction.InteractionNameChanged)

                            // The name-changed action is dispatched before this success action is
                            // emitted. The store comes from the singleton locator, with
                            // EMPTY_STORE as fallback.
                            InteractionConfigurationAction.UpsertInteractionConfigurationSuccess
                        } else {
                            InteractionConfigurationAction.UpsertInteractionConfigurationFailure(
                                SystemCodeInteraction.ERROR_UPSERTING_INTERACTION_CONFIGURATION
                            )
                        }
                    }
                    is MXOResult.Failure -> {
                        // If the failure has no value, the generic code is used and the cause and
                        // code number are null.
                        InteractionConfigurationAction.UpsertInteractionConfigurationFailure(
                            result.value?.systemCode ?: SystemCodeInteraction.ERROR_UPSERTING_INTERACTION_CONFIGURATION,
                            result.value?.cause,
                            result.value?.systemCode?.number
                        )
                    }
                }
            }
            .catch { exception ->
                (serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger).error(exception)
                // Flow.catch emits this single failure and then the flow completes, so no later
                // upsert actions are mapped by this epic.
                emit(InteractionConfigurationAction.UpsertInteractionConfigurationFailure(
                    SystemCodeInteraction.ERROR_UPSERTING_INTERACTION_CONFIGURATION,
                    exception
                ))
            }.flowOn(epicDispatchers.io)
    }
