package com.bravara.lib.mobile_ui.settings.presentation.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.MobileAppConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.coroutines4.NoticeEvents
import app.preferences.PreferencesStore
import app.resources.StringResources
import app.search.SearchHistoryService
import app.settings.SettingsAccessor
import app.uistate.UiState
import usecase.UseCase

internal class SettingsOverviewViewModel(
    getSearchHistoryEnabled: SettingsAccessor,
    getAutostartEnabled: SettingsAccessor,
    getTrackingEventsEnabled: SettingsAccessor,
    private val searchHistorySetter: SettingsAccessor,
    private val getTrackingAcceptedKey: SettingsAccessor,
    private val autostartSetter: SettingsAccessor,
    private val trackingAcceptedOverallSetter: SettingsAccessor,
    private val hinterEventQueue: NoticeEvents,
    private val resourcesProvider: StringResources,
    private val mobCoreSettings: PreferencesStore,
    private val userSettings: SearchHistoryService,
    mobileAppConfig: MobileAppConfig,
) : ViewModel() {

    private val state = MutableStateFlow(UiState(SettingsOverviewUiState()))

    /** The overview's switches (search history, automatic start, tracking events). */
    val uiState: StateFlow<UiState<SettingsOverviewUiState>> = state.asStateFlow()

    init {
        // combine emits nothing until all three flows have emitted at least once. After that, any
        // change rebuilds the whole overview state. The readers (kinds 0 to 2) give the stored
        // flows of the settings.
        @Suppress("UNCHECKED_CAST")
        combine(
            getSearchHistoryEnabled.execute(Unit) as Flow<Boolean>,
            getAutostartEnabled.execute(Unit) as Flow<Boolean>,
            getTrackingEventsEnabled.execute(Unit) as Flow<Boolean>,
        ) { searchHistory, autostart, trackingEvents ->
            SettingsOverviewUiState(searchHistory, autostart, trackingEvents)
        }.onEach { data ->
            state.value = state.value.copy(data)
        }.launchIn(viewModelScope)
    }

    /**
     * Deletes every entry of the search history (the confirmation of the settings dialog). The
     * database work runs off the main thread; errors go to UseCase.handleError.
     */
    fun clearSearchHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                userSettings.getHistory().forEach { userSettings.remove(it) }
            } catch (e: Exception) {
                UseCase.handleError(e)
            }
        }
    }

    fun setSearchHistoryEnabled(enabled: Boolean) {
        try {
            searchHistorySetter.execute(enabled)
        } catch (e: Exception) {
            UseCase.handleError(e)
        }
    }

    fun setAutostartEnabled(enabled: Boolean) {
        try {
            autostartSetter.execute(enabled)
        } catch (e: Exception) {
            UseCase.handleError(e)
        }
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
