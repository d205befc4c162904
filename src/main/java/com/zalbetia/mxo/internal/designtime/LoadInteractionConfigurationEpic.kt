/*
 * Turns each request to fetch all interaction configurations into a result action by combining the
 * design-time server's list with the interaction paths found on the current screen. The epic
 * filters the action flow, asks the design-time data source for the touchpoint's configurations
 * and scans the resumed activity for interaction paths. It then walks every on-screen path,
 * retrieving the full configuration when the server knows it and creating it with an upsert when
 * not. Each failure returns a FetchAllFailure early, while a thrown exception reaches catch, which
 * also switches design time off, clears the access token and closes the preview panel. All of it
 * runs on the io dispatcher.
 */
package com.zalbetia.mxo.internal.designtime

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.activitylifecycle.selectActivityLifecycleResumedActivity
import com.zalbetia.mxo.internal.configuration.SdkMode
import com.zalbetia.mxo.internal.configuration.SdkModeAction
import com.zalbetia.mxo.internal.configuration.Touchpoint
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.designtime.authorization.AuthorizationAction
import com.zalbetia.mxo.internal.designtime.interactions.InteractionConfiguration
import com.zalbetia.mxo.internal.designtime.interactions.InteractionConfigurationDataSourceKey
import com.zalbetia.mxo.internal.designtime.preview.ui.PreviewUiAction
import com.zalbetia.mxo.internal.designtime.workspace.Workspace
import com.zalbetia.mxo.internal.interactions.InteractionConfigurationAction
import com.zalbetia.mxo.internal.legacy.QuatatoContext
import com.zalbetia.mxo.internal.legacy.highlight.InteractionVisibilityResolver
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.InteractionIdHelper
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyLegacy
import com.zalbetia.mxo.internal.services.getDesigntimeInteractionConfigurationDataSource
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteraction
import kotlin.random.Random
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Intercepts [InteractionConfigurationAction.FetchAllInteractionConfigurations] actions and loads
 * the latest interactions/touchpoint data from design time.
 */
