/*
 * Holds the state of a screen that lists tariffs in a pager, loads them, picks which one is
 * selected and can open one tariff's details once. The init block reads the navigation route and
 * remote config, then starts one load at once and a reload on each change reported by eventSource.
 * Every load goes through loadTariffs, which uses the partner program of an accepted join code if
 * there is one. Success goes through updateState and failure through showError, and both write
 * into the single uiState flow. A one-shot detail navigation is sent through eventChannel.
 */
package com.bravara.lib.mobile_ui.features.tariff.presentation.tariffoverview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.orderflow.navigation.TariffOverviewRoute
import app.config2.RemoteConfig
import app.scope.DateConverter
import app.config2.Discount
import app.ui.screens.getAuthErrorOrNull
import app.ui.screens.getErrorMessage
import app.bridge2.DelegatingAdapter
import app.auth.errors.ErrorInfo
import app.coroutines4.NoticeEvents
import overview.TariffOverviewEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tariff4.TariffManagementContext
import app.tariff5.TariffOverviewUiState
import app.ui10.TariffPagerItemUiState
import app.tariff2.DiscountUi
import app.checkout2.ProfileSyncManager
import app.resources.StringResources
import model.price.TariffHintData
import androidx.navigation.toRoute
import app.connection.LoginState
import app.connection.LoginSupport
import app.uistate.UiState
import app.tariff.Tariff
import app.booking.PartnerProgramFunction
import app.booking.ProfileActions
import app.booking.TariffsLoader
import app.pricing4.PriceFormatter
import joincode2.JoinCodeValidationResult

