/*
 * A single Thunk class whose invoke() branches on an integer kind to run one of many small
 * callbacks, each reading its two captured arguments first and second. The callbacks do navigation
 * and back-stack pops, launch view-model and coroutine tasks, clear scroll velocity samples,
 * update text and selection state, handle link clicks, log, track analytics, check permissions and
 * dismiss dialogs. Some kinds return a value: a message string, SharedPreferences, a data store
 * File, annotated text or a UALog result. All other kinds return NoResult.INSTANCE. Each branch
 * casts first and second to fixed types without checking, so a kind paired with arguments of the
 * wrong types fails with ClassCastException.
 */
package app.navigation.compose

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.animation.AnimationHolder
import app.autocharge.PlugRemovalTask
import app.base.PermissionType
import app.buffers.RingBuffer
import app.charging3.StartDestination
import app.collections.ArrayUtils
import app.collections.CollectionUtils
import app.compat.PermissionChecks
import app.coroutines2.MutableStateHolder
import app.coroutines2.ValueHolder
import app.datastore.DataStoreHandle
import app.destination.DestinationType
import app.dialogs.DialogState
import app.dispatch3.NavBackStackEntry
import app.dispatch3.NavController
import app.dispatch6.ArrayContent
import app.dispatch6.TextUpdateScope
import app.editing.EditorValue
import app.events.LayoutEvent
import app.files.FileUtils
import app.functions.Thunk
import app.items.ItemUiModel
import app.jobs.HolderTask
import app.lambdas.MultiTask
import app.lang.NoResult
import app.layout.LayoutController
import app.location.LocationObserver
import location.LocationResultCallback
import app.logging.AppLogger
import app.brirono.BriroNoUiState
import app.nav.ScreenNavigator
import app.navstate.AnnotatedText
import app.navstate.ClickableLink
import app.navstate.LinkTarget
import app.navstate.SelectionWrapper
import app.navstate.TextRanges
import app.navstate.UrlLink
import app.observers.Listener
import app.observers.ListenerOwner
import app.pager.PagerScrollListener
import app.pending.PendingNavigation
import app.permissions.Permission
import app.permissions.PermissionResult
import app.permissions.PermissionStatus
import app.runnables.TaskRunnable
import app.scroll.ScrollController
import app.scroll.ScrollTask
import app.search.SearchTask
import app.selection.SelectionItem
import app.strings.StringUtils
import app.tariff.OrderDefaults
import app.tasks.ViewModelTask
import app.ui13.UriOpener
import app.uistate.UiState
import app.velocity.Sample
import app.velocity.SampleBuffers
import app.work.WorkManagerHolder
import app.work.WorkScheduling
import com.bravara.lib.domain.appconfig.model.remoteconfig.BusinessTariffConfig
import com.bravara.lib.domain.appconfig.model.remoteconfig.ComfortTariffConfig
import com.bravara.lib.mobile_ui.autocharge.screen.plugin.AutoChargePlugInViewModel
import com.bravara.lib.mobile_ui.autocharge.screen.plugremoval.AutoChargePlugRemovalViewModel
import com.bravara.lib.mobile_ui.sellator.recommendation.navigation.RecommendationNavRoute
import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel
import com.bravara.lib.mobile_ui.sellator.search.navigation.SearchNavRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavRoute
import com.urbanairship.UALog
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Deferred callback; [kind] selects what it does with [first] and [second] when invoked.
 */
class DeferredAction(val kind: Int, val first: Any?, val second: Any?) : Thunk {

