/*
 * Bundles many unrelated suspend bodies into one function object. Each instance holds two captured
 * values and a case index, and invoke casts those values and the receiver to the types that case
 * needs, then runs it. The cases cover snackbar auto-dismiss timing, address city and street
 * lookup, invoice and station loading, consent saving, place search selection, bottom sheet and
 * favorite updates, and callbackFlow producers that register a listener and remove it in
 * awaitClose. Shared state lives in the view models and stores that the cases are given, and is
 * changed mostly through MutableStateFlow updates or channel sends. If the index does not match
 * the captured values, invoke fails with ClassCastException at the first cast.
 */
package app.ui

import accessibility.AccessibilityApi29
import accessibility.AccessibilityHelper
import accessibility.AndroidAccessibilityHelper
import address.CustomerAddressViewModel
import addressquery.StreetQuery
import airship.ChannelSync
import android.app.Activity
import android.os.Build
import android.view.View
import backgesture.BackGestureSession
import clickbindings.ClickForwarder
import collectors.ValueCollector
import com.bravara.ev.R
import com.bravara.lib.domain.chargingstations.model.LocationRequest
import com.bravara.lib.mobile_ui.sellator.overlay.SellaTorOverlayViewModel
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingLocationDetailViewModel
import com.bravara.lib.mobile_ui.invoice.presentation.invoices.InvoicesViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.summary.OrderFlowSummaryViewModel
import com.bravara.lib.mobile_ui.user.permissions.presentation.settingsscreen.PermissionsSettingsViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.maps.android.compose.CameraPositionState
import com.urbanairship.UALog
import consent.ConsentEntry
import consent.ConsentSettings
import consent.TrackingConsent
import constraints.ConstraintSatisfied
import constraints.ConstraintUnmet
import constraints.NetworkConstraintTags
import constraintwatch.ConstraintWatcher
import constraintwatch.WatcherListener
import detailstate.StationDetailUiState
import errors.UnauthorizedError
import errortexts.ErrorTexts
import focus.FocusStatus
import interaction.InputPriority
import invoicestate.InvoicesFailed
import invoicestate.InvoicesLoaded
import invoicestate.InvoicesLoading
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import locationdetails.StationDetails
import logmessages.LogText
import mapbounds.Bounds
import mapcamera.CameraCollector
import mapcamera.CameraListener
import mapcamera.CameraPositionSource
import mapmodes.MapMode
import navigation.LoginDestination
import orderevents.OpenOrderConfirmation
import overlaystate.OverlayUiState
import permissionevents.SaveFailed
import permissionevents.SaveSucceeded
import placesearch.HistoryItemClicked
import placesearch.PlaceSearchRetryTask
import placesearch.PlaceSearchViewModel
import placesearch.SelectedPlace
import profile.UserProfile
import profilestore.ProfileStore
import records.Record
import scorewidget.ScoreView
import searchhistory.SearchHistoryEntry
import session.SessionHolder
import sheetcontrol.ShowStation
import snapshots.SnapshotFlows
import stationloading.StationLoader
import stationrequests.StationRequest
import stations.StationsViewModel
import storage.Databases
import storage.LocalStore
import tasks.LayoutProducerTask
import textutil.TextJoin
import trackers.TrackerTags
import tracking.TrackingLog
import tracking.TrackingProvider
import tracking.UserProperties
import tracking.UserProperty
import transactions.QueryResult
import transactions.TransactionBlock
import viewbindings.MainThread
import viewbindings.ScoreForwarder
import windowlayout.LayoutFlow
import windowlayout.LayoutWatcher
import worklog.WorkLog
import writes.WriteTask
import java.util.Date
import java.util.Locale

/**
 * Acts as a suspend lambda of one argument. The caller supplies the receiver on each invocation,
 * while the two captured values and caseIndex are fixed at construction and stay the same across
 * invocations.
 */