class TariffOverviewViewModel(
    val resourcesProvider: StringResources,
    profileProvider: ProfileSyncManager,
    val savedStateHandle: SavedStateHandle,
    val tariffsLoader: TariffsLoader,
    val tariffLoaderById: TariffsLoader,
    val currentPartnerSource: PartnerProgramFunction,
    val currentPartnerProgramSource: PartnerProgramFunction,
    val hinterEventQueue: NoticeEvents,
    val eventSource: DelegatingAdapter,
    val errorMapper: ProfileActions,
    val remoteConfig: RemoteConfig,
    val unitConverter: PriceFormatter,
    val dateConverter: DateConverter,
) : ViewModel() {

    /**
     * The one computed argument is whether any profile in the current profilesFlow value is
     * complete; it is read once at construction and not observed afterwards. The refresh lambda
     * lets the UI state call back into this view model.
     */
    val uiState: MutableStateFlow<UiState<TariffOverviewUiState>> = MutableStateFlow(
        UiState(
            dataState = TariffOverviewUiState(
                emptyList(), null, null, false, null, null, false, profileProvider.profilesFlow.value.any { !it.isIncomplete() }, null, null,
                false, null, null, null, null, null, false, false, TariffManagementContext.Default
            ),
            refresh = { refresh() },
        )
    )

    /**
     * Carries one-shot navigation events; receiveAsFlow hands each event to a single collector
     * instead of replaying it.
     */
    val eventChannel = Channel<TariffOverviewEvent>()

    val events: Flow<TariffOverviewEvent> = eventChannel.receiveAsFlow()

    /**
     * Tariff id from the route that should be selected; it is cleared once a loaded list contains
     * it.
     */
    var pendingSelectionId: String? = null

    /**
     * Set only when the route asks to open a detail and names a tariff id; it is cleared by
     * updateState once that tariff has been found.
     */
    var hasPendingNavigation: Boolean = false

    init {
        // The route arguments come from the SavedStateHandle, so they are read again when the view
        // model is recreated.
        val route = savedStateHandle.toRoute<TariffOverviewRoute>()
        pendingSelectionId = route.tariffDetailId
        if (pendingSelectionId != null && route.openDetail) {
            hasPendingNavigation = true
        }
        uiState.update { state ->
            state.copy(
                dataState = state.dataState.copy(
                    isFromProfile = route.isFromProfile,
                    isFromDrawer = route.isFromDrawer,
                    tariffManagementContext = TariffManagementContext.fromKey(route.tariffManagementContext),
                )
            )
        }
        updateTitles()
        // The initial load and the change-driven reloads run in separate coroutines, so their
        // results can arrive in any order; the last updateState wins.
        viewModelScope.launch {
            loadTariffs(TariffHintData(-1, null, false))
        }
        viewModelScope.launch {
            // Each change of the active profile triggers a full reload; its hint posts no
            // notification.
            eventSource.observeChanges().collect { loadTariffs(TariffHintData(-1, null, false)) }
        }
        // filterIsInstance drops entries that are not Discount; with no config value,
        // activeDiscountsForTariffs keeps its initial null.
        val discounts = remoteConfig.tariffDiscounts?.filterIsInstance<Discount>()
        if (discounts != null) {
            val activeDiscounts = discounts
                .filter { it.isActive }
                .map { DiscountUi(it.tariffId, unitConverter.formatEuroCents(it.originalFeeInCents), it.rationale.title, it.rationale.description) }
            uiState.update { state ->
                state.copy(dataState = state.dataState.copy(activeDiscountsForTariffs = activeDiscounts))
            }
        }
    }

    /**
     * After an accepted join code the tariffs are those of its partner program; a load of all
     * tariffs that was started before is dropped.
     */
    suspend fun loadTariffs(hint: TariffHintData) {
        // The check runs before any request, so a join code accepted during a running load only
        // affects the next call.
        val partnerProgram = uiState.value.dataState.joinCodeValidationResult?.partnerProgram
        if (partnerProgram != null) return loadTariffsById(partnerProgram, hint)
        tariffsLoader(Unit).fold(
            onSuccess = { if (uiState.value.dataState.joinCodeValidationResult == null) updateState(it as List<Tariff>?, hint) },
            onFailure = { showError(it) },
        )
    }

    suspend fun loadTariffsById(id: String, hint: TariffHintData) {
        tariffLoaderById(id).fold(
            onSuccess = { updateState(it as List<Tariff>?, hint) },
            onFailure = { showError(it) },
        )
    }

    /** An accepted join code: from now on the overview shows its partner program's tariffs. */
    fun showJoinCodeTariffs(result: JoinCodeValidationResult) {
        // The result is stored before refresh so that the load started there finds its partner
        // program.
        uiState.update { it.copy(dataState = it.dataState.copy(joinCodeValidationResult = result, isFromJoinCode = true)) }
        refresh()
    }

    /**
     * A pull-to-refresh shows the refreshing indicator; any other call shows the full loading
     * state.
     */
    fun refresh(isPullToRefresh: Boolean = false) {
        val hint = TariffHintData(-1, null, false)
        viewModelScope.launch {
            uiState.update { state ->
                state.copy(
                    contentLoaderState = state.contentLoaderState.copy(
                        isLoading = !isPullToRefresh,
                        isRefreshing = isPullToRefresh,
                    )
                )
            }
            loadTariffs(hint)
        }
    }

    /**
     * Builds the pager items, decides the selected position and may send the pending detail
     * navigation; it is called only after a successful load.
     */
    fun updateState(
        list: List<Tariff>?,
        hint: TariffHintData,
    ) {
        val managementContext = uiState.value.dataState.tariffManagementContext
        // A null list is treated as empty, so no position is selected and no pager items are
        // shown.
        val tariffs: List<Tariff> = list ?: emptyList()
        // In a new order's context an active tariff neither counts as active nor overrides the
        // selection, so the recommended tariff is selected unless one was preselected (the tariff
        // chosen before the profile was made).
        val isCancellation = managementContext is tariff4.NavigationEventPopUp
        // When the context is a NavigationEventPopUp, hasActiveTariff is false even if the list
        // has an active tariff.
        val hasActiveTariff = !isCancellation && tariffs.any { it.isActive() }

        // A preselected tariff is only scrolled to once.
        val scrollToTariffId: String? = tariffs
            .map { it.tariffId.toString() }
            .firstOrNull { it == pendingSelectionId }
        if (scrollToTariffId != null) {
            pendingSelectionId = null
        }

        // Only the first tariff flagged as recommended counts.
        val recommendedTariffId: Int? = tariffs.firstOrNull { it.recommended }?.tariffId
        // indexOfFirst gives -1 when nothing matches, and takeIf turns that into null; for
        // example, ids [3, 7, 9] with 7 recommended give index 1.
        var selectedTariffIndex: Int? = tariffs
            .indexOfFirst { recommendedTariffId != null && it.tariffId == recommendedTariffId }
            .takeIf { it >= 0 }
        run {
            // The same NavigationEventPopUp rule applies, so no active tariff can override the
            // selection in that context.
            val activeTariffId: Int? = tariffs.firstOrNull { !isCancellation && it.isActive() }?.tariffId
            val pendingIndex: Int? = tariffs
                .indexOfFirst { scrollToTariffId != null && it.tariffId == scrollToTariffId.toInt() }
                .takeIf { it >= 0 }
            val activeIndex: Int? = tariffs
                .indexOfFirst { activeTariffId != null && it.tariffId == activeTariffId }
                .takeIf { it >= 0 }
            // Preselected tariff wins over the active one, which wins over the recommended one.
            if (pendingIndex == null) {
                if (activeIndex != null) {
                    selectedTariffIndex = activeIndex
                }
            } else {
                // Continuing the example, a pending id "9" gives index 2 even when tariff 3 is
                // active; without a pending id, an active tariff 3 gives index 0.
                selectedTariffIndex = pendingIndex
            }
        }

        // Every hint built in this class has showNotification false, so no message is published
        // from these loads.
        uiState.update { state ->
            if (hint.showNotification) {
                // No message is published if the hint's tariff id is not in the loaded list or
                // that tariff has no name.
                val tariff = tariffs.firstOrNull { it.tariffId == hint.tariffId }
                val name = tariff?.name
                if (name != null) {
                    val message = when (hint.resultKey) {
                        "tariff_activation_success" ->
                            resourcesProvider.getString(R.string.tariff_overview_whitescreen_activate_notification_title, name)
                        "tariff_cancellation_success" ->
                            resourcesProvider.getString(R.string.tariff_overview_whitescreen_cancel_notification_title, name)
                        else -> ""
                    }
                    hinterEventQueue.publishSuccess(message)
                }
            }
            val pagerItems = tariffs.map { tariff ->
                val price = PriceFormatter.priceOf(tariff.contractParameters.lowestPrice())
                // A tariff without a price gets a null formatted price.
                val formattedPrice = price?.amountText
                // When there is no price, the unit falls back to ct/kWh, and it is passed on to
                // the temporary reduction text.
                val unit = price?.perKwhUnit ?: "ct/kWh"
                // The base fee text is built for each tariff, including tariffs that have no
                // price.
                val baseFee = resourcesProvider.getString(R.string.tariffs_tariff_card_price_section_base_fee_text, unitConverter.formatEuroCents(tariff.contractParameters.baseFeeInCents))
                val reduction = tariff.temporaryPriceReduction?.let {
                    it.toTemporaryReductionPriceUi(resourcesProvider, dateConverter, unit, baseFee)
                }
                Pair(tariff, TariffPagerItemUiState(formattedPrice, baseFee, temporaryReduction = reduction))
            }
            // The login state is read at the moment of each update, so it is only current as of
            // the last load.
            val loginSupport = LoginSupport.sharedState
            state.copy(
                dataState = state.dataState.copy(
                    tariffUiStatePairs = pagerItems,
                    pagerSelectedPosition = selectedTariffIndex,
                    hasActiveTariff = hasActiveTariff,
                    comfortTariffConfig = remoteConfig.comfortTariffConfig,
                    businessTariffConfig = remoteConfig.businessTariffConfig,
                    isUserLoggedIn = loginSupport.loginState != LoginState.NOT_LOGGED_IN,
                    cancellationButtonUrl = if (remoteConfig.cancellationButtonIsVisible) {
                        remoteConfig.cancellationButtonUrl
                    } else {
                        null
                    },
                    tariffDetailId = scrollToTariffId,
                ),
                contentLoaderState = state.contentLoaderState.copy(
                    isLoading = false,
                    isRefreshing = false,
                    authError = null,
                    errorMessage = null,
                ),
            )
        }
        if (hasPendingNavigation) {
            // If the tariff was not in the list, the flag stays set and the next successful load
            // sends the event again.
            hasPendingNavigation = scrollToTariffId == null
            // Channel() is unbuffered, so send suspends until a collector receives; launching
            // keeps updateState from blocking. scrollToTariffId can be null here when the tariff
            // was not found.
            viewModelScope.launch {
                eventChannel.send(TariffOverviewEvent.OpenTariffDetails(scrollToTariffId))
            }
        }
    }

    /**
     * Only the loader state changes, so tariffs shown from an earlier load stay visible next to
     * the error.
     */
    fun showError(error: Throwable) {
        uiState.update { state ->
            state.copy(
                contentLoaderState = state.contentLoaderState.copy(
                    isLoading = false,
                    isRefreshing = false,
                    authError = getAuthErrorOrNull(error),
                    errorMessage = getErrorMessage(error),
                )
            )
        }
    }

    /**
     * Runs once from init; the results are cast to nullable String, and a later change of partner
     * is not picked up here.
     */
    fun updateTitles() {
        uiState.update { state ->
            state.copy(
                dataState = state.dataState.copy(
                    currentPartner = currentPartnerSource.invoke(Unit) as String?,
                    currentPartnerProgram = currentPartnerProgramSource.invoke(Unit) as String?,
                )
            )
        }
    }
}
