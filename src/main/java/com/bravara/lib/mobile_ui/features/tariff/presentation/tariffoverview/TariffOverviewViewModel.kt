package com.bravara.lib.mobile_ui.features.tariff.presentation.tariffoverview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.d_2
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.orderflow.navigation.TariffOverviewRoute
import app.config2.RemoteConfig
import app.scope.DateConverter
import discounts.Extensions
import errortexts.ErrorTexts
import app.bridge2.DelegatingAdapter
import app.auth.errors.ErrorInfo
import formatting.Formatters
import guards.DisableCardContinuation
import hints.ChargingAvailability
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tariff4.TariffManagementContext
import overview.TariffOverviewEvent
import app.tariff5.TariffOverviewUiState
import pricing.TariffPagerItemUiStateHolder
import profile.ScheduleState
import resolving.TextResolver
import app.resources.StringResources
import model.price.TariffHintData
import androidx.navigation.toRoute
import app.connection.LoginState
import session.PrecodedRefreshTracker
import app.uistate.UiState
import app.tariff.Tariff
import app.booking.PartnerProgramFunction
import app.booking.ProfileActions
import app.booking.TariffsLoader
import app.pricing4.PriceFormatter

class TariffOverviewViewModel(
    val resourcesProvider: StringResources,
    profileProvider: ScheduleState,
    val savedStateHandle: SavedStateHandle,
    val tariffsLoader: TariffsLoader,
    val tariffLoaderById: TariffsLoader,
    val titleSource: PartnerProgramFunction,
    val subtitleSource: PartnerProgramFunction,
    val hinterEventQueue: ChargingAvailability,
    val eventSource: DelegatingAdapter,
    val errorMapper: ProfileActions,
    val remoteConfig: RemoteConfig,
    val unitConverter: PriceFormatter,
    val dateConverter: DateConverter,
) : ViewModel() {

    val disableCardContinuation = DisableCardContinuation(0)

    val uiState: MutableStateFlow<UiState<TariffOverviewUiState>> = MutableStateFlow(
        UiState(
            dataState = TariffOverviewUiState(
                emptyList(), null, null, false, null, null, false, profileProvider.isBusinessProfile, null, null,
                false, null, null, null, null, null, false, false, TariffManagementContext.Default
            ),
            refresh = { refresh() },
        )
    )

    val eventChannel = Channel<TariffOverviewEvent>()

    val events: Flow<TariffOverviewEvent> = eventChannel.receiveAsFlow()

    var pendingSelectionId: String? = null

    var hasPendingNavigation: Boolean = false

    init {
        val route = savedStateHandle.toRoute<TariffOverviewRoute>() as TariffOverviewRoute
        pendingSelectionId = route.tariffId
        // Detail navigation is armed only when the route names a tariff and asks for its details.
        if (pendingSelectionId != null && route.openDetails) {
            hasPendingNavigation = true
        }
        // The management context is written before any load starts, because updateState reads it
        // to decide selection and hasActiveTariff.
        uiState.update { state ->
            state.copy(
                dataState = state.dataState.copy(
                    isOrderFlow = route.isOrderFlow,
                    fromDeepLink = route.fromDeepLink,
                    managementContext = TariffManagementContext.fromKey(route.managementContext),
                )
            )
        }
        updateTitles()
        viewModelScope.launch {
            // This hint has showNotification false, so the first load never posts a notification.
            loadTariffs(TariffHintData(-1, null, false))
        }
        viewModelScope.launch {
            // Each result from eventSource triggers a full reload, with that result as the hint so
            // the notification can name the affected tariff.
            eventSource.tariffResults.collect { result -> loadTariffs(result) }
        }
        // Only active discounts are shown; without a discount list the initial value stays.
        val discounts = remoteConfig.discounts
        if (discounts != null) {
            val activeDiscounts = discounts
                .filter { it.isActive }
                .map { Extensions.toDiscountUi(it, unitConverter) }
            uiState.update { state ->
                state.copy(dataState = state.dataState.copy(discounts = activeDiscounts))
            }
        }
    }

    suspend fun loadTariffs(hint: TariffHintData) {
        tariffsLoader(Unit).fold(
            onSuccess = { updateState(it, hint) },
            onFailure = { showError(it as ErrorInfo) },
        )
    }

    suspend fun loadTariffsById(id: String, hint: TariffHintData) {
        tariffLoaderById(id).fold(
            onSuccess = { updateState(it, hint) },
            onFailure = { showError(it as ErrorInfo) },
        )
    }

    fun refresh(isPullToRefresh: Boolean = false) {
        val hint = TariffHintData(-1, null, false)
        // Pull-to-refresh shows the refreshing indicator instead of the full-screen loader.
        viewModelScope.launch {
            uiState.update { state ->
                state.copy(
                    loaderState = state.loaderState.copy(
                        isLoading = !isPullToRefresh,
                        isRefreshing = isPullToRefresh,
                    )
                )
            }
            loadTariffs(hint)
        }
    }

    fun updateState(
        list: List<Tariff>?,
        hint: TariffHintData,
    ) {
        val managementContext = uiState.value.dataState.managementContext
        val tariffs: List<Tariff> = list ?: emptyList()
        // In a cancellation context an active tariff neither counts as active nor overrides the
        // selection, so only the recommended tariff can be selected.
        val isCancellation = managementContext is tariff4.NavigationEventPopUp
        val hasActiveTariff = !isCancellation && tariffs.any { it.isActive() }

        // A preselected tariff is only scrolled to once.
        val scrollToTariffId: String? = tariffs
            .map { it.tariffId.toString() }
            .firstOrNull { it == pendingSelectionId }
        // If no loaded tariff matches, the id stays pending and is tried again on later loads.
        if (scrollToTariffId != null) {
            pendingSelectionId = null
        }

        val recommendedTariffId: Int? = tariffs.firstOrNull { it.recommended }?.tariffId
        // takeIf turns indexOfFirst's -1 into null, so no selection is made when nothing is
        // recommended.
        var selectedTariffIndex: Int? = tariffs
            .indexOfFirst { recommendedTariffId != null && it.tariffId == recommendedTariffId }
            .takeIf { it >= 0 }
        if (!isCancellation) {
            val activeTariffId: Int? = tariffs.firstOrNull { it.isActive() }?.tariffId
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
                selectedTariffIndex = pendingIndex
            }
        }

        uiState.update { state ->
            if (hint.showNotification) {
                state.dataState.notificationMessage = null
                // The notification is posted only when the tariff named by the hint is in the
                // loaded list.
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
                    hinterEventQueue.enqueue(message)
                }
            }
            val pagerItems = tariffs.map { tariff ->
                val amount = tariff.price.amount
                // A tariff without an amount gets a null formatted price.
                val formattedPrice = amount?.let { Formatters.formatAmount(0, 0, it.toDouble()) }
                val unit = PriceFormatter.unitLabel(tariff.price.unit)
                val reduction = tariff.temporaryPriceReduction?.let {
                    d_2.S(it, resourcesProvider, dateConverter, unit, unitConverter)
                }
                Pair(tariff, TariffPagerItemUiStateHolder(formattedPrice, unit, reduction))
            }
            val loginSupport = PrecodedRefreshTracker.loginSupport
            state.copy(
                dataState = state.dataState.copy(
                    pagerItems = pagerItems,
                    selectedTariffIndex = selectedTariffIndex,
                    hasActiveTariff = hasActiveTariff,
                    comfortTariffConfig = remoteConfig.comfortTariffConfig,
                    businessTariffConfig = remoteConfig.businessTariffConfig,
                    isLoggedIn = loginSupport.loginState != LoginState.NOT_LOGGED_IN,
                    bannerText = if (!loginSupport.isBannerHidden && remoteConfig.isTariffBannerEnabled) {
                        remoteConfig.tariffBannerText
                    } else {
                        null
                    },
                    scrollToTariffId = scrollToTariffId,
                ),
                loaderState = state.loaderState.copy(
                    isLoading = false,
                    isRefreshing = false,
                    errorTitle = null,
                    errorMessage = null,
                ),
            )
        }
        if (hasPendingNavigation) {
            // Channel() is unbuffered, so send suspends until a collector receives; launching
            // keeps updateState from blocking. scrollToTariffId can be null here when the tariff
            // was not found or was already consumed.
            viewModelScope.launch {
                eventChannel.send(TariffOverviewEvent.OpenTariffDetails(scrollToTariffId))
            }
        }
    }

    fun showError(error: ErrorInfo) {
        // Loading flags are reset on failure too, so neither loader nor refresh indicator stays
        // visible beside the error.
        uiState.update { state ->
            state.copy(
                loaderState = state.loaderState.copy(
                    isLoading = false,
                    isRefreshing = false,
                    errorTitle = ErrorTexts.title(error),
                    errorMessage = ErrorTexts.message(error),
                )
            )
        }
    }

    fun updateTitles() {
        uiState.update { state ->
            state.copy(
                dataState = state.dataState.copy(
                    notificationMessage = null,
                    title = TextResolver.resolve(titleSource).value as String?,
                    subtitle = TextResolver.resolve(subtitleSource).value as String?,
                )
            )
        }
    }
}
