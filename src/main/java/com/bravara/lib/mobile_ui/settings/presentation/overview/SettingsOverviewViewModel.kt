package com.bravara.lib.mobile_ui.settings.presentation.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.MobileAppConfig
import app.settings.toFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.coroutines4.NoticeEvents
import app.preferences.PreferencesStore
import app.resources.StringResources
import app.search.SearchHistoryService
import app.settings.SettingsAccessor
import app.settings.SettingsValueReader
import app.uistate.UiState
import usecase.UseCase

internal class SettingsOverviewViewModel(
    getCarManufacturer: SettingsValueReader,
    getCarVrn: SettingsValueReader,
    getCarIcon: SettingsValueReader,
    getTancodeCompany: SettingsValueReader,
    private val getTrackingAcceptedKey: SettingsAccessor,
    private val getTrackingAcceptedCarKey: SettingsAccessor,
    private val trackingAcceptedOverallSetter: SettingsAccessor,
    private val hinterEventQueue: NoticeEvents,
    private val resourcesProvider: StringResources,
    private val mobCoreSettings: PreferencesStore,
    private val userSettings: SearchHistoryService,
    mobileAppConfig: MobileAppConfig,
) : ViewModel() {

    private val state = MutableStateFlow(UiState(SettingsOverviewUiState()))

    init {
        // combine emits nothing until all four flows have emitted at least once. After that, any
        // change rebuilds the whole overview state.
        combine(
            getCarManufacturer.toFlow(),
            getCarVrn.toFlow(),
            getCarIcon.toFlow(),
            getTancodeCompany.toFlow(),
        ) { carManufacturer, carVrn, carIcon, tancodeCompany ->
            SettingsOverviewUiState(
                carManufacturer != null,
                carVrn != null,
                carIcon,
                tancodeCompany != null,
            )
        }.onEach { data ->
            state.value = state.value.copy(data)
        }.launchIn(viewModelScope)
    }

    fun setTrackingAcceptedOverall(accepted: Boolean) {
        // Errors from the setter go to UseCase.handleError and are never thrown to the caller.
        try {
            trackingAcceptedOverallSetter.execute(accepted)
        } catch (e: Exception) {
            UseCase.handleError(e)
        }
    }
}
