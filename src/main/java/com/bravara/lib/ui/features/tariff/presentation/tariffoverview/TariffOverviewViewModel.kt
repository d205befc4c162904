/*
 * Holds one UI state flow for a tariff overview screen, fed by two sources. A one-shot tariff load
 * updates only the loading and error fields. A continuous tariffs-and-data stream fills in the
 * tariff list, price items, selection and config. Saved navigation arguments are restored before
 * the load starts and the stream is subscribed, so a pending detail id can be matched when the
 * stream emits. A profile watcher reloads on each profile change, and a completed tariff change is
 * reported as a hint message once the reload succeeds.
 */
package com.bravara.lib.ui.features.tariff.presentation.tariffoverview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appconfig.GetAppConfigUseCase
import com.bravara.lib.domain.products.model.Tariff
import com.bravara.lib.ui.commonsui.composables.hinter.HinterEventQueue
import contract.TariffGroup
import failure.errorMessage
import failure.errorTitle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import overview.TariffOverviewState
import partner.GetPartnerProgramUseCase
import partner.GetPartnerUseCase
import pricing.PriceItem
import profile.WatchActiveProfileChangesUseCase
import res.R
import resources.ResourcesProvider
import result.ResultError
import result.ResultSuccess
import session.ResourcesProviderHolder
import session.SessionFlags.LoginState
import tariffchange.TariffChangeRequest
import tariffdata.TariffsData
import tariffs.GetTariffsAndDataUseCase
import tariffs.LoadTariffsUseCase
import text.empty
import uistate.SettingsOverviewUiState
import units.UnitConverter
import usecase.UseCaseResource

