/*
 * Builds the tariff details screen for one tariff, chosen by the tariff_id navigation argument. At
 * construction the boolean navigation flags are copied into the content. Then loadTariffDetails
 * fetches all tariffs on viewModelScope, marks the resource as loading, and on success picks the
 * selected tariff and any booked tariff to build the info, booked and termination sections.
 * Failures are logged and stored as an error resource. onRetry runs the same load again and passes
 * its flag through as loadAll.
 */
package com.bravara.lib.ui.features.tariff.presentation.tariffdetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ef.R
import ej.TariffDetailsUiState
import fn.DataResult
import he.AttributeType
import he.Tariff
import he.TariffStatus
import hm.DateFormatter.DateFormat
import im.UnitConverter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mh.SettingsOverviewUiState
import nm.ResourcesProvider
import o8.GetAllTariffsUseCase
import oc.UseCaseResource
import s8.ErrorResult
import s8.errorDetails
import s8.errorMessage
import timber.log.Timber
import u7.GetAppConfigUseCase
import u9.SessionState
import u9.UserSession
import xi.BookedInfo
import xi.TerminationInfo
import xi.buildTariffInfo
import ye.DateConverter

class TariffDetailsViewModel constructor(
    private val savedStateHandle: SavedStateHandle,
    private val resourcesProvider : ResourcesProvider,
    private val getAppConfig : GetAppConfigUseCase,
    private val unitConverter: UnitConverter,
    private val dateConverter: DateConverter,
    private val getAllTariffsUseCase: GetAllTariffsUseCase

) : ViewModel() {

    /**
     * onRetry reads tariff_id from the saved state handle again on each call, so it finds the same
     * tariff as the first load.
     */
    private val _state: MutableStateFlow<SettingsOverviewUiState<TariffDetailsUiState>> =
        MutableStateFlow(
            SettingsOverviewUiState(
                content = TariffDetailsUiState(),
                onRetry = { forceRefresh ->
                    loadTariffDetails(savedStateHandle, loadAll = forceRefresh)
                },
            )
        )
    val state: StateFlow<SettingsOverviewUiState<TariffDetailsUiState>>
        get() = _state

    /**
     * The flags set here survive the load, because every later update copies current.content and
     * changes only the fields it names.
     */
    init {
        // Read the navigation args before the async work starts
        applyNavigationArgs()
        // Then trigger async tariff loading
        loadTariffDetails(savedStateHandle)
    }

    /**
     * Only a tariff with BOOKED status gets this section, and a null tariff gets none. The label
     * is formatted with the tariff name and its date in DDMMYYYY form.
     */
    private fun buildBookedInfo(tariff: Tariff?): BookedInfo? {
        return if (tariff?.status == TariffStatus.BOOKED) {
            BookedInfo(
                headline = resourcesProvider.getString(R.string.tariff_booked_title),
                label = resourcesProvider.getFormattedString(R.string.tariff_booked_message, tariff.name, dateConverter.format(tariff.date, DateFormat.DDMMYYYY)),
                icon = resourcesProvider.getString(R.string.tariff_info_button)
            )
        } else {
            null
        }
    }

    /**
     * Only a tariff with ACTIVE_TERMINATION_MARKED status gets this section. Any other status, or
     * a null tariff, yields null.
     */
    private fun buildTerminationInfo(tariff: Tariff?): TerminationInfo? {
        return if (tariff?.status == TariffStatus.ACTIVE_TERMINATION_MARKED) {
            TerminationInfo(
                headline = resourcesProvider.getString(R.string.tariff_termination_title),
                label = resourcesProvider.getString(R.string.tariff_termination_message),
                icon = resourcesProvider.getString(R.string.tariff_info_button)
            )
        } else {
            null
        }
    }


    private fun loadTariffDetails(
        savedStateHandle: SavedStateHandle,
        loadAll: Boolean = false
    ) {
        // The id is stored as a String. A missing key gives null, and text such as "abc" makes
        // toInt throw, which is also turned into null.
        val tariffId: Int? = try {
            savedStateHandle.get<String>("tariff_id")?.toInt()
        } catch (e: Exception) {
            null
        }

        // Without a valid id nothing is launched, so the state keeps its initial values and shows
        // neither loading nor error.
        if (tariffId != null) {
            viewModelScope.launch {
                _state.update { it.copy(uiState = it.uiState.withResource(loadAll, UseCaseResource.Loading())) }
                val result = getAllTariffsUseCase(Unit)
                when (result) {
                    is DataResult.Success -> {
                        // If the success value is null, no update follows and the resource stays
                        // at Loading.
                        result.value?.let { tariffs ->
                            val selectedTariff = tariffs.find { it.id == tariffId }
                            // This is the first tariff with BOOKED status, and it may be the
                            // selected tariff itself.
                            val bookedTariff = tariffs.find { it.status == TariffStatus.BOOKED }
                            _state.update { current ->
                                val currentDetails = current.content
                                val info = selectedTariff?.let { tariff ->
                                    val prefix = tariff.findAttribute(AttributeType.OTHER_OPERATORS_MIN_PRICE_PREFIX)?.value
                                        ?: resourcesProvider.getString(R.string.tariff_min_price_prefix_default)
                                    buildTariffInfo(
                                        tariff,
                                        bookedTariff,
                                        resourcesProvider,
                                        unitConverter,
                                        dateConverter,
                                        getAppConfig().isLoggedIn, prefix
                                    )
                                }

                                current.copy(
                                    content = currentDetails.copy(
                                        info = info,
                                        bookedInfo = buildBookedInfo(selectedTariff),
                                        terminationInfo = buildTerminationInfo(selectedTariff),
                                        isLoggedIn = UserSession.getSession().status
                                            != SessionState.Status.NOT_LOGGED_IN
                                    ),
                                    uiState = current.uiState.withResource(loadAll, UseCaseResource.Success(tariffs))
                                )
                            }
                        }
                    }

                    is DataResult.Error<*> -> {
                        // The error payload must be an ErrorResult. Any other type makes this cast
                        // throw inside the coroutine.
                        val errorResult = result.value as ErrorResult
                        Timber.e("TariffDetails: %s", errorResult.errorMessage().toString())
                        _state.update { current ->
                            current.copy(
                                uiState = current.uiState.withResource(
                                    loadAll,
                                    UseCaseResource.Error(errorResult.errorMessage(), errorResult.errorDetails())
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Each flag is written only when its key is present, so a missing key keeps the default from
     * TariffDetailsUiState.
     */
    private fun applyNavigationArgs() {
        // Extract requirements_flow and from_profile args
        savedStateHandle.get<Boolean>("requirements_flow")?.let { isRequirements ->
            _state.update { current ->
                current.copy(
                    content = current.content.copy(isRequirementsFlow = isRequirements)
                )
            }
        }
        savedStateHandle.get<Boolean>("from_profile")?.let { isFromProfile ->
            _state.update { current ->
                current.copy(
                    content = current.content.copy(isFromProfile = isFromProfile)
                )
            }
        }
    }

}
