/*
 * Turns successful interaction send results into scheduled legacy notifications. Each
 * InteractionSendResult carrying SuccessInteractionData with at least one optimization point is
 * handled in onEach: design-time mode, a missing notification manager, or a missing page path or
 * thinstance end the work for that event. Otherwise the JSON optimization points are expanded into
 * assets, wrapped in Notification objects, and handed to the NotificationManager. Every event that
 * reaches onEach is mapped to EpicAction.NOOP, so the epic dispatches nothing itself. Any
 * exception is logged through the located or default Logger, after which the flow stops, and the
 * work runs on the io dispatcher.
 */
package com.zalbetia.mxo.internal.runtime.optimization

import com.zalbetia.mxo.internal.configuration.selectConfigurationThinstance
import com.zalbetia.mxo.internal.configuration.sdkModeIsInDesignTime
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.legacy.Notification
import com.zalbetia.mxo.internal.legacy.NotificationManager
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.MimeType
import com.zalbetia.mxo.internal.runtime.assets.mobileOptimizationAssetMarkup
import com.zalbetia.mxo.internal.runtime.interaction.BrandInteractionData
import com.zalbetia.mxo.internal.runtime.interaction.InteractionAction
import com.zalbetia.mxo.internal.serialization.commonJsonFormat
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyOptimization
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyState
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.state.middleware.epic.EpicAction
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.Json

/**
 * An epic that schedules legacy notifications after receiving
 * [InteractionAction.InteractionSendResult].
 *
 * See [NotificationManager] and [Notification] for implementation details.
 */
@JvmName(name = "optimizationProcessLegacyNotificationsEpic")
internal fun optimizationProcessLegacyNotificationsEpic(
    epicDispatchers: CoroutineDispatchers,
) : Epic<QuatatoState> =
    Epic { serviceLocator, actionFlow, getState ->
        return@Epic actionFlow
            .filterIsInstance<InteractionAction.InteractionSendResult>()
            .mapNotNull {
                (it.brandInteractionData as? BrandInteractionData.SuccessInteractionData)
                    ?.let { brandInteractionData -> it to brandInteractionData }
            }
            .filter { it.second.optimizationPoints.isNotEmpty() }
            .onEach {
                // State is read once per event, so the design-time check and the thinstance lookup
                // below use the same snapshot.
                val state = getState()
                // In design-time mode nothing is scheduled, but the event still flows on and
                // yields NOOP.
                if (sdkModeIsInDesignTime(state)) return@onEach
                // Without a NotificationManager the event is skipped after logging
                // ERROR_SERVICE_NOT_FOUND with the class name, through the located logger or the
                // default Logger.
                val notificationManager = serviceLocator?.locate(
                    ServiceLocatorKeyOptimization.OPTIMIZATION_LEGACY_NOTIFICATION_MANAGER
                ) as? NotificationManager
                    ?: run {
                        ((serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger)
                            ?: Logger)
                            .log(
                                SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                                null,
                                NotificationManager::class.simpleName,
                            )
                        // This leaves only the onEach lambda for this event; later events are
                        // still handled.
                        return@onEach
                    }
                // Falls back to Store.EMPTY_STORE when no store is registered; the logging branch
                // runs only if that fallback is null as well.
                val store =
                    serviceLocator?.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState>
                        ?: Store.EMPTY_STORE
                        ?: run {
                            ((serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger)
                                ?: Logger)
                                .log(
                                    SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                                    null,
                                    Store::class.simpleName,
                                )
                            // As above, only this event is dropped.
                            return@onEach
                        }
                // A Json instance built from commonJsonFormat() is used when the locator has none,
                // so parsing can still go ahead.
                val json = serviceLocator?.locate(ServiceLocatorKeyRuntime.RUNTIME_JSON_FORMAT) as? Json
                        ?: Json(commonJsonFormat()) {}
                // Pair of the interaction path and the configured thinstance URL
                val searchQuery = it.second.interaction.uri
                    ?.path
                    ?.let { pageLocation ->
                        val interaction = selectConfigurationThinstance(state)
                            ?.value?.toString()
                            ?: return@onEach
                        // A missing URI path or a missing configured thinstance ends handling of
                        // this event before any notification is built.
                        pageLocation to interaction
                    }
                        ?: return@onEach

                // Only points with a non-empty path, non-empty data and the JSON MIME type are
                // kept; each is expanded by actions() into actions whose assets are kept only if
                // mobileOptimizationAssetMarkup parses them, and assets for which
                // Notification.create returns null are dropped.
                val notifications = it.second.optimizationPoints
                    .filter { optimizationPoint ->
                        !optimizationPoint.path?.value.isNullOrEmpty()
                    }
                    .filter { optimizationPoint ->
                        optimizationPoint.data.value.isNotEmpty()
                    }
                    .filter { optimizationPoint ->
                        optimizationPoint.mimeType == MimeType.JSON
                    }
                    .flatMap { optimizationPoint ->
                        actions(optimizationPoint, json)
                    }
                    .map { action ->
                        action.asset
                    }
                    .filter { asset ->
                        mobileOptimizationAssetMarkup(asset, json) != null
                    }
                    .mapNotNull { asset ->
                        Notification.create(
                            searchQuery.first,
                            asset,
                            searchQuery.second
                        )?.apply {
                            // Each notification gets the located store, or the fallback store.
                            this.store = store
                            // Copies isAutomatic from the InteractionSendResult of this event.
                            this.dependenceOnScreen = it.first.isAutomatic
                        }
                    }

                // Notifications are added one at a time, in the order their optimization points
                // and actions appeared.
                notifications.forEach { notification ->
                    notificationManager.addNotification(notification)
                }
            }
            .map { EpicAction.NOOP }
            .catch {
                ((
                    serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                    ?: Logger
                    )
                    .error(it))
            }
            .flowOn(epicDispatchers.io)
    }
