/*
 * Runs one of many unrelated callback bodies, picked by an integer case id. Among them are
 * favourites notifications, compare-and-set updates of screen state, onboarding preference writes,
 * charge-point grouping, throttled car-screen location updates, job replacement, a blocking bridge
 * into a coroutine, payment completion, inbox cache eviction and listener-registry removal. Each
 * call to invoke goes through create, which builds a fresh instance carrying the same captured
 * value, and then runs invokeSuspend on that copy. The only state is the fields, so the captured
 * value is shared across calls while the per-call value lives in the copy. Most cases return Unit,
 * but cases 13, 15 and 17 return the body's result to the caller.
 */
package app.charging.stations

import android.location.Location
import androidx.browser.trusted.d_2
import androidx.car.app.z_2
import androidx.lifecycle.viewModelScope
import app.auth.AuthErrorChecks
import app.bottomsheet.CollapseRequested
import app.bottomsheet.ExpandRequested
import app.bottomsheet.PartialExpandRequested
import app.bottomsheet.RouteInfoChanged
import app.bottomsheet.SelectionChanged
import app.bottomsheet.SheetDismissed
import app.bottomsheet.SheetEvent
import app.bottomsheet.SheetUiState
import app.carlocation.LocationAwareCarScreen
import app.carpoi.PointOfInterestFilterScreen
import app.carresults.ResultListScreen
import app.carstations.StationListScreen
import app.carstatus.StatusScreen
import app.chargingcards.AutoChargeStatus
import app.chargingcards.ChargingCardsContent
import app.chargingcards.ChargingCardsError
import app.chargingcards.ShowLoginEvent
import app.ixvavel.ChargingPointGroup
import app.ixvavel.ChargingPointItem
import app.ixvavel.IxvaVelState
import app.ixvavel.GroupComparator
import app.constraints.ConstraintDao
import app.coroutines.AwaitDeferredBlock
import app.coroutines.CompleteDeferredBlock
import app.db.StatementBlock
import app.dialogs.ConfirmationState
import app.favorites.FavoritesRepository
import app.filter.FilterHolder
import app.inbox.InboxManager
import app.inbox.InboxMessage
import app.jobs.ReplaceJobBlock
import app.jobs.SingleJobLauncher
import app.map.MapMarker
import app.map.MarkerUpdateBlock
import app.navigation.NavigationExtensions
import app.navigation.NavigationHandler
import app.navigation.NavigationRequest
import onboarding.OnboardingState
import app.operators.OperatorSelection
import app.operators.OperatorSelectionMode
import app.payment.PaymentFlow
import app.payment.PaymentStatus
import app.payment.SessionStoreExtensions
import app.registry.ListenerRegistry
import app.registry.RegistryEntry
import app.registry.RegistryLogMessage
import app.result.LoadFailure
import app.result.LoadSuccess
import app.search.SearchInputState
import app.settings.AppSettings
import app.settings.SettingsOverviewState
import app.sorting.SelectorComparator
import app.sorting.SortKeySelector
import app.startcharging.OrderCompleted
import app.state.ScreenState
import app.tariff.TariffOverviewState
import app.tariff.TariffSharedState
import theme.ThemeMode
import app.theme.ThemeUpdateBlock
import app.ui.OverlayVisibility
import com.bravara.ev.R
import com.bravara.lib.domain.commons.filtering.Filter
import com.bravara.lib.mobile_ui.sellator.bottomsheet.MapBottomSheetScaffoldViewModel
import com.bravara.lib.mobile_ui.sellator.map.SellaTorViewModel
import com.bravara.lib.mobile_ui.ixvavel.IxvaVelOverviewViewModel
import com.bravara.lib.mobile_ui.commonsui.theme.AppThemeViewModel
import com.bravara.lib.mobile_ui.features.filter.operator.OperatorFilterViewModel
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffoverview.TariffOverviewViewModel
import com.bravara.lib.mobile_ui.features.userprofile.zendavo.ZendaVoAndAutoChargeViewModel
import com.bravara.lib.mobile_ui.onboarding.OnboardingActivity
import com.bravara.lib.mobile_ui.settings.presentation.overview.SettingsOverviewViewModel
import com.bravara.lib.mobile_ui.startcharging.StartChargingViewModel
import com.urbanairship.UALog
import app.coroutines2.z0_2
import app.dispatch3.b0_2
import app.editing.x_2
import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Suspend block whose behaviour is selected by [caseId]. [captured] is the value captured at
 * creation; [received] is either the value passed on each invocation or a second captured value.
 */