class CoroutineTask(
    val capturedFirst: Any?,
    val capturedSecond: Any?,
    val caseIndex: Int
) : suspend (Any?) -> Any? {

    /**
     * Used by cases that read only capturedSecond. Because capturedFirst is null, case 0 does
     * nothing and case 13 returns null straight away.
     */
    constructor(capturedSecond: Any?, caseIndex: Int) : this(null, capturedSecond, caseIndex)

    /** Runs the coroutine body selected by [caseIndex]; [receiver] is the scope it was started in. */
    override suspend fun invoke(receiver: Any?): Any? {
        // Every branch returns Unit except cases 12 and 13, which return the transaction's result.
        // Any index not matched here, including negatives and values above 28, falls to the
        // station-loading branch at the end.
        return when (caseIndex) {
            0 -> {
                // A null snackbar skips the whole branch, so nothing is delayed or dismissed.
                val snackbar = capturedFirst as SnackbarItem?
                if (snackbar != null) {
                    val content = (snackbar as SnackbarItemImpl).content
                    val length = content.length
                    val accessibilityHelper = capturedSecond as AccessibilityHelper?
                    var timeout = when (length) {
                        SnackbarLength.Indefinite -> Long.MAX_VALUE
                        SnackbarLength.Long -> 10000L
                        SnackbarLength.Short -> 4000L
                    }
                    if (accessibilityHelper != null) {
                        // Accessibility services may ask for a longer display time.
                        val platformManager = (accessibilityHelper as AndroidAccessibilityHelper).platformManager
                        // Starts at Long.MAX_VALUE, so any path below that does not assign it
                        // keeps the snackbar up until cancellation.
                        var adjusted = Long.MAX_VALUE
                        // Only finite timeouts that fit in an Int are adjusted, which keeps the
                        // toInt below lossless. Larger values, such as the Indefinite one, pass
                        // through unchanged.
                        if (timeout < 2147483647L) {
                            if (Build.VERSION.SDK_INT >= 29) {
                                val recommended =
                                    AccessibilityApi29.recommendedTimeoutMillis(platformManager, timeout.toInt(), 7)
                                // If the platform answers Int.MAX_VALUE, adjusted stays at
                                // Long.MAX_VALUE and the snackbar is not auto-dismissed.
                                if (recommended != Int.MAX_VALUE) {
                                    adjusted = recommended.toLong()
                                }
                            } else if (!platformManager.isTouchExplorationEnabled) {
                                // Below API 29, a Short snackbar keeps its 4000 ms when touch
                                // exploration is off. With touch exploration on, adjusted stays
                                // Long.MAX_VALUE and the snackbar waits for cancellation.
                                adjusted = timeout
                            }
                        } else {
                            adjusted = timeout
                        }
                        timeout = adjusted
                    }
                    // dismiss runs only after the full delay. If the coroutine is cancelled during
                    // the delay, dismiss is never reached.
                    delay(timeout)
                    snackbar.dismiss()
                }
                Unit
            }

            1 -> {
                val watcher = capturedFirst as LayoutWatcher
                val infoSource = watcher.infoSource
                val activity = capturedSecond as Activity
                // The producer runs on the main dispatcher because of flowOn, while collection
                // happens in the caller's context.
                val layoutFlow = callbackFlow(LayoutProducerTask(infoSource, activity, null, 29))
                    .flowOn(Dispatchers.Main)
                // distinctUntilChanged drops consecutive equal values, so the collector sees only
                // actual changes.
                LayoutFlow(layoutFlow, watcher, 0).distinctUntilChanged()
                    .collect(ValueCollector(watcher, 1))
                Unit
            }

            2 -> {
                val runner = capturedSecond as androidx.lifecycle.c_2
                // The receiver must be a CoroutineScope, and its coroutineContext is passed into
                // the scope object built here.
                val liveDataScope = androidx.lifecycle.n0_2(runner.a, (receiver as CoroutineScope).coroutineContext)
                // The two calls run in this order, and the second starts only after the first
                // returns.
                runner.b.invoke(liveDataScope)
                runner.d.invoke()
                Unit
            }

            3 -> {
                val producerScope = capturedSecond as ProducerScope<*>
                (capturedFirst as Flow<Any?>).collect(androidx.lifecycle.n_2(producerScope, 0))
                Unit
            }

            4 -> {
                val liveDataScope = receiver as androidx.lifecycle.n0_2
                (capturedSecond as Flow<Any?>).collect(androidx.lifecycle.n_2(liveDataScope, 1))
                Unit
            }

            5 -> {
                // Here the scope comes from capturedFirst, unlike case 4, where it is the
                // receiver.
                val liveDataScope = capturedFirst as androidx.lifecycle.n0_2
                liveDataScope.a.l()
                liveDataScope.a.j(capturedSecond)
                Unit
            }

            6 -> {
                val block = capturedSecond as suspend (CoroutineScope) -> Any?
                block.invoke(receiver as CoroutineScope)
                Unit
            }

            7 -> {
                val cameraPositionState = capturedFirst as CameraPositionState
                // Reading the camera state inside a snapshot observer turns each state change into
                // a flow emission. Duplicates are removed before values reach the listener.
                val cameraFlow = SnapshotFlows.observe(CameraPositionSource(cameraPositionState, 0))
                    .distinctUntilChanged()
                val listener = capturedSecond as CameraListener
                cameraFlow.collect(CameraCollector(ValueCollector(listener, 2), 0))
                Unit
            }

            8 -> {
                val postCode = capturedSecond as Int?
                val viewModel = capturedFirst as CustomerAddressViewModel
                val viewState = viewModel._viewState
                // Loading is switched off again on both the success and the failure paths below.
                viewModel.setLoading(true)
                val result = viewModel.loadCities(postCode)
                if (result.isOk) {
                    val cities = result.value
                    // With several cities the dropdown is enabled and a match with the stored
                    // profile city is tried. With exactly one, it is chosen automatically. With
                    // none, the post code is flagged as invalid.
                    if (cities.size > 1) {
                        // Preselect the city of the stored user profile if it is among the results.
                        val matchingCity = cities.firstOrNull { city ->
                            val profile = ProfileStore.cachedProfile
                                ?: UserProfile().also { ProfileStore.cachedProfile = it }
                            // The comparison is case-insensitive with Locale.ROOT, and a null
                            // profile city never matches. Example: with results Berlin and Potsdam
                            // and a profile city of BERLIN, the first entry matches.
                            city.name.lowercase(Locale.ROOT) == profile.city?.lowercase(Locale.ROOT)
                        }
                        // The selected value takes the profile's spelling, not the list entry's,
                        // so in the example above it stays BERLIN.
                        val selectedCity: String? = if (matchingCity != null) {
                            (ProfileStore.cachedProfile ?: UserProfile().also { ProfileStore.cachedProfile = it }).city
                        } else {
                            // With no match, the view model's city is reset to an empty string and
                            // the dropdown opens with nothing selected.
                            CustomerAddressViewModel.selectCity(viewModel, "")
                            null
                        }
                        viewState.update {
                            it.copy(
                                selectedCity = selectedCity,
                                isCityInputEnabled = true,
                                cities = cities,
                                isCityDropdownEnabled = true,
                                showCity = true
                            )
                        }
                        // Streets are loaded only when a city was preselected. Otherwise they wait
                        // for the user's choice.
                        if (selectedCity != null) {
                            CustomerAddressViewModel.fetchStreets(viewModel, postCode, selectedCity)
                        }
                    } else if (cities.size == 1) {
                        // A single result is taken as the selection, and the input is disabled,
                        // the dropdown disabled and the list emptied, since there is nothing to
                        // choose.
                        val city = cities.single()
                        viewState.update {
                            it.copy(
                                selectedCity = city.name,
                                isCityInputEnabled = false,
                                cities = emptyList(),
                                isCityDropdownEnabled = false,
                                showCity = true
                            )
                        }
                        // Uses the city's own post code, not the typed one, for the street lookup.
                        CustomerAddressViewModel.fetchStreets(viewModel, city.postCode, city.name)
                    } else {
                        // An empty result clears the city and shows the invalid post code text on
                        // the zip field.
                        viewState.update {
                            it.copy(selectedCity = null, cities = emptyList())
                        }
                        viewModel._editAddressUiState.update {
                            it.copy(
                                customerZipCodeError = viewModel.resourceProvider.getString(
                                    R.string.user_data_address_input_post_code_invalid_message
                                )
                            )
                        }
                    }
                    viewModel.setLoading(false)
                } else {
                    // A failed lookup resets the dependent fields: city, street list and house
                    // number are cleared, so no stale values remain.
                    viewState.update {
                        it.copy(
                            selectedCity = null,
                            isCityInputEnabled = true,
                            cities = emptyList(),
                            isCityDropdownEnabled = false,
                            showCity = false
                        )
                    }
                    viewModel._editPartnerUiState.update {
                        it.copy(
                            selectedStreet = null,
                            isStreetInputEnabled = true,
                            streets = emptyList(),
                            showStreetError = false
                        )
                    }
                    viewModel._editCustomerAddressUiState.update {
                        it.copy(houseNumber = null, isHouseNumberEnabled = false)
                    }
                    viewModel.setLoading(false)
                }
                Unit
            }

            9 -> {
                val query = capturedSecond as StreetQuery
                val viewModel = capturedFirst as CustomerAddressViewModel
                val partnerState = viewModel._editPartnerUiState
                val result = viewModel.loadStreets(query)
                if (result.isOk) {
                    val streets = result.value
                    // Results are applied only if query is still the current one, so a slow reply
                    // for an older query cannot overwrite newer street data.
                    if (CustomerAddressViewModel.isCurrentQuery(viewModel, query)) {
                        partnerState.update {
                            it.copy(streets = streets.map { street -> street.name })
                        }
                    }
                } else {
                    // On failure for the current query, street input is disabled, the list is
                    // emptied and the error flag is shown. The house number is cleared and
                    // disabled as well.
                    if (CustomerAddressViewModel.isCurrentQuery(viewModel, query)) {
                        partnerState.update {
                            it.copy(
                                selectedStreet = null,
                                isStreetInputEnabled = false,
                                streets = emptyList(),
                                showStreetError = true
                            )
                        }
                        viewModel._editCustomerAddressUiState.update {
                            it.copy(houseNumber = null, isHouseNumberEnabled = false)
                        }
                    }
                }
                Unit
            }

            10 -> {
                val viewModel = capturedFirst as OrderFlowSummaryViewModel
                val ensureProfilePublished = viewModel.fetchAndPublishProfile(Unit)
                val orderId = capturedSecond as String
                // Navigation to the confirmation happens on both paths. A failed profile fetch
                // only adds a non-fatal Crashlytics report first.
                if (ensureProfilePublished.isOk) {
                    viewModel.navigationEvents.send(OpenOrderConfirmation(orderId))
                } else {
                    val error = ensureProfilePublished.error
                    FirebaseCrashlytics.getInstance().recordException(
                        RuntimeException(
                            "Profile fetch/publish failed after order confirmation: $error"
                        )
                    )
                    viewModel.navigationEvents.send(OpenOrderConfirmation(orderId))
                }
                Unit
            }

            11 -> {
                val focusStatus = capturedFirst as FocusStatus
                val tooltip = capturedSecond as TooltipHandle
                // Shows the tooltip while focused. The later check hides it once focus is gone,
                // and while focused its condition is false, so the two steps never both act in one
                // run.
                if (focusStatus.isFocused) {
                    (tooltip as TooltipHandleImpl).show(InputPriority.PreventUserInput)
                }
                val tooltipImpl = tooltip as TooltipHandleImpl
                if (tooltipImpl.isVisible() && !focusStatus.isFocused) {
                    tooltipImpl.dismiss()
                }
                Unit
            }

            12 -> {
                val localStore = capturedFirst as LocalStore
                val database = Databases.open(localStore.driver)
                val record = capturedSecond as Record
                // The write runs inside a database transaction, and the transaction's result
                // becomes this case's return value.
                database.transaction(TransactionBlock(WriteTask(localStore, record, null, 4), null, 1))
            }

            13 -> {
                // A null key returns null before the database is opened.
                val key = capturedFirst as String? ?: return null
                val database = Databases.open((capturedSecond as LocalStore).driver)
                // The cast to QueryResult throws if the transaction yields anything else.
                database.transaction(TransactionBlock(ReadTask(key, null, 5), null, 1)) as QueryResult
            }

            14 -> {
                val viewModel = capturedFirst as StationsViewModel
                // first() suspends until the filters flow emits, so the load is never launched
                // without a filter.
                val filter = viewModel.filterProvider.repository.filters.first()
                val request = capturedSecond as StationRequest
                // The load runs on Dispatchers.IO in the view model's scope, and its Job is kept
                // in loadJob. It is not a child of this coroutine and can outlive it.
                viewModel.loadJob = viewModel.scope.launch(
                    Dispatchers.IO,
                    block = FilterLoadTask(request, viewModel, filter, null, 10)
                )
                Unit
            }

            15 -> {
                val viewModel = capturedSecond as InvoicesViewModel
                val uiState = viewModel._uiState
                val isRefreshing = viewModel.isRefreshing
                // A refresh request while the state is already Loading returns at once, so a
                // second load does not start.
                if (isRefreshing.value && viewModel.uiState.value == InvoicesLoading) {
                    return Unit
                }
                // Example: from Loaded with isRefreshing true, the state becomes Loading, the flag
                // is cleared, and then Loaded or Failed replaces Loading.
                uiState.value = InvoicesLoading
                if (isRefreshing.value) {
                    isRefreshing.value = false
                }
                val result = viewModel.loadInvoices(null)
                val newState = if (result.isOk) {
                    InvoicesLoaded(result.value.map { invoice -> viewModel.invoiceMapper.toUiModel(invoice) })
                } else {
                    val error = result.error
                    // A failure keeps both a display message and an auth-related value, each
                    // derived from the same error.
                    InvoicesFailed(ErrorTexts.messageFor(error), ErrorTexts.authErrorFor(error))
                }
                uiState.value = newState
                // Any refresh flagged while loading is cleared here as well, without starting
                // another load.
                if (isRefreshing.value) {
                    isRefreshing.value = false
                }
                Unit
            }

            16 -> {
                val session = capturedSecond as BackGestureSession
                // An inactive session returns without touching the progress channel.
                if (!session.isActive()) {
                    return Unit
                }
                var completed = false
                val onBack = session.onBack
                // The !! throws a NullPointerException if an active session has no progress
                // channel.
                val progressChannel = session.progressChannel!!
                // onCompletion fires when the flow ends normally, fails or is cancelled, and sets
                // completed. A handler that returns without collecting leaves completed false.
                onBack.invoke(progressChannel.consumeAsFlow().onCompletion { completed = true })
                // The check runs after onBack returns, so the handler must finish collecting the
                // flow within that call.
                if (!completed) {
                    throw IllegalStateException("You must collect the progress flow")
                }
                Unit
            }

            17 -> {
                val viewModel = capturedSecond as PermissionsSettingsViewModel
                // The tracking event is logged only for a customer whose id is present and whose
                // consent count loads. Neither condition affects the save below.
                val customerId = SessionHolder.current.customerId
                if (customerId != null) {
                    val result = viewModel.fetchConsentCount(customerId)
                    if (result.isOk) {
                        val event = TextJoin.join((result.value as Number).toInt(), "permissionsettings_save_tap")
                        val providers = arrayOf(TrackingProvider.FIREBASE)
                        // The providers array has one entry, so the event is logged to Firebase
                        // once and recorded in the tracking log once.
                        for (provider in providers) {
                            provider.service.logEvent(null, event)
                            TrackingLog.record(event, provider, null)
                        }
                    }
                }
                // The snapshot is taken before isSaving is set, and the consent is built from it,
                // so later changes to uiState do not alter what is saved.
                val previous = viewModel._uiState.value
                viewModel._uiState.update {
                    it.copy(isSaving = true, errorMessage = null)
                }
                val date = Date()
                val analytics = previous.isAnalyticsEnabled
                val crashReports = previous.isCrashReportingEnabled
                val personalization = previous.isPersonalizationEnabled
                val marketing = previous.isMarketingEnabled
                // The overall entry is granted if any of the four toggles is on, and the email,
                // SMS and push preferences do not count. Example: with only marketing on, this is
                // true, so the status set after saving is enabled.
                val anyGranted = analytics || marketing || personalization || crashReports
                val consent = ConsentSettings(
                    date,
                    ConsentEntry(anyGranted, 1),
                    ConsentEntry(analytics, 3),
                    ConsentEntry(marketing, 0),
                    TrackingConsent(
                        personalization,
                        previous.isEmailEnabled,
                        previous.isSmsEnabled,
                        previous.isPushEnabled
                    ),
                    ConsentEntry(crashReports, 2)
                )
                val saveResult = viewModel.saveConsent(consent)
                if (saveResult.isOk) {
                    viewModel._uiState.update {
                        it.copy(isSaving = false, errorMessage = null)
                    }
                    // The consent status property is updated only after a successful save.
                    val status = if (consent.overall.granted) "enabled" else "disabled"
                    UserProperties.update(UserProperty.CONSENT_STATUS, status)
                    viewModel.events.send(SaveSucceeded)
                } else {
                    // Both outcomes clear isSaving and errorMessage, so the failure is reported
                    // only through the SaveFailed event.
                    viewModel._uiState.update {
                        it.copy(isSaving = false, errorMessage = null)
                    }
                    viewModel.events.send(SaveFailed)
                }
                Unit
            }

            18 -> {
                val channelSync = capturedFirst as ChannelSync
                UALog.d(null, LogText(6))
                // Refresh runs before finish, and the captured callback runs last, after both
                // debug log lines.
                channelSync.registrar.refresh()
                channelSync.finish()
                UALog.d(null, LogText(7))
                (capturedSecond as () -> Unit).invoke()
                Unit
            }

            19 -> {
                (capturedFirst as Flow<Any?>).collect(ValueCollector(capturedSecond, 7))
                Unit
            }

            20 -> {
                // After waiting 1000 ms, logs and offers ConstraintUnmet to the producer. trySend
                // does not suspend and its result is ignored, so a closed or full channel drops
                // the value without error.
                delay(1000L)
                WorkLog.get().debug(
                    NetworkConstraintTags.TAG,
                    "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
                )
                (capturedSecond as ProducerScope<Any?>).trySend(ConstraintUnmet(7))
                Unit
            }

            21 -> {
                val viewModel = capturedSecond as PlaceSearchViewModel
                val place = (capturedFirst as FetchPlaceResponse).place
                // displayName is preferred, and formattedAddress is used only when it is null.
                // With neither, no place is built and the retry path runs.
                val displayName = place.displayName ?: place.formattedAddress
                var selectedPlace: SelectedPlace? = null
                if (displayName != null) {
                    // A place needs a non-null location for its coordinates, and the bounds are
                    // computed around that same location.
                    val location = place.location
                    if (location != null) {
                        val latitude = location.latitude
                        val location1 = place.location
                        if (location1 != null) {
                            val longitude = location1.longitude
                            val bounds = place.location?.let { Bounds.around(it) }
                            selectedPlace = SelectedPlace(displayName, LatLng(latitude, longitude), bounds)
                        }
                    }
                }
                if (selectedPlace != null) {
                    val bounds = selectedPlace.bounds
                    // A history entry needs bounds. Its second field is stored as an empty string,
                    // and its timestamp is the current wall-clock time.
                    val entry = if (bounds == null) {
                        null
                    } else {
                        SearchHistoryEntry(
                            selectedPlace.name,
                            "",
                            System.currentTimeMillis(),
                            selectedPlace.position.latitude,
                            selectedPlace.position.longitude,
                            bounds.southwest.latitude,
                            bounds.southwest.longitude,
                            bounds.northeast.latitude,
                            bounds.northeast.longitude
                        )
                    }
                    if (entry != null) {
                        // The newest entry goes to the front of the history.
                        val newest = com.bumptech.glide.d_2.E(entry) as Collection<SearchHistoryEntry>
                        // The history list is replaced rather than mutated, with the new entry
                        // ahead of the older ones, and the same entry is also added to the store.
                        viewModel.searchHistory = newest + viewModel.searchHistory
                        viewModel.historyStore.add(entry)
                    }
                    // The selection is sent even when no history entry was built.
                    viewModel.selections.send(selectedPlace)
                } else {
                    // Without a usable name or location, a retry task is launched in the view
                    // model's scope and nothing is sent.
                    viewModel.scope.launch(block = PlaceSearchRetryTask(viewModel, null, 1))
                }
                Unit
            }

            22 -> {
                val selections = (capturedFirst as PlaceSearchViewModel).selections
                val entry = (capturedSecond as HistoryItemClicked).entry
                val position = LatLng(entry.latitude, entry.longitude)
                val southwest = LatLng(entry.southwestLatitude, entry.southwestLongitude)
                val northeast = LatLng(entry.northeastLatitude, entry.northeastLongitude)
                // LatLngBounds requires the southwest latitude not to exceed the northeast one, so
                // a stored entry with swapped corners throws here.
                val bounds = LatLngBounds(southwest, northeast)
                // Rebuilds the same SelectedPlace shape that case 21 sends, using the stored
                // coordinates.
                selections.send(SelectedPlace(entry.name, position, bounds))
                Unit
            }

            23 -> {
                val viewModel = capturedSecond as SellaTorOverlayViewModel
                // The filter is read once and used both for tracking and for the map mode.
                val filter = viewModel.filterRepository.store.currentFilter()
                viewModel.filterTracker.track(filter)
                val activeCount = (viewModel.activeSessionCounter.count() as Number).toInt()
                val state = viewModel.stateHolder.mutableState as MutableStateFlow<OverlayUiState>
                // The login prompt shows when the user is not logged in, and active sessions are
                // flagged when the count is above zero. mapModeIndex must be a valid index into
                // MapMode.entries, or the lookup throws.
                state.update {
                    it.copy(
                        showLoginPrompt = !viewModel.userSession.isLoggedIn(),
                        mapMode = MapMode.entries[filter.mapModeIndex()],
                        hasActiveSessions = activeCount > 0
                    )
                }
                Unit
            }

            24 -> {
                val viewModel = capturedFirst as SellaTorOverlayViewModel
                // An open sheet is first marked as dismissing and hidden, and then this coroutine
                // waits 500 ms before raising it again. A hidden sheet skips the wait.
                if (viewModel.bottomSheet.currentValue.value != SheetPosition.Hidden) {
                    val sheet = viewModel.bottomSheet
                    sheet.isDismissing = true
                    sheet.moveTo(SheetPosition.Hidden)
                    delay(500L)
                }
                val bottomSheet = viewModel.bottomSheet
                // The station id is sent only after the sheet has been moved to partially
                // expanded.
                bottomSheet.moveTo(SheetPosition.PartiallyExpanded)
                bottomSheet.send(ShowStation(capturedSecond as String))
                Unit
            }

            25 -> {
                val details = capturedFirst as StationDetails
                val viewModel = capturedSecond as ChargingLocationDetailViewModel
                val stateHolder = viewModel.stateHolder
                // The captured details decide the direction: a favorite is removed, and a
                // non-favorite is added.
                val result = when (details.isFavorite) {
                    true -> viewModel.removeFavorite(viewModel.locationId)
                    false -> viewModel.addFavorite(viewModel.locationId)
                }
                if (result.isOk) {
                    val isFavorite = details.isFavorite
                    // On success, both the cached details and the UI state flip isFavorite, and
                    // the updating flag is cleared in the same update.
                    viewModel.details = details.copy(isFavorite = !isFavorite)
                    val state = stateHolder.mutableState as MutableStateFlow<StationDetailUiState>
                    state.update {
                        it.copy(isFavorite = !isFavorite, isFavoriteUpdating = false)
                    }
                    // The tracking event fires only when the station has just become a favorite,
                    // not on removal.
                    if (!isFavorite) {
                        val provider = arrayOf(TrackingProvider.ADJUST)[0]
                        provider.service.logEvent(null, "ADJUST_EVENT_TOKEN")
                        TrackingLog.record("ADJUST_EVENT_TOKEN", provider, null)
                    }
                } else {
                    val error = result.error
                    val state = stateHolder.mutableState as MutableStateFlow<StationDetailUiState>
                    state.update {
                        it.copy(isFavoriteUpdating = false)
                    }
                    // A failure leaves isFavorite unchanged. An unauthorized error opens the login
                    // destination instead of showing the generic error hint.
                    if (error !is UnauthorizedError) {
                        viewModel.messages.show(
                            viewModel.resources.getString(R.string.charge_station_detail_generic_error_hint)
                        )
                    } else {
                        viewModel.navigator.router.navigate(LoginDestination)
                    }
                }
                Unit
            }

            26 -> {
                val view = capturedSecond as View
                val producerScope = receiver as ProducerScope<Any?>
                // The click listener is installed only after MainThread.check returns.
                MainThread.check()
                view.setOnClickListener(ClickForwarder(producerScope, 8))
                // awaitClose keeps the producer open until the collector cancels or the channel
                // closes, and then runs the remover for this view.
                producerScope.awaitClose(ListenerRemover(view, 24))
                Unit
            }

            27 -> {
                val scoreView = capturedSecond as ScoreView
                val producerScope = receiver as ProducerScope<Any?>
                MainThread.check()
                scoreView.setOnScoreSelectedListener(ScoreForwarder(producerScope, 1))
                // Same pattern as case 26: the score listener stays attached only while the flow
                // is being collected.
                producerScope.awaitClose(ListenerRemover(scoreView, 25))
                Unit
            }

            28 -> {
                val producerScope = receiver as ProducerScope<Any?>
                val watcher = capturedSecond as ConstraintWatcher
                val listener = WatcherListener(watcher, producerScope)
                val tracker = watcher.tracker
                // The lock guards the listener set and the current state. trySend is used inside
                // it because a suspending call cannot be made within a synchronized block.
                synchronized(tracker.lock) {
                    // A listener already in the set makes add return false, so nothing is started
                    // or sent for a duplicate.
                    if (tracker.listeners.add(listener)) {
                        // The first listener starts tracking with a fresh state.
                        if (tracker.listeners.size == 1) {
                            // Only the first listener reads the system state and starts tracking,
                            // and later listeners reuse currentState. Example: with two listeners,
                            // the second gets a status computed from the state read for the first.
                            tracker.currentState = tracker.readSystemState()
                            WorkLog.get().debug(
                                TrackerTags.TAG,
                                tracker.javaClass.simpleName + ": initial state = " + tracker.currentState
                            )
                            tracker.startTracking()
                        }
                        // A constrained state sends ConstraintUnmet with the watcher's stop
                        // reason, and any other state sends ConstraintSatisfied.
                        val status = if (watcher.isConstrained(tracker.currentState)) {
                            ConstraintUnmet(watcher.stopReason())
                        } else {
                            ConstraintSatisfied
                        }
                        producerScope.channel.trySend(status)
                    }
                }
                // awaitClose suspends until collection stops, and the detach object is then given
                // the same watcher and listener that were added above.
                producerScope.awaitClose(TrackerDetach(23, capturedSecond as ConstraintWatcher, listener))
                Unit
            }

            else -> {
                val loader = capturedFirst as StationLoader
                // A successful load is shown. A failure's error is sent on the loader's errors
                // channel, and that send may suspend until the channel accepts it.
                val result = loader.loadStations(capturedSecond as LocationRequest)
                if (result.isOk) {
                    loader.showStations(result.value)
                } else {
                    loader.errors.send(result.error)
                }
                Unit
            }
        }
    }
}