internal class TariffOverviewViewModel(
    private val resourcesProvider: ResourcesProvider,
    private val savedStateHandle: SavedStateHandle,
    private val loadTariffsUseCase: LoadTariffsUseCase,
    private val getTariffsAndDataUseCase: GetTariffsAndDataUseCase,
    private val getPartnerUseCase: GetPartnerUseCase,
    private val getPartnerProgramUseCase: GetPartnerProgramUseCase,
    private val unitConverter: UnitConverter,
    private val hinterEventQueue: HinterEventQueue,
    private val appConfigUseCase: GetAppConfigUseCase,
    private val watchActiveProfileChangesUseCase: WatchActiveProfileChangesUseCase,
) : ViewModel() {

    /**
     * The onRetry lambda receives whether the retry is a pull-to-refresh, which decides whether
     * loadTariffs sets the refreshing flag or the full loading flag.
     */
    private val uiState = MutableStateFlow(
        SettingsOverviewUiState(
            tariffOverview = TariffOverviewState(),
            onRetry = {
                loadTariffs(isRefresh = it)
            }
        )
    )

    /**
     * Id of a tariff to preselect, kept as a string. It is consumed once: the first stream
     * emission containing a tariff with this id clears it, so later emissions fall back to the
     * default tariff.
     */
    private var tariffDetailId: String? = null

    fun getUiStateFlow(): StateFlow<SettingsOverviewUiState> = uiState

    private fun requestRefresh() = refreshTariffs(refresh = true)

    /**
     * Order matters: restoreSavedState sets tariffDetailId and the flow flags before the first
     * stream emission can read them.
     */
    init {
        restoreSavedState()
        refreshTariffs()
        observeTariffs()
        viewModelScope.launch {
            // Every emission of the profile watch triggers a refresh-mode reload plus a
            // partner-name update.
            watchActiveProfileChangesUseCase().collect {
                requestRefresh()
            }
        }
    }

    private fun observeTariffs() {
        getTariffsAndDataUseCase()
            .onEach { combinedState ->
                uiState.update { current ->
                    when (combinedState) {
                        is UseCaseResource.Success -> {
                            // A null value becomes an empty TariffsData, so the list is emptied
                            // rather than kept from the previous emission.
                            val tariff = combinedState.value ?: TariffsData()
                            val availableTariffIds = tariff.tariffs.map(Tariff::id)
                                .map { it?.toString() }
                            // Ids are compared as strings because tariffDetailId comes from saved
                            // state as a string; a match also clears tariffDetailId through also.
                            val selectedId: String? = availableTariffIds
                                .firstOrNull { it == tariffDetailId }
                                ?.also { tariffDetailId = null }

                            // Selection falls back from the detail id to the default id to null.
                            // Example: tariff ids [3, 7] with defaultId 7 give index 0 for
                            // selectedId "3", and index 1 when nothing matches.
                            val newSelectedIndex = tariff.tariffs
                                .indexOfFirst { it.id == selectedId?.toInt() }
                                .takeIf { it >= 0 }
                                ?: tariff.tariffs
                                    .indexOfFirst { it.id == tariff.defaultId }
                                    .takeIf { it >= 0 }

                            // Runs on every success emission, so syncAppConfig may trigger a
                            // config refresh each time; configMessage is always null because
                            // syncAppConfig returns null.
                            current.copy(
                                tariffOverview = current.tariffOverview.copy(
                                    tariffs = tariff.tariffs,
                                    priceItems = tariff.tariffs.toPriceItems(),
                                    selectedIndex = newSelectedIndex,
                                    isChangeable = tariff.isChangeable,
                                    tariffConfig = appConfigUseCase.get().tariffConfig,
                                    chargingConfig = appConfigUseCase.get().chargingConfig,
                                    isLoggedIn = ResourcesProviderHolder.flags.loginState() != LoginState.NOT_LOGGED_IN,
                                    configMessage = syncAppConfig(),
                                    tariffDetailsId = selectedId
                                )
                            )
                        }

                        is UseCaseResource.Error,
                        is UseCaseResource.Loading -> {
                            // Error and Loading emissions change only loadingState, so the last
                            // tariff list and selection stay on screen.
                            current.copy(
                                loadingState = current.loadingState.withResource(false, combinedState)
                            )
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    // Always yields null; refreshes the app config for logged-out users as a side effect.
    private fun syncAppConfig(): String? {
        // The refresh only happens for logged-out users when the app config reports itself
        // enabled.
        if (!ResourcesProviderHolder.flags.isLoggedIn() && appConfigUseCase.get().isEnabled) {
            appConfigUseCase.get().refresh()
        }
        return null
    }

    /**
     * Reads partner and program names synchronously and clears any info message each time.
     */
    private fun updatePartnerNames() {
        uiState.update { current ->
            current.copy(
                tariffOverview = current.tariffOverview.copy(
                    infoMessage = null,
                    partnerName = getPartnerUseCase().value(),
                    partnerProgramName = getPartnerProgramUseCase().value(),
                )
            )
        }
    }

    private fun loadTariffs(
        isRefresh: Boolean = false,
        tariffChangeRequest: TariffChangeRequest = TariffChangeRequest()
    ) {
        // Work runs in a coroutine, so callers such as refreshTariffs continue before the load
        // finishes.
        viewModelScope.launch {
            uiState.update { current ->
                current.copy(
                    loadingState = current.loadingState.copy(
                        isLoading = !isRefresh,
                        isRefreshing = isRefresh
                    )
                )
            }

            // The loaded list is used only to find the changed tariff's name; the displayed
            // tariffs come from the observed stream.
            when (val result = loadTariffsUseCase(Unit)) {
                is ResultSuccess -> {
                    val tariffs = result.value
                    uiState.update { current ->
                        if (tariffChangeRequest.isTariffChange) {
                            // pendingTariff is cleared on the current overview object itself,
                            // since the copy below replaces only loadingState.
                            current.tariffOverview.pendingTariff = null
                            // If no loaded tariff has the requested id, for example -1 from a null
                            // id, no message is queued.
                            showTariffChangeMessage(
                                tariff = tariffs?.firstOrNull { it.id == tariffChangeRequest.tariffId },
                                tariffChangeFlowState = tariffChangeRequest.tariffChangeFlowState
                            )
                        }
                        current.copy(
                            loadingState = current.loadingState.copy(
                                isLoading = false,
                                isRefreshing = false,
                                errorMessage = null,
                                errorTitle = null
                            )
                        )
                    }
                }

                is ResultError -> {
                    val errorState = result.value
                    uiState.update { current ->
                        current.copy(
                            loadingState = current.loadingState.copy(
                                isLoading = false,
                                isRefreshing = false,
                                errorMessage = errorState.errorMessage(),
                                errorTitle = errorState.errorTitle()
                            )
                        )
                    }
                }
            }
        }
    }

    private fun restoreSavedState() {
        // The detail id and requirements flag are applied only when present in saved state, while
        // fromProfile is always written and defaults to false.
        savedStateHandle.get<String>(TARIFF_DETAIL_ID)?.let {
            tariffDetailId = it
        }
        savedStateHandle.get<Boolean>(REQUIREMENTS_FLOW)?.let { isRequirementsFlow ->
            uiState.update { current ->
                current.copy(
                    tariffOverview = current.tariffOverview.copy(isRequirementFlow = isRequirementsFlow)
                )
            }
        }
        savedStateHandle.get<Boolean>(FROM_PROFILE).let { fromProfile ->
            uiState.update { current ->
                current.copy(
                    tariffOverview = current.tariffOverview.copy(
                        fromProfile = fromProfile ?: false
                    )
                )
            }
        }
    }

    /**
     * Clears the id from memory, saved state and the UI state together, so it is not restored or
     * reselected later; the return value is always null.
     */
    fun clearTariffDetailId(): String? {
        tariffDetailId = null
        savedStateHandle.remove<String>(TARIFF_DETAIL_ID)
        uiState.update { current ->
            current.copy(
                tariffOverview = current.tariffOverview.copy(
                    tariffDetailsId = tariffDetailId
                )
            )
        }
        return null
    }

    /**
     * A null tariffId becomes -1, which then matches no loaded tariff, so the success message is
     * skipped.
     */
    fun openTariffChangeFlow(tariffId: Int?, tariffChangeFlowState: String) {
        loadTariffs(
            isRefresh = true,
            tariffChangeRequest = TariffChangeRequest(
                isTariffChange = true,
                tariffId = tariffId ?: -1,
                tariffChangeFlowState = tariffChangeFlowState
            )
        )
    }

    /**
     * Partner names update right away, without waiting for the launched load to complete.
     */
    fun refreshTariffs(refresh: Boolean = false) {
        loadTariffs(refresh)
        updatePartnerNames()
    }

    /**
     * Only sets the in-memory id, not saved state, and the selection is applied at the next stream
     * emission.
     */
    fun setTariffDetailId(tariffDetailsId: String) {
        this.tariffDetailId = tariffDetailsId
    }

    private fun showTariffChangeMessage(tariff: Tariff?, tariffChangeFlowState: String?) {
        // Without a tariff name no hint is queued.
        val name = tariff?.name ?: return

        // An unrecognised flow state still queues a hint, but with an empty message.
        val message = when (tariffChangeFlowState) {
            TARIFF_ACTIVATION_SUCCESS -> resourcesProvider.string(R.string.tariff_activation_success_message, name)
            TARIFF_CANCELLATION_SUCCESS -> resourcesProvider.string(R.string.tariff_cancellation_success_message, name)
            else -> String.empty()
        }
        hinterEventQueue.add(message)
    }

    /**
     * Produces one PriceItem per tariff in the same order, so its indices line up with tariffs and
     * selectedIndex.
     */
    private fun List<Tariff>.toPriceItems(): List<PriceItem> =
        map {
            // Looks up the charging parameters stored under the group's enum name; if they are
            // missing, the price range is null.
            val isEnbwContract =
                it.contractParameters?.chargingContractParameter?.get(
                    TariffGroup.ENBW_GROUP.name
                )
            val minPrice = isEnbwContract?.minPricePerKwhInCent?.let { minPrice ->
                unitConverter.formatKwhPrice(
                    minPrice.toDouble()
                )
            }
            // A missing base price leaves basePricePerMonth null rather than formatting zero.
            val price = it.contractParameters?.basePricePerMonthInCent?.let { basePricePerMonth ->
                unitConverter.formatMonthlyPrice(basePricePerMonth.toDouble())
            }
            PriceItem(
                priceRange = minPrice,
                basePricePerMonth = price
            )
        }

    /**
     * The first three keys read navigation arguments from SavedStateHandle, and the last two are
     * the flow-state values that showTariffChangeMessage recognises.
     */
    companion object {
        private const val REQUIREMENTS_FLOW = "requirements_flow"
        private const val TARIFF_DETAIL_ID = "tariff_detail_id"
        private const val FROM_PROFILE = "from_profile"
        private const val TARIFF_ACTIVATION_SUCCESS = "tariff_activation_success"
        private const val TARIFF_CANCELLATION_SUCCESS = "tariff_cancellation_success"
    }
}
