/*
 * Implements one FlowCollector whose emit switches on caseIndex to run one of many unrelated
 * collection bodies. The bodies cover interaction indicators, route and charging-session updates,
 * address search, themes, filters, size animation, channel creation, map camera events, form and
 * pager reporting, and button taps. Each case casts the incoming value, target and source to the
 * types it expects. A wrong pairing of index and objects therefore fails with ClassCastException
 * at the first emission rather than at construction. Several cases only forward a mapped value to
 * another FlowCollector held in target, so instances can be chained into pipelines.
 */
package app.ui

import addresses.RecentAddress
import addresssearch.AddressSearchState
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import channel.ChannelManager
import channeltasks.ChannelTask
import channeltasks.ChannelTaskManager
import com.bravara.lib.domain.chargingstations.model.RouteElement
import com.bravara.lib.domain.commons.filtering.Filter
import com.bravara.lib.mobile_ui.sellator.map.SellaTorViewModel
import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.CameraPositionState
import com.urbanairship.Airship
import com.urbanairship.UALog
import contactsync.ContactManager
import dates.DateCategorizer
import emitters.SystemUiEventEmitter
import featurecheck.isFeatureActive
import filterdefaults.DefaultFilterProvider
import filterstorage.FilterStore
import geo.GeoPoint
import geometry.PackedSize
import helpers.hasTapHandler
import helpers.toGeoBounds
import indication.InteractionIndicator
import interactions.InteractionList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import layoutcontrollers.ButtonController
import layoutcontrollers.FormController
import layoutcontrollers.GestureController
import layoutcontrollers.GestureLocation
import layoutcontrollers.PageItem
import layoutcontrollers.PagerController
import layoutcontrollers.TextInputController
import layoutevents.ButtonClickBehavior
import layoutevents.EventHandlerType
import layoutinfo.GestureBehavior
import layoutinfo.GestureBehaviors
import layoutmodels.PagerModel
import layoutreporting.ButtonTapData
import layoutreporting.ButtonTapEvent
import layoutreporting.FormDisplayData
import layoutreporting.FormDisplayEvent
import layoutstate.FormSnapshot
import layoutstate.PageAttributes
import layoutstate.PagerSnapshot
import layoutstate.SharedFlowState
import mapcamera.CameraUpdateCause
import mapcamera.MapCameraEvent
import matching.Candidate
import matching.Candidates
import modifiers.invalidateNode
import pagerbinding.PageBinder
import pagerviews.PagerView
import presentation.ScreenPresenter
import presentation.ScreenState
import privacy.PrivacyFeature
import routepanel.RoutePanelLoading
import routepanel.RoutePanelReady
import routepanel.RouteSummary
import app.chargingstations.map.RoutePlannerViewModel
import routestate.RouteLoadEvent
import routestate.RouteLoaded
import routestate.RouteLoading
import scheduling.launchRepeating
import screens.ScreenView
import sessioncache.SessionCache
import sessionformat.SessionFormatter
import sessionlookup.findCurrentSession
import sessions.ChargingSession
import sessions.SessionState
import sessionui.NoSession
import sessionui.SessionUiState
import app.coroutines2.ValueHolder
import sizeanimation.SizeAnimator
import theme.AppTheme
import themecolors.AppColorScheme
import themecolors.ColorSchemeFactory
import themeprefs.ThemePreferenceSource
import themeresources.ThemeResources
import themesettings.ThemeColorsProvider
import themesettings.ThemeResourcesProvider
import uievents.SystemUiEvent

/**
 * The three fields are fixed at construction and are shared by every emission. caseIndex chooses
 * the body and never changes. target and source are untyped, and each case decides whether they
 * mean a receiver, a downstream collector, a scope or a cached value.
 */
