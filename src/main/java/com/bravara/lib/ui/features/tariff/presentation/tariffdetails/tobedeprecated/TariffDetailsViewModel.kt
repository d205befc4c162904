/*
 * Builds the state of a tariff details screen and exposes it as a read-only StateFlow. The tariff
 * id and two boolean flags are read from the SavedStateHandle. A resource flow from the
 * tariffs-and-data use case is collected, and the tariff matching the id is mapped into a UI model
 * plus optional booked and termination banners. A separate one-shot load fills a list of tariff
 * options that callers can look up by id. Kotlin runs the initializers in declaration order: the
 * state flow is created first, then option loading and saved flags, and finally the tariff
 * observation starts.
 */
package com.bravara.lib.ui.features.tariff.presentation.tariffdetails.tobedeprecated

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import appconfig.GetAppConfig

import com.bravara.lib.domain.base.model.AuthError
import com.bravara.lib.domain.products.model.Tariff

import dateconversion.DateConverter

import dateformat.DateFormat

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import alltariffs.GetAllTariffsUseCase

import outcome.Failure
import outcome.Success

import resource.Resource
import resource.asResourceFlow

import resourceprovider.ResourcesProvider

import screenstate.ScreenState

import session.SessionManager
import session.User

import strings.R

import tariffcontent.TariffDetailsContent

import tariffdata.TariffState

import tariffoption.TariffOption

import tariffsanddata.GetTariffsAndDataUseCase

import tariffui.TariffBookedBannerUiModel
import tariffui.TariffTerminationUiModel
import tariffui.mapToUiTariff

import unitconversion.UnitConverter

import usecase.toAuthError

class TariffDetailsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val resourcesProvider: ResourcesProvider,
    private val getAppConfig: GetAppConfig,
    private val unitConverter: UnitConverter,
    private val dateConverter: DateConverter,
    private val getTariffsAndDataUseCase: GetTariffsAndDataUseCase,
    private val getAllTariffsUseCase: GetAllTariffsUseCase,
) : ViewModel() {

    /**
     * Stays null until the asynchronous load in the first init succeeds, and remains null if that
     * load fails.
     */
    private var tariffOptions: ArrayList<TariffOption>? = null

    /**
     * Overwritten on every successful emission and then read only within that same emission
     * handler.
     */
    private var tariffs: List<Tariff>? = null

    private val uiState = MutableStateFlow(
        ScreenState(
            content = TariffDetailsContent(),
            // Reloads the tariff details when the screen asks for a retry
            onRetry = { recreateErrorState ->
                observeTariffSelection(savedStateHandle, recreateErrorState)
            }
        )
    )

    /**
     * The launch does not suspend this block, so applySavedFlags runs without waiting for the
     * options to load.
     */
    init {
        viewModelScope.launch {
            when (val result = getAllTariffsUseCase.execute(Unit)) {
                is Success -> tariffOptions = result.value
                is Failure -> {
                    // On failure the error is only converted and printed, so tariffOptions keeps
                    // its previous value.
                    val error: AuthError = result.error.toAuthError()
                    println(error)
                }
            }
        }
        applySavedFlags()
    }

    /**
     * Returns null unless the tariff is BOOKED; a null tariff also yields null because the safe
     * call gives null, which never equals BOOKED. The message fills in the tariff name and its
     * next possible start date formatted as DDMMYYYY.
     */
    private fun buildBookedBanner(tariff: Tariff?): TariffBookedBannerUiModel? {
        if (tariff?.tariffState != TariffState.BOOKED) return null
        return TariffBookedBannerUiModel(
            headline = resourcesProvider.getString(R.string.tariff_booked_headline),
            message = resourcesProvider.getFormattedString(
                R.string.tariff_booked_message,
                tariff.name,
                dateConverter.format(
                    tariff.nextPossibleStartDate,
                    DateFormat.Pattern.DDMMYYYY
                )
            ),
            cta = resourcesProvider.getString(R.string.tariff_banner_action)
        )
    }

    /**
     * Same null rule as the booked banner, but keyed to ACTIVE_TERMINATION_MARKED, and it uses
     * fixed strings with no tariff data.
     */
    private fun buildTerminationBanner(tariff: Tariff?): TariffTerminationUiModel? {
        if (tariff?.tariffState != TariffState.ACTIVE_TERMINATION_MARKED) return null
        return TariffTerminationUiModel(
            headline = resourcesProvider.getString(R.string.tariff_termination_headline),
            message = resourcesProvider.getString(R.string.tariff_termination_message),
            cta = resourcesProvider.getString(R.string.tariff_banner_action)
        )
    }

    /**
     * Each call starts a new collection in viewModelScope, so every retry adds another collector
     * of the use case flow.
     */
    private fun observeTariffSelection(savedState: SavedStateHandle, recreateErrorState: Boolean = false) {
        val tariffId = try {
            // A missing key gives null, and a non-numeric value such as "abc" throws inside toInt
            // and is caught as null; "42" becomes 42.
            savedState.get<String>("tariff_id")?.toInt()
        } catch (e: Exception) {
            null
        }
        // Without a usable id, nothing is loaded and the state keeps its current content and
        // network state.
        tariffId ?: return
        getTariffsAndDataUseCase.asResourceFlow()
            .onEach { result ->
                uiState.update { state ->
                    when (result) {
                        is Resource.Success -> {
                            tariffs = result.data?.tariffs
                            val tariff = tariffs?.find { it.id == tariffId }
                            // The first BOOKED tariff in the list, which may be the selected
                            // tariff itself.
                            val activeTariff =
                                result.data?.tariffs?.find { it.tariffState == TariffState.BOOKED }
                            val canCreateNewUser = result.data?.canCreateNewUser
                            val content = state.content.run {
                                copy(
                                    tariffOld = tariff?.mapToUiTariff(
                                        activeTariff = activeTariff,
                                        resources = resourcesProvider,
                                        unitConverter = unitConverter,
                                        dateConverter = dateConverter,
                                        isEdlMobileFeatureEnabled = getAppConfig.get().isEdlMobileFeatureEnabled,
                                    ),
                                    tariffTerminationUiModel = buildTerminationBanner(tariff),
                                    tariffBookedBannerUiModel = buildBookedBanner(tariff),
                                    isLoggedIn = SessionManager.user.loginState != User.LoginState.NOT_LOGGED_IN,
                                    canCreateNewUser = canCreateNewUser ?: false
                                )
                            }
                            // Only Success replaces content; Error and Loading keep the last
                            // content and change just networkState, using the retry flag.
                            state.copy(
                                content = content,
                                networkState = state.networkState.withResult(recreateErrorState, result)
                            )
                        }

                        is Resource.Error -> state.copy(
                            networkState = state.networkState.withResult(recreateErrorState, result)
                        )

                        is Resource.Loading -> state.copy(
                            networkState = state.networkState.withResult(recreateErrorState, result)
                        )

                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Returns null before the options have loaded, after a failed load, or when no option has a
     * matching id.
     */
    fun findTariffOption(id: Int?) = tariffOptions?.find { it.id == id }

    /**
     * Each flag is applied only when its key is present; otherwise the default from
     * TariffDetailsContent remains.
     */
    private fun applySavedFlags() {
        savedStateHandle.get<Boolean>("requirements_flow")?.let { requirementsFlow ->
            uiState.update { state ->
                state.copy(
                    content = state.content.copy(
                        showRequirementsDialog = requirementsFlow
                    )
                )
            }
        }

        savedStateHandle.get<Boolean>("from_profile")?.let { fromProfile ->
            uiState.update { state ->
                state.copy(
                    content = state.content.copy(
                        fromProfile = fromProfile
                    )
                )
            }
        }
    }

    val uiStateFlow: StateFlow<ScreenState<TariffDetailsContent>>
        get() = uiState

    /**
     * Runs after uiState and the first init are set up, and starts the first load with
     * recreateErrorState left false.
     */
    init {
        observeTariffSelection(savedStateHandle)
    }
}