internal fun designTimeLoadInteractionConfigurationEpic(epicDispatchers: CoroutineDispatchers) = Epic<QuatatoState> { serviceLocator, action, state ->
    action
        .filterIsInstance<InteractionConfigurationAction.FetchAllInteractionConfigurations>()
        .map<InteractionConfigurationAction.FetchAllInteractionConfigurations, Any> {
            // A null data source means none is registered; the error is logged under the
            // WritableDataSource class name, falling back to the companion logger when no logger
            // is located.
            val dataSource = serviceLocator.getDesigntimeInteractionConfigurationDataSource()

            if (dataSource == null) {
                (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion)
                    .log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, WritableDataSource::class.simpleName)
                return@map InteractionConfigurationAction.FetchAllFailure(SystemCodeInteraction.ERROR_FETCHING_INTERACTION_CONFIGURATION)
            }

            // Both ids are compared as strings, so an empty id stops the request before any data
            // source call.
            val workspaceId = it.workspaceId.toString()
            val touchPointId = it.touchPointId.toString()

            if (workspaceId.isEmpty() || touchPointId.isEmpty()) {
                return@map InteractionConfigurationAction.FetchAllFailure(SystemCodeInteraction.ERROR_FETCHING_INTERACTION_CONFIGURATION)
            }

            // Fetch partial interactions from designtime
            val partialInteractionsDeferred = fetchInteractionPartialConfigurations(epicDispatchers, workspaceId, touchPointId, dataSource)

            // Find interactions on screen
            val availableInteractionsDeferred = findOnScreenInteractions(state)

            // A failed list fetch is converted by failureAction, which prefers the exception's own
            // system code over the fetching fallback.
            val partialInteractions = partialInteractionsDeferred.await()

            // A Success may still hold a null list, which is treated as empty when building the
            // map below.
            val partialInteractionList = when (partialInteractions) {
                is MXOResult.Failure -> return@map partialInteractions.failureAction(SystemCodeInteraction.ERROR_FETCHING_INTERACTION_CONFIGURATION)
                is MXOResult.Success -> partialInteractions.value
            }

            val allInteractions = ArrayList<InteractionConfiguration>()
            // The fixed seed gives the same number sequence on every request. It is used only to
            // key server entries that have no path.
            val idGenerator = Random(100)

            val availableInteractions = availableInteractionsDeferred.await()
            // Keys are the ASCII form of each entry's path URI, so they can be looked up by the
            // on-screen path strings. With duplicate keys associateBy keeps the last entry, so two
            // server entries sharing a path yield only the later one.
            val partialInteractionMap = (partialInteractionList ?: emptyList()).associateBy { p -> p.path?.toASCIIString() ?: idGenerator.nextInt().toString() }

            // Each on-screen path adds at most one configuration, in the set's iteration order.
            // The first failure ends the whole request, discarding configurations already
            // collected.
            availableInteractions.forEach { p ->
                val partialInteraction = partialInteractionMap[p]

                // If we cannot get the partial interaction, means it is not setup on the server, so create it
                if (partialInteraction == null) {
                    // New entries are scoped to the workspace and touchpoint only; the two middle
                    // key fields are left null.
                    val filter = InteractionConfigurationDataSourceKey(Workspace.id(workspaceId), null, null, Touchpoint.id(touchPointId))
                    // The local object carries only a name derived from the path and the path
                    // itself. The configuration the upsert returns is what gets collected.
                    val interactionConfig = InteractionConfiguration.builder().withName(InteractionIdHelper.generateInteractionNameFromPath(p)).withPath(p).build()

                    val upsertResult = dataSource.upsert(filter, interactionConfig)
                    if (upsertResult is MXOResult.Failure) {
                        return@map upsertResult.failureAction(SystemCodeInteraction.ERROR_UPSERTING_INTERACTION_CONFIGURATION)
                    } else if (upsertResult is MXOResult.Success) {
                        val success = upsertResult.value
                        if (success == null) {
                            return@map InteractionConfigurationAction.FetchAllFailure(SystemCodeInteraction.ERROR_UPSERTING_INTERACTION_CONFIGURATION)
                        }

                        allInteractions.add(success)
                    }
                } else {
                    // The listed entry is used only for its id; a second retrieve by workspace and
                    // id fetches the full configuration.
                    val filter = InteractionConfigurationDataSourceKey(workspaceId = Workspace.id(workspaceId), interactionConfigurationId = partialInteraction.id)

                    // If retrieving fails at this point, fail out.
                    val retrieveResult = dataSource.retrieve(filter)
                    if (retrieveResult is MXOResult.Failure) {
                        return@map retrieveResult.failureAction(SystemCodeInteraction.ERROR_FETCHING_INTERACTION_CONFIGURATION)
                    } else if (retrieveResult is MXOResult.Success) {
                        val success = retrieveResult.value
                        if (success == null) {
                            return@map InteractionConfigurationAction.FetchAllFailure(SystemCodeInteraction.ERROR_FETCHING_INTERACTION_CONFIGURATION)
                        }

                        allInteractions.add(success)
                    }
                }
            }

            // Checked after the loop, because an empty set skips the loop entirely. It then
            // reports NO_INTERACTIONS_DETECTED rather than a success with an empty list.
            if (availableInteractions.isEmpty()) {
                return@map InteractionConfigurationAction.FetchAllFailure(SystemCodeInteraction.NO_INTERACTIONS_DETECTED)
            }

            InteractionConfigurationAction.FetchAllSuccess(allInteractions)
        }
        .catch { exception ->
            (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion).let {
                it.error(exception)
            }

            // The failure is emitted first, then the actions that leave design-time mode, drop the
            // access token and close the preview panel, in that order.
            emit(InteractionConfigurationAction.FetchAllFailure(SystemCodeInteraction.ERROR_FETCHING_INTERACTION_CONFIGURATION, exception))
            emit(SdkModeAction.SdkModeChange(SdkMode.DESIGN_TIME_OFF))
            emit(AuthorizationAction.UpdateAuthenticationAccessToken(null))
            emit(PreviewUiAction.ClosePreviewPanel)
        }
        .flowOn(epicDispatchers.io)
}

/**
 * Builds a key of workspace plus host site key (the touchpoint id), then runs retrieveAll on the
 * io dispatcher inside an async block. Its Deferred result is handed back to the epic.
 */
private suspend fun fetchInteractionPartialConfigurations(dispatchers: CoroutineDispatchers, workspaceId: String, touchPointId: String, api: WritableDataSource<InteractionConfiguration, InteractionConfigurationDataSourceKey>): Deferred<MXOResult<List<InteractionConfiguration>, MXOException>> {
    return coroutineScope {
        async(dispatchers.io) {
            val filter = InteractionConfigurationDataSourceKey(workspaceId = Workspace.id(workspaceId), interactionHostSiteKey = Touchpoint.id(touchPointId))
            api.retrieveAll(filter)
        }
    }
}

/**
 * Collects the interaction paths for the activity that the state reports as resumed, checked
 * against the interaction views of the legacy context. When the global service locator or context
 * is absent, null views are passed on.
 */
private suspend fun findOnScreenInteractions(state: () -> QuatatoState): Deferred<Set<String>> {
    return coroutineScope {
        async {
            fun getContext(): QuatatoContext? =
                ServiceLocator.instance?.locate(ServiceLocatorKeyLegacy.LEGACY_MXO_CONTEXT) as? QuatatoContext

            return@async InteractionVisibilityResolver.getAvailableInteractions(
                selectActivityLifecycleResumedActivity(state()),
                getContext()?.interactionViews
            )
        }
    }
}

/**
 * Uses the exception's system code, cause and code number when present. With a null value and the
 * fetching fallback, the result is FetchAllFailure(ERROR_FETCHING_INTERACTION_CONFIGURATION, null,
 * null).
 */
private fun MXOResult.Failure<out MXOException>.failureAction(fallback: SystemCodeInteraction): InteractionConfigurationAction.FetchAllFailure {
    return InteractionConfigurationAction.FetchAllFailure(value?.systemCode ?: fallback, value?.cause, value?.systemCode?.number)
}