class MultiCaseFlowCollector(

    val caseIndex: Int,

    val target: Any,

    val source: Any,

) : FlowCollector<Any?> {

    /**
     * Each emission runs only the branch whose index equals caseIndex. Any index outside 0..28,
     * including negatives, falls into the final else branch, which pairs pager snapshots with page
     * items.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
// Tracks focus by keeping every Focus interaction in the shared list and removing it again when
// its matching Unfocus arrives.
0 -> {
                val event = value as Interaction
                val buffer = target as java.util.ArrayList<Interaction>
                when (event) {
                    is FocusInteraction.Focus -> buffer.add(event)
                    is FocusInteraction.Unfocus -> buffer.remove(event.focus)
                    else -> Unit
                }
                // A non-empty list means at least one focus is still active.
                val hasAd = buffer.isNotEmpty()
                val adapter = source as FocusIndicatorNode
                // The node is written and told about the change only when the derived state
                // differs from its current flag, so repeated Focus events do not trigger redundant
                // callbacks.
                if (hasAd != adapter.isFocused) {
                    adapter.isFocused = hasAd
                    adapter.onFocusStateChanged()
                }
            }
// Counts active presses in a shared IntRef. A Release or a Cancel undoes one Press. For example,
// two Press events followed by one Release leave the count at 1, and the node stays pressed.
1 -> {
                val incomingEvent = value as Interaction
                val adCount = target as Ref.IntRef
                when (incomingEvent) {
                    is PressInteraction.Press -> adCount.element++
                    is PressInteraction.Release -> adCount.element--
                    is PressInteraction.Cancel -> adCount.element--
                    else -> Unit
                }
                // Any positive count means pressed. The count is not clamped, so an unmatched
                // Release could drive it below zero, which still reads as not pressed.
                val isAdPlaying = adCount.element > 0

                val codenameAction = source as PressIndicatorNode
                if (codenameAction.isPressed != isAdPlaying) {
                    codenameAction.isPressed = isAdPlaying
                    // Invalidation runs only on an actual change, which limits redraws to real
                    // transitions.
                    invalidateNode(codenameAction)
                }
            }
// Forwards the first non-null entry of the candidate list downstream. Nothing is emitted when
// every entry is null or when that entry is not a Candidate.
2 -> {
                val hazards = value as Candidates
                val destination = target as FlowCollector<Any?>

                val firstCandidate = hazards.items.firstOrNull { it != null }
                if (firstCandidate is Candidate) {
                    destination.emit(firstCandidate)
                }

            }
// Converts route loading events into panel states. Events other than RouteLoading and RouteLoaded
// are ignored.
3 -> {
                val aState = value as RouteLoadEvent
                val destination = target as RoutePlannerViewModel

                if (aState is RouteLoading) {
                    destination.panelEvents.state
                        .publish(RoutePanelLoading)
                } else if (aState is RouteLoaded) {
                    destination.panelEvents.state
                        .publish(RoutePanelReady)

                    // Any earlier repeating refresh is cancelled before a new one starts, so that
                    // successive RouteLoaded events do not leave several refresh loops running at
                    // once.
                    destination.refreshJob?.cancel()
                    // Starts a periodic call to refreshRoute in the view model's scope, using its
                    // refreshPeriod as the interval.
                    destination.refreshJob = launchRepeating(
                        destination.scope,
                        destination.refreshPeriod,
                        false,
                    ) {
                        destination.refreshRoute()
                    }

                    // The summary takes its distance and duration texts from the first leg of the
                    // route held in source. The route must therefore contain at least one leg, or
                    // first() throws NoSuchElementException.
                    val route = source as RouteElement
                    destination.routeSummaryUpdates.sink
                        .emit(
                            RouteSummary(
                                isRoutedLoaded = true,
                                distance = route.legs.first().distance.text,
                                eta = route.legs.first().duration.text
                            )
                        )
                }

            }
// Delegates directly to the presenter, passing the screen view from source and the emitted screen
// state.
4 -> (target as ScreenPresenter).render(source as ScreenView, value as ScreenState)
// Picks the current session from the emitted list and maps it to a UI state.
5 -> {
                val destination = target as FlowCollector<SessionUiState>
                val presenter = findCurrentSession(value as List<ChargingSession>)
                // A terminated session is shown as NoSession, the same as when no current session
                // is found.
                val phase = if (presenter?.status?.state == SessionState.TERMINATED) {
                    NoSession
                } else {
                    presenter?.toUiState((source as androidx.dynamicanimation.animation.e_2).c as SessionFormatter)
                        ?: NoSession
                }
                // Exactly one state is emitted per incoming list, even when that state equals the
                // previous one.
                destination.emit(phase)
            }
// Forwards a session only when it differs from the cache's lastSession. A null value is still
// forwarded when the cached session is non-null.
6 -> {
                val destination = target as FlowCollector<ChargingSession?>
                val mapUi = value as ChargingSession?
                val mapStyleOptions = (source as SessionCache).lastSession as ChargingSession?
                if (mapUi != mapStyleOptions) {
                    destination.emit(mapUi)
                }
            }
// Updates the address search state in two steps: first the three most recent addresses, then all
// addresses grouped under a date label.
7 -> {
                val addressesList = value as List<RecentAddress>
                val resultsActions = target as AddressSearchViewModel
                val _state = resultsActions.uiState
                var oldState: AddressSearchState
                var newState: AddressSearchState
                // Uses a compare-and-set retry loop, so a concurrent writer to uiState causes a
                // recompute instead of a lost update.
                do {
                    oldState = _state.value

                    // take(3) keeps the first three entries in list order. With five addresses,
                    // recentAddresses gets three, while the grouping below still covers all five.
                    val last3AddressesList = addressesList.take(3)

                    newState = oldState.copy(
                        recentAddresses = last3AddressesList,
                    )
                } while (!_state.compareAndSet(oldState, newState))

                (source as DateCategorizer).let { dateFormatProvider ->
                    val addressesGroupedByDate = addressesList.groupBy(
                        keySelector = { address ->
                            resultsActions.stringProvider.getString(
                                // String resource
                                dateFormatProvider
                                    .categorize(address.lastUsedAt, System.currentTimeMillis())
                                    .descriptionResId
                            )
                        },
                    ).mapValues { it.value }
                    // The map is keyed by the resolved label string, so categories whose resources
                    // resolve to the same text end up in one group.
                    _state.update { it.copy(addressesGroupedByDate = addressesGroupedByDate) }
                }
            }
// Turns each emitted theme into a color scheme through the factory and forwards it.
8 -> {
                val appColorScheme = value as AppTheme
                val destination = target as FlowCollector<AppColorScheme>
                val baseTarget = source as ColorSchemeFactory
                val colors = baseTarget.create(appColorScheme)
                destination.emit(colors)
            }
// Acts on the first event, or on any event that differs from the one held in source. Afterwards,
// isFirstEvent is cleared so that later duplicates are skipped.
9 -> {
                val event = value as SystemUiEvent
                val emitter = target as SystemUiEventEmitter
                if (emitter.isFirstEvent || event != source as SystemUiEvent?) {
                    val listeners = emitter.mListeners.iterator()
                    // A registered listener cannot be notified here and ends in an error.
                    if (listeners.hasNext()) {
                        throw com.google.android.gms.internal.icing.a_2.f(listeners)
                    }
                    emitter.isFirstEvent = false
                }
            }
// Keeps a list of currently active hover, focus and press interactions. A start interaction is
// added, and its matching end interaction removes the original start.
10 -> {
                val event = value as Interaction
                val indicator = source as InteractionIndicator
                val keyTracker = target as InteractionList
                // Any end event that is not one of the four matched types falls through the when
                // without changing the list.
                if (event !is HoverInteraction.Enter && event !is FocusInteraction.Focus && event !is PressInteraction.Press) {
                    when (event) {
                        is HoverInteraction.Exit -> keyTracker.remove(event.enter)
                        is FocusInteraction.Unfocus -> keyTracker.remove(event.focus)
                        is PressInteraction.Release -> keyTracker.remove(event.press)
                        is PressInteraction.Cancel -> keyTracker.remove(event.press)
                    }
                } else {
                    keyTracker.add(event)
                }
                val content = keyTracker.content
                val size = keyTracker.size
                // Folds the active interactions into bit flags: focus is 1, hover is 2 and press
                // is 4. For example, an active hover plus an active press gives 2 or 4, which is
                // 6.
                var allKeys = 0
                // Reads only the first size slots of the backing content array, since that array
                // may be larger than the live element count.
                for (index in 0 until size) {
                    when (content[index] as Interaction) {
                        is HoverInteraction.Enter -> allKeys = allKeys or 2
                        is FocusInteraction.Focus -> allKeys = allKeys or 1
                        is PressInteraction.Press -> allKeys = allKeys or 4
                    }
                }
                // The flag set is recomputed from scratch on every event, so stale bits cannot
                // persist after their interaction ends.
                val mediaSessionAdsSubscriptionKeys = indicator.interactionState
                mediaSessionAdsSubscriptionKeys.updateFlags(allKeys)
            }
// Does the same mapping as case 8, but reaches the factory through the colors provider held in
// source.
11 -> {
                val destination = target as FlowCollector<AppColorScheme>
                val provider = (source as ThemeColorsProvider).colorSchemeFactory
                val appThemeResources = provider.create(value as AppTheme)
                destination.emit(appThemeResources)
            }
// Forwards the emitted resources as they are. When the value is null, it instead loads the
// resources for the theme currently stored in the theme settings, and emits whatever that load
// returns.
12 -> {
                val destination = target as FlowCollector<ThemeResources?>
                val provider = source as ThemeResourcesProvider
                val user =
                    (value as ThemeResources?)
                        ?: provider.resourceLoader.source.load(provider.themeSettings.store.currentTheme())
                destination.emit(user)
            }
// Parses the stored JSON text into a Filter with Gson. A null string yields a null filter rather
// than a parse call.
13 -> {
                val destination = target as FlowCollector<Filter?>
                val filteredCharger = (value as String?)?.let {
                    (source as FilterStore).gson.fromJson(it, Filter::class.java)
                }
                destination.emit(filteredCharger)
            }
// Substitutes the provider's default filter whenever no filter is emitted, so downstream sees null
// only if the default itself is null.
14 -> {
                val destination = target as FlowCollector<Filter?>
                val filter = (value as Filter?) ?: (source as DefaultFilterProvider).defaultFilter()
                destination.emit(filter)
            }
// Animates to the new size only when both the current size and the new size are specified and
// their low 32-bit float halves differ. In every other case the new size is applied at once.
15 -> {
                val pos = (value as PackedSize).packedValue
                val middle = target as SizeAnimator
                // 0x7FC000007FC00000 marks an unspecified (NaN) size
                if ((middle.currentSize().packedValue and 0x7fffffff7fffffffL) != 0x7FC000007FC00000L &&
                    (pos and 0x7fffffff7fffffffL) != 0x7FC000007FC00000L &&
                    Float.fromBits((middle.currentSize().packedValue and 0xffffffffL).toInt())
                    != Float.fromBits((pos and 0xffffffffL).toInt())
                ) {
                    (source as CoroutineScope).launch {
                        // The animation runs in a new coroutine in the scope held in source, so
                        // emit returns without waiting for it to finish.
                        middle.animateTo(PackedSize(pos))
                    }
                } else {
                    // Snapping applies the size immediately. This covers unspecified sizes and
                    // sizes whose compared half is unchanged.
                    middle.snapTo(PackedSize(pos))
                }
            }
// Handles a newly created channel id. It optionally announces the id by broadcast, then notifies
// each registered channel listener.
16 -> {
                val ids = value as String
                val middle = target as ChannelManager
                val airship = source as Context
                // The broadcast is sent only when extended broadcasts are enabled in the runtime
                // options. It is limited to this app's package and carries the id under
                // channel_id.
                if (middle.runtimeConfig.options().extendedBroadcastsEnabled) {
                    val intent: Intent =
                        Intent("com.urbanairship.CHANNEL_CREATED")
                            .setPackage(airship.packageName)
                            .addCategory(airship.packageName)
                            .putExtra("channel_id", ids)

                    // A failed broadcast is logged and not rethrown, so the listeners below are
                    // still notified.
                    try {
                        airship.sendBroadcast(intent)
                    } catch (e: Exception) {
                        UALog.e(e) { "Failed to broadcast channel creation. SecurityException thrown. Check for conflicting permissions from another application." }
                    }
                }

                // The listener kind decides the cast: kind 0 is a contact manager, and every other
                // kind is treated as a channel task manager.
                for (middlewareWrapper in middle.channelListeners) {
                    when (middlewareWrapper.kind) {
                        0 -> {
                            val middleware = middlewareWrapper.owner as ContactManager
                            // The contact update job is dispatched only while the REQUIRED privacy
                            // feature is enabled.
                            if (middleware.privacyManager.isEnabled(PrivacyFeature.REQUIRED)) {
                                middleware.jobDispatcher.dispatch(ContactManager.UPDATE_JOB)
                            }
                        }

                        else -> {
                            val taskManager = middlewareWrapper.owner as ChannelTaskManager
                            // The sync task is queued only when the task manager's state reports
                            // the feature as active.
                            if (isFeatureActive(taskManager.taskState)) {
                                taskManager.taskQueue.enqueue(ChannelTask.SYNC)
                            }
                        }
                    }
                }
            }
// Works like case 6 for filters: it emits only when the value differs from the one stored in the
// holder held in source.
17 -> {
                val destination = target as FlowCollector<Filter?>
                val filterUpdate = value as Filter?
                val oldValue = (source as ValueHolder).value as Filter?
                if (filterUpdate != oldValue) {
                    destination.emit(filterUpdate)
                }
            }
// Maps a stored theme preference string to a theme.
18 -> {
                val destination = target as FlowCollector<AppTheme>
                val provider = source as ThemePreferenceSource
                val appThemeSystemConfigurator = provider.appThemeSystemConfigurator
                val currentThemeEvent: String? = value as String?
                val newTheme = when (currentThemeEvent) {
                    // Both a missing preference and an unrecognised string fall back to the system
                    // theme. Only the listed light and dark spellings select an explicit theme.
                    null -> appThemeSystemConfigurator.systemTheme()
                    "theme_light",
                    "LIGHT",
                        -> AppTheme.LIGHT

                    "DARK",
                    "theme_dark",
                        -> AppTheme.DARK

                    else -> appThemeSystemConfigurator.systemTheme()
                }
                val colorScheme = newTheme
                destination.emit(colorScheme)
            }
// Publishes the map camera's current bounds, zoom, target and movement state to the view model.
19 -> {
                val viewModel = target as SellaTorViewModel
                val cameraState = source as CameraPositionState
                // Nothing is published until the camera has a projection, because the visible
                // bounds come from it.
                cameraState.projection?.let { projection ->
                    val position = cameraState.position
                    val isSettled = !cameraState.isMoving
                    val cameraMoveStartedReason = cameraState.cameraMoveStartedReason
                    val latLngBounds = projection.visibleRegion.latLngBounds
                    val updatedEvent = MapCameraEvent(
                        cameraBounds = toGeoBounds(latLngBounds),
                        zoomLevel = position.zoom,
                        geopoint = GeoPoint(position.target.latitude, position.target.longitude),
                        updateCause = when (cameraMoveStartedReason) {
                            // Only gesture-started moves count as user gestures. Every other start
                            // reason is reported as programmatic.
                            CameraMoveStartedReason.GESTURE -> CameraUpdateCause.USER_GESTURE
                            else -> CameraUpdateCause.PROGRAMMATIC
                        },
                        isStationary = isSettled,
                    )

                    // The view model state is assigned directly, so only the latest camera event
                    // is kept.
                    viewModel.cameraUpdates.state.value = updatedEvent
                }
            }
// Uses the same focus tracking as case 0, but writes the result into a Compose MutableState.
20 -> {
                val event = value as Interaction
                val buffer = target as java.util.ArrayList<Interaction>
                when (event) {
                    is FocusInteraction.Focus -> buffer.add(event)
                    is FocusInteraction.Unfocus -> buffer.remove(event.focus)
                    else -> Unit
                }
                val hasAd = buffer.isNotEmpty()

                (source as MutableState<Boolean>).value = hasAd
            }
// Reports the form display at most once, and only after at least one input is displayed.
21 -> {
                val state = value as FormSnapshot
                val middle = target as FormController
                if (!state.displayReported) {
                    if (state.displayedInputs.isNotEmpty()) {

                        val formResult = state.formInfo()
                        val eventData = FormDisplayData(
                            formName = formResult.formName,
                            formIdentifier = formResult.formIdentifier,
                            formType = formResult.formType,
                        )
                        val eventContext = middle.layoutStates.reportingContext(
                            formInfo = formResult,
                        )
                        val airshipEvent = FormDisplayEvent(
                            eventData = eventData,
                            eventContext = eventContext,
                        )
                        // The display event is sent with a reporting context built from the same
                        // form info as the event data.
                        middle.environment.reporter.report(airshipEvent)

                        (middle.formHolder.sharedState as SharedFlowState<FormSnapshot>).mutableChanges
                            .update { it.copy(formSchemaRef = null) }
                        (source as CoroutineScope).cancel("Successfully reported form display.")
                    } else {
                        // While no inputs are displayed, nothing is reported and the scope stays
                        // active, so a later snapshot can still report.
                        UALog.v("Skipped form display reporting! No inputs are currently displayed.")
                    }
                }
            }
// Applies the emitted behaviors together with the current value of the state flow held in source.
22 -> (target as GestureController).applyBehaviors(
                (value as GestureBehavior).behaviors,
                (source as MutableStateFlow<*>).value,
            )
// Maps a gesture location to its behavior. A null location emits nothing, and each of the three
// locations selects the provider's matching behavior.
23 -> {
                val pagePosition = value as GestureLocation?
                val provider = source as GestureBehaviors
                val targetPage = when (pagePosition) {
                    null -> null
                    GestureLocation.FIRST -> provider.firstBehavior()
                    GestureLocation.SECOND -> provider.secondBehavior()
                    GestureLocation.THIRD -> provider.thirdBehavior()
                }
                targetPage?.let {
                    (target as FlowCollector<GestureBehavior>).emit(it)
                }
            }
// Every emitted value triggers the same tap handling, and the value itself is ignored.
24 -> handleTap()
// Records focus only for the input whose identifier matches the emitted focused id. Other inputs
// leave the shared state untouched.
25 -> {
                val currentFocusedInput = value as String?
                val target = target as TextInputController
                val providerInstanceId = target.info.identifier
                if (currentFocusedInput == providerInstanceId) {
                    target.sharedState?.let { sharedState ->
                        val provider = source as String
                        // The focused value written into the shared state is the string held in
                        // source, not the emitted id.
                        sharedState.mutableChanges.update { it.copy(inputFocused = provider) }
                    }
                }
            }
// Builds pager data from the snapshot together with the page ids stored for this pager's
// identifier. When no attributes are stored, it uses an empty list.
26 -> {
                val disablePage = value as PagerSnapshot
                val provider = source as PagerModel

                val disablePageId = disablePage.identifier
                val disablePageRef = provider.pageStore as ValueHolder
                val pageAttributes =
                    (disablePageRef.flow as MutableStateFlow<Map<String, PageAttributes>>).value[disablePageId]
                val targetPage = disablePage.toPagerData(pageAttributes?.pageIds ?: emptyList())
                (target as FlowCollector<Any?>).emit(targetPage)
            }

// Forwards a page change to the pager controller, using the first element of the emitted pair as
// the page index.
27 -> {
                val router = ((value as Pair<*, *>).first as Number).toInt()
                val middleware = target as Ref.BooleanRef

                // The BooleanRef works as a one-shot marker. If it was set, this change is treated
                // as not user-initiated and the marker is consumed. Otherwise the change counts as
                // a user action. For example, true gives isUserAction false and resets the marker
                // to false.
                val hasPageChanged = !middleware.element
                middleware.element = false

                val mw = source as PagerController
                // handlePageChange runs on the main dispatcher, and this emission suspends until
                // it returns.
                withContext(Dispatchers.Main) {
                    mw.handlePageChange(
                        pageIndex = router,
                        isUserAction = hasPageChanged,
                    )
                }
            }
// Binds the children of the paired page item into the pager view, using a binder that ties the
// controller to the current snapshot. A null item binds null children.
28 -> {
                val item = value as Pair<*, *>
                val currentPage = item.first as PagerSnapshot
                val target = item.second as PageItem?
                val viewPool = this@MultiCaseFlowCollector.target as PagerView
                val children = target?.children
                val uaPager = source as PagerController
                val router = PageBinder(uaPager, currentPage)
                androidx.core.view.c1_2.s(viewPool) {
                    viewPool.bindChildren(children, router)
                }
            }
else -> {
                // Pairs each pager snapshot with the page item whose identifier equals the
                // snapshot's current page id. If no item matches, the pair carries null.
                val item = value as PagerSnapshot
                val destination = target as FlowCollector<Pair<PagerSnapshot, PageItem?>>
                val pager = source as PagerController
                val nextItem = pager.pageItems.find {
                    it.identifier == item.currentPageId()
                }
                destination.emit(Pair(item, nextItem))
            }
}
    }

    /**
     * Handles a button tap. It disables the button, reports the tap, runs its actions and
     * behaviors, and then restores the enabled state. The re-enable step runs after all earlier
     * steps return, so the button stays disabled while they run.
     */
    suspend fun handleTap() {
        val controller = target as ButtonController
        val layoutStates = controller.layoutStates
        val info = controller.viewInfo

        // Disabling first keeps repeated taps out while the tap is being handled.
        controller.listener?.setEnabled(false)

        // A single reporting context is built and shared by the reported event and the actions, so
        // both refer to the same button id.
        val layoutData = layoutStates.reportingContext(
            buttonId = info.identifier,
        )
        val event = ButtonTapEvent(
            ButtonTapData(info.identifier, info.reportingDescription),
            layoutData,
        )
        controller.environment.reporter.report(event)

        controller.runActions(info.actions, layoutData)

        // The generic tap event is sent only when the button has a tap handler and is not a
        // form-submit button.
        if (hasTapHandler(info.eventHandlers)) {
            if (!info.clickBehaviors.contains(ButtonClickBehavior.FORM_SUBMIT)) {
                controller.handleViewEvent(EventHandlerType.TAP, null)
            }
        }
        val context = (source as View).context ?: Airship.a()
        controller.handleClickBehaviors(context)

        // With enable behaviors configured, the final enabled state comes from the current form
        // and pager snapshots. Otherwise the button is simply enabled again.
        val enableBehaviors = info.enableBehaviors
        if (enableBehaviors != null && enableBehaviors.isNotEmpty()) {
            val pagerState = layoutStates.pager?.changes?.value
            val formState = (layoutStates.form?.changes as StateFlow<FormSnapshot>?)?.value
            val isEnabled = controller.isEnabledFor(formState, pagerState)
            controller.listener?.setEnabled(isEnabled)
        } else {
            controller.listener?.setEnabled(true)
        }
    }

}