    /**
     * Builds a kind 19 link-click action that keeps only wrapper and opener. The content argument
     * is not stored.
     */
    constructor(content: ArrayContent?, wrapper: SelectionWrapper?, opener: UriOpener?) : this(19, wrapper, opener)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (first as AuxiliaryNavigator).popBackStack(second as NavBackStackEntry, false)
                NoResult.INSTANCE
            }
            1 -> {
                (first as Function1<Any?, Any?>).invoke(second as NavController?)
                NoResult.INSTANCE
            }
            2 -> {
                val controller = first as ScrollController
                val scope = second as CoroutineScope
                // When shouldReset() is true, both sample ring buffers are emptied in place (every
                // slot set to null, count set to 0) and lastTimestamp is set to 0. Otherwise a
                // ScrollTask is launched in the given scope.
                if (controller.shouldReset()) {
                    val samples = controller.tracker.samples as SampleBuffers
                    val firstBuffer = samples.firstBuffer as RingBuffer
                    ArrayUtils.fill(firstBuffer.items as Array<Sample?>, null)
                    firstBuffer.count = 0
                    val secondBuffer = samples.secondBuffer as RingBuffer
                    ArrayUtils.fill(secondBuffer.items as Array<Sample?>, null)
                    secondBuffer.count = 0
                    samples.lastTimestamp = 0L
                } else {
                    scope.launch(block = ScrollTask(controller, null, 1))
                }
                NoResult.INSTANCE
            }
            // Only builds and returns a log message; it has no side effects.
            3 -> "ThomasPager RecyclerView onScrollStateChanged=${first as String?} isInternalScroll=" +
                "${(second as PagerScrollListener).isInternalScroll}"
            4 -> {
                (first as Function1<Any?, Any?>).invoke((second as ItemUiModel).value)
                NoResult.INSTANCE
            }
            5 -> {
                val viewModel = first as AutoChargePlugInViewModel
                val navigator = second as ScreenNavigator
                // launch returns without waiting, so navigateBack runs while the launched task may
                // still be running.
                viewModel.viewModelScope.launch(block = ViewModelTask(viewModel, null, 24))
                navigator.navigateBack()
                NoResult.INSTANCE
            }
            6 -> {
                val viewModel = first as AddressSearchViewModel
                val destinationType = second as DestinationType
                viewModel.viewModelScope.launch(block = SearchTask(viewModel, destinationType, null, 26))
                NoResult.INSTANCE
            }
            7 -> {
                val permission = first as Permission?
                val result = second as PermissionResult?
                "Permission $permission request result: $result"
            }
            8 -> {
                val permission = first as Permission?
                val status = second as PermissionStatus?
                "Permission $permission request result: $status"
            }
            9 -> {
                (first as LayoutController).handle(second as LayoutEvent?)
                NoResult.INSTANCE
            }
            10 -> {
                val observer = first as LocationObserver
                val callback = second as LocationResultCallback
                // Updates are removed for this exact callback object before the stop is logged.
                observer.locationClient.removeLocationUpdates(callback)
                AppLogger.shared.log("LocationObserver stopped observing location updates.")
                NoResult.INSTANCE
            }
            11 -> {
                val viewModel = first as AutoChargePlugRemovalViewModel
                val navigator = second as ScreenNavigator
                // As in kind 5, the plug removal task is launched and navigation goes back at once
                // without waiting for it.
                viewModel.viewModelScope.launch(block = PlugRemovalTask(viewModel, null, 0))
                navigator.navigateBack()
                NoResult.INSTANCE
            }
            12 -> {
                // Mode 0 is Context.MODE_PRIVATE. The preferences object itself is the result of
                // invoke().
                val sharedPreferences = (first as Context).getSharedPreferences(second as String?, 0)
                sharedPreferences
            }
            13 -> {
                val workManager = first as WorkManagerHolder
                val id = second as UUID?
                val database = workManager.workDatabase
                val task = MultiTask(4, workManager, id)
                // The MultiTask runs inside a work database transaction. Rescheduling happens
                // afterwards with the manager's config, database and handlers.
                database.runTransaction(TaskRunnable(task, 14))
                WorkScheduling.reschedule(workManager.config, workManager.workDatabase, workManager.handlers)
                NoResult.INSTANCE
            }
            14 -> {
                (first as Function1<Any?, Any?>).invoke(second as List<*>?)
                NoResult.INSTANCE
            }
            // Kinds 15 and 16 pass the result of the UALog call back as the result of invoke(). In
            // kind 16 the array in first is spread as the format arguments for the message in
            // second.
            15 -> UALog.b(first as Thunk?, second as String?)
            16 -> {
                val args = first as Array<Any?>
                UALog.c(second as String?, *args)
            }
            17 -> {
                val newValue = first as EditorValue
                val state = second as MutableStateHolder
                // The state is written only when the selection range or the composition differs
                // from the stored value. If both are equal, the old EditorValue is kept even when
                // the new one differs in other fields.
                if (!TextRanges.equal(newValue.selection, (state.value as EditorValue).selection) ||
                    newValue.composition != (state.value as EditorValue).composition
                ) {
                    state.value = newValue
                }
                NoResult.INSTANCE
            }
            18 -> {
                // When content is null, the text passed in second is returned unchanged.
                val content = first as ArrayContent?
                var text = second as AnnotatedText?
                if (content != null) {
                    val updaters = content.updaters
                    val updated: AnnotatedText?
                    if (updaters.isEmpty()) {
                        updated = content.text
                    } else {
                        val scope = TextUpdateScope(content.text)
                        val size = updaters.size
                        for (i in 0 until size) {
                            (updaters[i] as Function1<Any?, Any?>).invoke(scope)
                        }
                        updated = scope.text
                    }
                    content.text = updated
                    // A null result still overwrites content.text, but the method then falls back
                    // to the text passed in second.
                    if (updated != null) {
                        text = updated
                    }
                }
                text
            }
            19 -> {
                val wrapper = first as SelectionWrapper
                val opener = second as UriOpener
                // Only UrlLink and ClickableLink targets are acted on; any other target, or null,
                // does nothing.
                val linkAnnotation = wrapper.target as LinkTarget?
                if (linkAnnotation is UrlLink) {
                    // A link that has a listener runs the listener's onClick instead of opening
                    // the URL.
                    val data = linkAnnotation.listener
                    if (data != null) {
                        data.handler.onClick.invoke()
                    } else {
                        try {
                            val url = linkAnnotation.url
                            try {
                                // When no activity can handle the VIEW intent, the error is
                                // rethrown as IllegalArgumentException with the message "Can't
                                // open <url>". The outer catch then drops it, along with any other
                                // IllegalArgumentException raised while opening.
                                opener.context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                            } catch (ex: ActivityNotFoundException) {
                                throw IllegalArgumentException(StringUtils.concat('.', "Can't open ", url), ex)
                            }
                        } catch (ex: IllegalArgumentException) {
                            // a link that cannot be opened is ignored
                        }
                    }
                } else if (linkAnnotation is ClickableLink) {
                    // A ClickableLink without a listener does nothing.
                    val data = linkAnnotation.listener
                    if (data != null) {
                        data.handler.onClick.invoke()
                    }
                }
                NoResult.INSTANCE
            }
            20 -> {
                val owner = first as ListenerOwner
                val listener = second as Listener?
                val registry = owner.registry
                // Removes the listener from the owner's registry; a null or unregistered listener
                // goes to the same remove call.
                registry.listeners.remove(listener)
                NoResult.INSTANCE
            }
            21 -> {
                val context = first as Context?
                val handle = second as DataStoreHandle
                // A null context fails here with NullPointerException. For a handle named
                // "settings" the file name is "settings.preferences_pb".
                FileUtils.dataStoreFile(context!!, handle.name + ".preferences_pb")
            }
            22 -> {
                val navController = first as NavController
                val args = second as SearchNavRoute.SearchResultArgs
                // The recommendation route takes its short and long address from the search result
                // arguments.
                navController.navigate(RecommendationNavRoute.Recommendation(args.shortAddress, args.longAddress))
                NoResult.INSTANCE
            }
            23 -> {
                val scope = first as CoroutineScope
                val holder = second as AnimationHolder?
                scope.launch(block = HolderTask(holder, null, 0))
                NoResult.INSTANCE
            }
            24 -> {
                val onOpen = first as Function1<Any?, Any?>
                val config = second as BusinessTariffConfig
                // The business tap event is tracked before the URL is opened. Kind 25 does these
                // steps the other way round, opening the comfort URL first.
                val tapProvider = AnalyticsProvider.FIREBASE
                tapProvider.service.track(null, "alltariffs_business_tap")
                Tracking.afterEvent("alltariffs_business_tap", tapProvider, null)
                val bundle = Bundle()
                // The tariff config's action is sent as the exit_link parameter of the
                // user_interaction event.
                bundle.putString("exit_link", config.action)
                val interactionProvider = AnalyticsProvider.FIREBASE
                interactionProvider.service.track(bundle, "user_interaction")
                Tracking.afterEventWithParams("user_interaction", interactionProvider, bundle)
                onOpen.invoke(config.url)
                NoResult.INSTANCE
            }
            25 -> {
                val onOpen = first as Function1<Any?, Any?>
                val config = second as ComfortTariffConfig
                onOpen.invoke(config.comfortUrl)
                val tapProvider = AnalyticsProvider.FIREBASE
                tapProvider.service.track(null, "alltariffs_comfort_tap")
                Tracking.afterEvent("alltariffs_comfort_tap", tapProvider, null)
                val bundle = Bundle()
                bundle.putString("exit_link", config.action)
                val interactionProvider = AnalyticsProvider.FIREBASE
                interactionProvider.service.track(bundle, "user_interaction")
                Tracking.afterEventWithParams("user_interaction", interactionProvider, bundle)
                NoResult.INSTANCE
            }
            26 -> {
                val navigator = first as ScreenNavigator
                val uiState = (second as ValueHolder).value as UiState<*>
                // When the current data state has no tariff, the shared PendingNavigation is
                // created if it does not exist yet and pointed at MY_TARIFF before the order flow
                // opens. With a tariff, the pending destination is left as it is.
                if ((uiState.dataState as BriroNoUiState).tariff == null) {
                    if (PendingNavigation.instance == null) {
                        PendingNavigation.instance = PendingNavigation(17, 0.toByte())
                    }
                    val pending = PendingNavigation.instance!!
                    pending.destination = StartDestination.MY_TARIFF
                }
                // Navigation to the order flow happens in both cases, with
                // OrderDefaults.initialValue() as the starting order.
                ScreenNavigator.navigateTo(
                    navigator,
                    OrderFlowNavRoute(true, OrderDefaults.initialValue(), null, false, false),
                )
                NoResult.INSTANCE
            }
            27 -> {
                (first as Function1<Any?, Any?>).invoke((second as SelectionItem).key)
                NoResult.INSTANCE
            }
            28 -> {
                val context = first as Context?
                val allGranted = second as MutableStateHolder
                // The permission types come from the list returned for PermissionType.CAMERA. Each
                // type is then mapped to Android permission strings: location maps to fine and
                // coarse, camera maps to camera, and any other type maps to notifications, but
                // only on API 33 and above.
                val types = com.bumptech.glide.d_2.E(PermissionType.CAMERA) as List<PermissionType>
                val permissions = ArrayList<String>()
                for (type in types) {
                    when (type) {
                        PermissionType.LOCATION -> {
                            permissions.add("android.permission.ACCESS_FINE_LOCATION")
                            permissions.add("android.permission.ACCESS_COARSE_LOCATION")
                        }
                        PermissionType.CAMERA -> {
                            permissions.add("android.permission.CAMERA")
                        }
                        else -> {
                            if (Build.VERSION.SDK_INT >= 33) {
                                permissions.add("android.permission.POST_NOTIFICATIONS")
                            }
                        }
                    }
                }
                val requested = CollectionUtils.toList(permissions) as Iterable<*>
                val missing: ArrayList<Any?>?
                if (context != null) {
                    missing = ArrayList()
                    for (permission in requested) {
                        // keep only the permissions that are not granted yet
                        if (PermissionChecks.checkPermission(context, permission as String?) != 0) {
                            missing.add(permission)
                        }
                    }
                } else {
                    missing = null
                }
                // True only when a context was given and no permission is missing. A null context
                // always gives false, and an empty request list with a context gives true.
                allGranted.value = if (missing != null) missing.isEmpty() else false
                NoResult.INSTANCE
            }
            else -> {
                // Every kind not listed above, including negative values, comes here. It marks the
                // dialog as handled and hides it by setting visible to false.
                val dialogState = first as DialogState
                val visible = second as MutableStateHolder
                dialogState.handled = true
                visible.value = false
                NoResult.INSTANCE
            }
        }
    }
}