class SuspendBlock : (Any?, Any?) -> Any? {
    /**
     * Read by create, invoke and invokeSuspend to pick a branch. Cases 0 to 28 have their own
     * bodies in invokeSuspend, and any other id falls through to the registry-removal branch.
     */
    val caseId: Int
    val captured: Any?
    var received: Any? = null
    /**
     * Continuation supplied at construction or by create. Within this class it is only stored,
     * never read.
     */
    val completion: Continuation<*>?

    constructor(completion: Continuation<*>?, screen: z_2, caseId: Int) {
        this.caseId = caseId
        captured = screen
        this.completion = completion
    }

    /**
     * General form used for cases whose per-call value is filled into received after construction.
     */
    constructor(captured: Any?, completion: Continuation<*>?, caseId: Int) {
        this.caseId = caseId
        this.captured = captured
        this.completion = completion
    }

    /**
     * Used when both values are fixed at creation, so create can copy them unchanged into each new
     * instance.
     */
    constructor(received: Any?, captured: Any?, completion: Continuation<*>?, caseId: Int) {
        this.caseId = caseId
        this.received = received
        this.captured = captured
        this.completion = completion
    }

    /**
     * Fixes the id to case 1, which recounts favourites straight from the repository instead of
     * taking a list per call.
     */
    constructor(favorites: FavoritesObserver, repository: FavoritesRepository, completion: Continuation<*>?) {
        caseId = 1
        captured = favorites
        received = repository
        this.completion = completion
    }

    /**
     * Fixes the id to case 17, the blocking bridge that runs the stored two-argument block.
     */
    constructor(block: Function2<Any?, Any?, Any?>, completion: Continuation<*>?) {
        caseId = 17
        captured = block
        this.completion = completion
    }

    /**
     * Builds the instance that actually runs. The incoming value ends up in received only for the
     * listed groups. For case 1 and for the else branch (for example cases 2, 7, 22 or 29), the
     * passed value is ignored and the creation-time received is copied instead.
     */
    @Suppress("UNCHECKED_CAST")
    fun create(value: Any?, completion: Continuation<*>?): SuspendBlock {
        when (caseId) {
            0, 5, 6, 9, 10, 11, 13, 14, 15, 19, 27, 28 -> {
                val block = SuspendBlock(captured, completion, caseId)
                block.received = value
                return block
            }

            // Rebuilds through the favourites constructor so the repository stays in received and
            // the id stays 1.
            1 -> return SuspendBlock(captured as FavoritesObserver, received as FavoritesRepository, completion)

            8, 18, 20, 21, 25 -> {
                // These cases were created with a screen, so the screen constructor is reused and
                // the per-call value is stored afterwards.
                val block = SuspendBlock(completion, captured as z_2, caseId)
                block.received = value
                return block
            }

            17 -> {
                val block = SuspendBlock(captured as Function2<Any?, Any?, Any?>, completion)
                block.received = value
                return block
            }

            else -> return SuspendBlock(received, captured, completion, caseId)
        }
    }

    /**
     * Entry point used as a two-argument function. The second argument is treated as a
     * continuation and passed to create, and the body then runs synchronously with Unit as its
     * input.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        when (caseId) {
            6 -> {
                create(value, completion as Continuation<*>?).invokeSuspend(Unit)
                throw NullPointerException()
            }

            // These cases produce a real result: a Boolean for 13 and 15, and the block's result
            // for 17. Those are passed back instead of Unit.
            13, 15, 17 -> return create(value, completion as Continuation<*>?).invokeSuspend(Unit)

            else -> {
                // For every other case the body's return value is discarded and Unit is returned.
                create(value, completion as Continuation<*>?).invokeSuspend(Unit)
                return Unit
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    fun invokeSuspend(result: Any?): Any? {
        // The result argument is not consulted by any branch; only caseId, captured and received
        // steer the work.
        when (caseId) {
            0 -> {
                // In case 0 the list is used only for its size, which becomes the new count after
                // listeners are told.
                val favorites = received as List<*>
                val listeners = FavoritesObserver.listeners
                // The size is read once before the loop, so the loop visits exactly that many
                // indices of the listener list.
                val size = listeners.size
                var i = 0
                while (i < size) {
                    val listener = listeners[i]
                    i++
                    (listener as FavoritesListener).onFavoritesChanged()
                }
                // Runs after every listener has been notified, so the count update always follows
                // the notifications.
                FavoritesObserver.updateCount(captured as FavoritesObserver, favorites.size)
                return Unit
            }

            // Same notification pass as case 0, but the count comes from the repository's current
            // favourites value instead of a passed list.
            1 -> {
                val listeners = FavoritesObserver.listeners
                val size = listeners.size
                var i = 0
                while (i < size) {
                    val listener = listeners[i]
                    i++
                    (listener as FavoritesListener).onFavoritesChanged()
                }
                FavoritesObserver.updateCount(
                    captured as FavoritesObserver,
                    ((received as FavoritesRepository).favorites.value as List<*>).size
                )
                return Unit
            }

            // Copies a shared tariff state into the overview screen and then refreshes the view
            // model.
            2 -> {
                val viewModel = received as TariffOverviewViewModel
                val sharedState = (captured as z0_2<*>).value as TariffSharedState
                val flow = viewModel.uiState
                // Retries until compareAndSet succeeds, so a concurrent update to uiState is
                // rebuilt on top of instead of being overwritten.
                while (true) {
                    val current = flow.value
                    val data = current.data as TariffOverviewState
                    val notice = sharedState.notice
                    // The notice flag is derived here, so a null notice always produces a hidden
                    // notice in the new state.
                    val hasNotice = notice != null
                    val details = sharedState.details
                    if (flow.compareAndSet(
                            current,
                            ScreenState.copyWith(
                                current,
                                TariffOverviewState.copyWith(
                                    data, null, null, false, null, null, false, null, null, false, null,
                                    sharedState.selection, null, null, notice, false, hasNotice, details, 94207
                                ),
                                null,
                                6
                            )
                        )
                    ) {
                        break
                    }
                }
                // The view model fields are set only after the screen state is published. A
                // confirmation flag without a selection is forced off, so a null selection with a
                // confirmed flag yields false.
                viewModel.selection = sharedState.selection
                viewModel.isSelectionConfirmed =
                    if (sharedState.selection != null) sharedState.isSelectionConfirmed else false
                // Reloads with the newly stored selection; the arguments false and 3 are passed
                // through unchanged.
                TariffOverviewViewModel.refresh(viewModel, false, 3)
                return Unit
            }

            3 -> {
                // Saves the onboarding progress by name. On reaching the welcome state it first
                // stamps the current version into three version keys.
                val appSettings: AppSettings = (received as OnboardingActivity).appSettings
                val onboardingState = captured as OnboardingState
                if (onboardingState == OnboardingState.WELCOME_REACHED) {
                    // Each key is written through its own edit and apply, so the three writes are
                    // separate asynchronous commits.
                    appSettings.preferences().edit().putString("k_privacy_version", AppSettings.currentVersion()).apply()
                    appSettings.preferences().edit().putString("k_terms_version", AppSettings.currentVersion()).apply()
                    appSettings.preferences().edit().putString("k_user_version", AppSettings.currentVersion()).apply()
                }
                // Runs for every state, including the welcome state, after any version stamping.
                appSettings.preferences().edit().putString("k_onboarding_state", onboardingState.name).apply()
                return Unit
            }

            4 -> {
                // Turns station details into charge-point rows and shows them either grouped or as
                // a flat list.
                val viewModel = received as IxvaVelOverviewViewModel
                val details = captured as app.stations.StationDetails?
                val uiState = viewModel.uiState
                val items: ArrayList<ChargingPointItem>?
                if (details != null) {
                    val stations = details.stations
                    val resourcesProvider = viewModel.resourcesProvider
                    val dateConverter = viewModel.dateConverter
                    val unitConverter = viewModel.unitConverter
                    items = ArrayList()
                    // Produces one item per charge point across all stations, in station order and
                    // then charge-point order.
                    for (station in stations) {
                        for (chargePoint in station.chargePoints) {
                            items.add(ChargingPointItem(resourcesProvider, station, chargePoint, dateConverter, unitConverter))
                        }
                    }
                } else {
                    items = null
                }

                val groupedItems: LinkedHashMap<String?, MutableList<ChargingPointItem>>?
                if (items != null) {
                    // A LinkedHashMap keeps groups in the order their first item appeared. For
                    // example, items with keys A, *, A produce two groups, A with two items and *
                    // with one.
                    groupedItems = LinkedHashMap()
                    for (item in items) {
                        groupedItems.getOrPut(item.groupKey) { ArrayList() }.add(item)
                    }
                } else {
                    groupedItems = null
                }

                // "*" holds the points without a group; only real groups switch to the grouped view
                var hasGroups: Boolean? = null
                if (groupedItems != null) {
                    // For example, keys "*" and "A" give true, while only "*" gives false and the
                    // flat list is used.
                    hasGroups = groupedItems.filterKeys { it != "*" }.isNotEmpty()
                }

                // In grouped mode only chargingPointGroups is replaced, and ixvaVel keeps
                // its earlier value. Either branch then shows the view matching the current
                // isGrouped flag.
                if (hasGroups == true) {
                    val groups = ArrayList<ChargingPointGroup>()
                    for (entry in groupedItems!!.entries) {
                        // Each group takes its order value from its first item. The groups are
                        // then sorted with GroupComparator before being stored.
                        groups.add(ChargingPointGroup(entry.value.first().groupOrder, entry.value))
                    }
                    viewModel.chargingPointGroups = groups.sortedWith(GroupComparator(d_2(10), 0))
                    if ((uiState.value.data as IxvaVelState).isGrouped) {
                        viewModel.showGroupedView()
                    } else {
                        viewModel.showListView()
                    }
                } else {
                    // When details were null, items is null too, so the previous flat list is kept
                    // and only the view is redrawn.
                    if (items != null) {
                        viewModel.ixvaVel = items
                    }
                    if ((uiState.value.data as IxvaVelState).isGrouped) {
                        viewModel.showGroupedView()
                    } else {
                        viewModel.showListView()
                    }
                }
                return Unit
            }

            5 -> {
                // Updates the published theme at once and then launches a follow-up update in the
                // view model's scope. That follow-up outlives this call.
                val themeMode = received as ThemeMode
                val viewModel = captured as AppThemeViewModel
                viewModel.theme.value = viewModel.themeMapper.map(themeMode)
                viewModel.viewModelScope.launch(block = ThemeUpdateBlock(viewModel, null, 0))
                return Unit
            }

            6 -> {
                throw NullPointerException()
            }

            7 -> {
                // Deletes the constraints whose ids are in the captured collection.
                val dao = received as ConstraintDao
                val ids = captured as Collection<*>
                val builder = StringBuilder()
                builder.append("DELETE FROM constraints WHERE (constraintId IN (")
                // Receives the id count and the builder before the closing parentheses are
                // appended. The ids themselves travel with the SQL inside the StatementBlock.
                ow.b_2.k(ids.size, builder)
                val sql = builder.append("))").toString()
                pp.c_2.z(dao.database, false, true, StatementBlock(28, sql, ids))
                return Unit
            }

            8 -> {
                // Case 8 throttles car-screen location updates by time and distance.
                val location = received as Location?
                val screen = captured as LocationAwareCarScreen
                val current = screen.currentLocation
                // The first non-null fix is stored and reported through onInitialLocation without
                // setting lastUpdateTime. The next differing fix therefore always passes the
                // update check below.
                if (current == null) {
                    if (location != null) {
                        screen.currentLocation = location
                        screen.onInitialLocation(location)
                    }
                } else if (current != location) {
                    val now = Calendar.getInstance().time
                    val lastUpdate = screen.lastUpdateTime
                    val timeExceeded = if (lastUpdate != null) {
                        // For example, with a 10000 ms threshold, a fix 12000 ms after the last
                        // update exceeds it and one 8000 ms after does not.
                        now.time - lastUpdate > screen.timeThreshold
                    } else {
                        false
                    }
                    val previous = screen.currentLocation
                    // Counts as displaced only when both locations exist and the distance is
                    // strictly greater than the threshold. For a 50 m threshold, 30 m is not
                    // displaced and 60 m is.
                    val displaced = !(previous == null || location == null ||
                        location.distanceTo(previous).compareTo(screen.distanceThreshold) <= 0)

                    if (screen.lastUpdateTime == null || timeExceeded || displaced) {
                        // The time reason takes priority over displacement. "Initialization" is
                        // reachable only when no update time has been recorded yet.
                        val cause = if (timeExceeded) {
                            "Time threshold is exceeded."
                        } else if (displaced) {
                            "Displacement threshold is exceeded."
                        } else {
                            "Initialization"
                        }
                        x60.c_2.a.a("LocationAwareCarScreen: Updating current location to $location - Cause: $cause")
                        // The time, location and callback are updated together, so
                        // onLocationUpdated sees the new location and timestamp.
                        screen.lastUpdateTime = now.time
                        screen.currentLocation = location
                        screen.onLocationUpdated()
                    }
                }
                return Unit
            }

            9 -> {
                // Replaces the settings fields from the received state while keeping the active
                // dialog from the current screen state.
                val settings = received as SettingsOverviewState
                val flow = (captured as SettingsOverviewViewModel).uiState
                while (true) {
                    val current = flow.value
                    val data = current.data as SettingsOverviewState
                    if (flow.compareAndSet(
                            current,
                            ScreenState.copyWith(
                                current,
                                SettingsOverviewState(
                                    settings.isLoggedIn,
                                    settings.isNotificationsEnabled,
                                    settings.appVersion,
                                    settings.isDebugMenuVisible,
                                    data.activeDialog
                                ),
                                null,
                                6
                            )
                        )
                    ) {
                        break
                    }
                }
                return Unit
            }

            10 -> {
                // Applies one bottom-sheet event to the sheet store, animating the sheet where the
                // event asks for it.
                val viewModel = captured as MapBottomSheetScaffoldViewModel
                val sheetController = viewModel.sheetController
                val sheetStore = viewModel.sheetStore
                val event = received as SheetEvent
                if (event is SelectionChanged) {
                    val isSelected = event.isSelected
                    val title = event.title
                    val state = sheetStore.state as MutableStateFlow<SheetUiState>
                    while (true) {
                        val current = state.value
                        // When selected, route info is hidden and the peek height becomes 300.
                        // When deselected, the current route info visibility and peek height are
                        // kept.
                        if (state.compareAndSet(
                                current,
                                SheetUiState.copyWith(
                                    current, false, isSelected, title,
                                    if (isSelected) false else current.isRouteInfoVisible,
                                    isSelected,
                                    if (isSelected) 300 else current.peekHeight,
                                    null, null, 192
                                )
                            )
                        ) {
                            break
                        }
                    }
                } else if (event is SheetDismissed) {
                    val state = sheetStore.state as MutableStateFlow<SheetUiState>
                    while (true) {
                        val current = state.value
                        if (state.compareAndSet(
                                current,
                                SheetUiState.copyWith(current, true, false, null, false, false, 0, null, null, 254)
                            )
                        ) {
                            break
                        }
                    }
                } else if (event is RouteInfoChanged) {
                    val isVisible = event.isVisible
                    val estimatedDistance = event.estimatedDistance
                    val estimatedDuration = event.estimatedDuration
                    val state = sheetStore.state as MutableStateFlow<SheetUiState>
                    while (true) {
                        val current = state.value
                        if (state.compareAndSet(
                                current,
                                SheetUiState.copyWith(
                                    current, false, false, null, isVisible, false,
                                    if (isVisible) 280 else 145,
                                    estimatedDistance, estimatedDuration, 23
                                )
                            )
                        ) {
                            break
                        }
                    }
                } else if (event is PartialExpandRequested) {
                    val isNavigationActive = event.isNavigationActive
                    // The animation is requested before the state is rewritten, so both happen on
                    // every partial expansion.
                    sheetController.animateTo(OverlayVisibility.PartiallyExpanded)
                    val state = sheetStore.state as MutableStateFlow<SheetUiState>
                    while (true) {
                        val current = state.value
                        if (state.compareAndSet(
                                current,
                                SheetUiState.copyWith(
                                    current, false, false, null,
                                    !isNavigationActive && current.estimatedDistance.length > 0,
                                    false,
                                    (if (isNavigationActive) 30 else 0) + 280,
                                    null, null, 215
                                )
                            )
                        ) {
                            break
                        }
                    }
                } else if (event is ExpandRequested) {
                    // Expansion only animates the sheet and leaves the stored state unchanged.
                    sheetController.animateTo(OverlayVisibility.Expanded)
                } else {
                    if (event !is CollapseRequested) {
                        // Any event type not listed above ends here with an exception instead of
                        // being ignored.
                        throw NoWhenBranchMatchedException()
                    }
                    val state = sheetStore.state as MutableStateFlow<SheetUiState>
                    while (true) {
                        val current = state.value
                        if (state.compareAndSet(
                                current,
                                SheetUiState.copyWith(current, false, false, null, false, false, 145, null, null, 223)
                            )
                        ) {
                            break
                        }
                    }
                }
                return Unit
            }

            11 -> {
                val viewModel = captured as ZendaVoAndAutoChargeViewModel
                val uiState = viewModel.uiState
                val loadResult = received
                // A success with a null list leaves the UI state unchanged.
                if (loadResult is LoadSuccess) {
                    val cards = loadResult.data as List<*>?
                    if (cards != null) {
                        // The current initial-load flag goes into the content before being
                        // cleared, so only the first successful load is flagged.
                        uiState.value = ChargingCardsContent(
                            viewModel.cardMapper.map(cards),
                            d50.t_2.a,
                            AutoChargeStatus.NONE,
                            false,
                            cards.isEmpty(),
                            viewModel.isInitialLoad,
                            32
                        )
                        viewModel.isInitialLoad = false
                    }
                } else if (loadResult is LoadFailure) {
                    val error = loadResult.error
                    // An expired session also triggers a login prompt, and the error state is
                    // still shown in either case.
                    if (error != null && AuthErrorChecks.isSessionExpired(error)) {
                        viewModel.sendEvent(ShowLoginEvent())
                    }
                    uiState.value = ChargingCardsError(error)
                }
                return Unit
            }

            12 -> {
                // Navigates to the captured route string; the 2 is passed through unchanged.
                NavigationExtensions.navigate(received as b0_2, captured as String, 2)
                return Unit
            }

            13 -> {
                // Replaces the launcher's running job with a new one that is given the previous
                // job.
                val scope = received as CoroutineScope
                val launcher = captured as SingleJobLauncher
                // Clearing the slot first means the new job is stored only if no other job has
                // claimed the slot in the meantime.
                val previousJob = launcher.currentJob.getAndSet(null) as Job?
                val jobReference = launcher.currentJob
                val job = scope.launch(block = ReplaceJobBlock(previousJob, launcher, null, 5))
                var replaced = true
                // Loops while the slot is still null but compareAndSet failed. It gives up with
                // false once another job occupies the slot, and returns true once the new job is
                // stored.
                while (!jobReference.compareAndSet(null, job)) {
                    if (jobReference.get() != null) {
                        replaced = false
                        break
                    }
                }
                return replaced
            }

            14 -> {
                val event = received
                // Only completed orders react; other event types return without effect.
                if (event is OrderCompleted) {
                    val viewModel = captured as StartChargingViewModel
                    val formatArgs = arrayOf<Any?>(event.tariffName)
                    // The banner text is built from a string resource with the tariff name as its
                    // single format argument, before the state update and reload.
                    viewModel.messageController.show(
                        viewModel.stringProvider.getString(R.string.order_flow_order_success_banner, formatArgs)
                    )
                    viewModel.updateState(viewModel.currentState(), false)
                    viewModel.reload()
                }
                return Unit
            }

            15 -> {
                val items = received as Set<*>
                val selectors = arrayOf<(Any?) -> Comparable<*>?>(SortKeySelector(28), SortKeySelector(29))
                // True when the captured value equals the first element after sorting by the two
                // selectors. An empty set yields null, so the result is true only when captured is
                // null.
                return items.sortedWith(SelectorComparator(selectors, 2)).firstOrNull() == captured
            }

            16 -> {
                // The captured action runs only after a confirmed dialog; a dismissal does
                // nothing.
                if ((received as ConfirmationState).isConfirmed) {
                    (captured as () -> Any?).invoke()
                }
                return Unit
            }

            17 -> {
                // Runs the captured block on the caller's dispatcher and blocks until it has completed.
                val interceptor = (received as CoroutineScope).coroutineContext[ContinuationInterceptor]!!
                val deferred = CompletableDeferred<Any?>()
                // Starts undispatched, so the block begins on the calling thread and runs until
                // its first suspension before control returns here.
                GlobalScope.launch(
                    interceptor,
                    CoroutineStart.UNDISPATCHED,
                    CompleteDeferredBlock(deferred, captured as Function2<Any?, Any?, Any?>, null)
                )
                // After an interruption the wait is retried until the deferred completes, and the
                // completed value is then read directly.
                while (!deferred.isCompleted) {
                    try {
                        return runBlocking(interceptor, AwaitDeferredBlock(deferred, null, 7))
                    } catch (e: InterruptedException) {
                    }
                }
                return deferred.getCompleted()
            }

            18 -> {
                (captured as StationListScreen).e()
                return Unit
            }

            19 -> {
                (captured as FilterHolder).filter = received as Filter?
                return Unit
            }

            20 -> {
                // A null category leaves the screen untouched.
                val category = received as Pair<*, *>?
                if (category != null) {
                    val screen = captured as PointOfInterestFilterScreen
                    // Keeps the first element and treats the second as a number, converted to Int
                    // for the string lookup.
                    screen.selectedCategory = Pair(category.first, screen.a.getString((category.second as Number).toInt()))
                    screen.d().c("PointOfInterestsScreen")
                }
                return Unit
            }

            21 -> {
                (captured as StatusScreen).e()
                return Unit
            }

            22 -> {
                val paymentFlow = received as PaymentFlow
                val sessionId = captured as String
                // Marks the payment as completed before clearing the stored session, then reports
                // the finished session with false.
                paymentFlow.updateStatus(PaymentStatus.COMPLETED)
                SessionStoreExtensions.clearSession(paymentFlow.sessionStore, sessionId, paymentFlow.pendingIds)
                paymentFlow.onFinished.invoke(sessionId, false)
                return Unit
            }

            23 -> {
                (captured as z0_2<Any?>).value =
                    if ((received as x_2).a.b.length > 0) SearchInputState.FILLED else SearchInputState.EMPTY
                return Unit
            }

            24 -> {
                val messageCache = (received as InboxManager).messageCache
                val messageId = captured as String
                // Holds the cache lock so the check and the clear happen as one step. The cache is
                // emptied and its timestamp reset only when the cached message's id matches.
                synchronized(messageCache.lock) {
                    val cached = messageCache.value
                    if (cached != null && (cached as InboxMessage).id == messageId) {
                        messageCache.value = null
                        messageCache.timestamp = 0L
                    }
                }
                return Unit
            }

            25 -> {
                (captured as ResultListScreen).e()
                return Unit
            }

            26 -> {
                // Launches a marker update on the active layer with variant 1, then again with
                // variant 0.
                val markerRenderer = (received as SellaTorViewModel).markerRenderer
                val marker = captured as MapMarker
                val layer = markerRenderer.activeLayer()
                if (layer != null) {
                    layer.scope.launch(block = MarkerUpdateBlock(layer, marker, null, 1))
                }
                // The active layer is looked up again, and either launch is skipped when no layer
                // is active.
                val secondLayer = markerRenderer.activeLayer()
                if (secondLayer != null) {
                    secondLayer.scope.launch(block = MarkerUpdateBlock(secondLayer, marker, null, 0))
                }
                return Unit
            }

            27 -> {
                val viewModel = captured as OperatorFilterViewModel
                val loadResult = received
                // Failures are ignored here, so the previous selection and button state remain.
                if (loadResult is LoadSuccess) {
                    var selection = loadResult.data as OperatorSelection?
                    if (selection == null) {
                        // A missing selection becomes the default mode with an empty operator
                        // list.
                        selection = OperatorSelection(OperatorSelectionMode.DEFAULT, ArrayList())
                    }
                    viewModel.selection = selection
                    val resetButtonState = viewModel.resetButtonState
                    val operators = selection.operators as Collection<*>?
                    resetButtonState.setEnabled(if (operators != null && !operators.isEmpty()) false else true)
                    val operatorList = selection.operators
                    if (operatorList != null) {
                        viewModel.showOperators(operatorList)
                    }
                }
                return Unit
            }

            28 -> {
                // Only navigation requests are forwarded; any other value is ignored.
                val request = received
                if (request is NavigationRequest) {
                    (captured as NavigationHandler).invoke(request.destination, request.arguments)
                }
                return Unit
            }

            else -> {
                val registry = received as ListenerRegistry
                val entries = registry.entries
                val entryId = captured as String
                var match: RegistryEntry? = null
                // The search runs over entries, but removal applies to activeEntries. Only the
                // first entry with a matching id is removed.
                for (entry in entries) {
                    if ((entry as RegistryEntry).id == entryId) {
                        match = entry
                        break
                    }
                }
                if (match != null) {
                    registry.activeEntries.remove(match)
                    // Logs verbosely only when an entry was found; with no match nothing changes
                    // and nothing is logged.
                    UALog.v(null, RegistryLogMessage(entryId, registry, 2))
                }
                return Unit
            }
        }
    }
}
