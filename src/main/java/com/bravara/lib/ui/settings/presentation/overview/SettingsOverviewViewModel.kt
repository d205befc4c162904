/*
 * Keeps the settings overview UI state and writes the user's changes back to the stored
 * preferences. At construction it combines three preference flows into one SettingsState and
 * copies it into the held state inside viewModelScope, so collecting stops when the view model is
 * cleared. The setters write straight to the store use cases; the screen shows a change only once
 * a read flow emits the new value.
 */
package com.bravara.lib.ui.settings.presentation.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import theme.ThemeSetting
import com.bravara.lib.ui.commonsui.composables.hinter.HinterEventQueue
import localization.Strings
import mobcore.MobCoreSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import preferences.GetAutomaticChargingStartStateUseCaseFlow
import preferences.GetSearchHistoryStateUseCaseFlow
import preferences.GetThemeSettingUseCaseFlow
import preferences.StoreAutomaticChargingStartStateUseCase
import preferences.StoreSearchHistoryStateUseCase
import uistate.SettingsOverviewUiState
import resources.ResourcesProvider
import usecase.StoreRequest
import usecase.UseCaseResource
import usecase.toResourceFlow
import settingsmodel.SettingsState

internal class SettingsOverviewViewModel(
    private val getAutomaticChargingStartStateUseCaseFlow: GetAutomaticChargingStartStateUseCaseFlow,
    private val getSearchHistoryStateUseCaseFlow: GetSearchHistoryStateUseCaseFlow,
    private val getThemeSettingUseCaseFlow: GetThemeSettingUseCaseFlow,
    private val storeAutomaticChargingStartStateUseCase: StoreAutomaticChargingStartStateUseCase,
    private val storeSearchHistoryStateUseCase: StoreSearchHistoryStateUseCase,
    private val hinterEventQueue: HinterEventQueue,
    private val resourcesProvider: ResourcesProvider,
    private val mobCoreSettings: MobCoreSettings,
) : ViewModel() {

    companion object

    /**
     * Starts with a default SettingsState so collectors have a value at once, since combine emits
     * nothing until all three flows have emitted at least once.
     */
    private val uiState = MutableStateFlow(
        SettingsOverviewUiState(
            settingsState = SettingsState()
        )
    )

    /**
     * Any flow value other than UseCaseResource.Success turns the two switches off and makes the
     * theme name null. The whole SettingsState is replaced each time, so one failed read clears
     * that setting's previous value.
     */
    init {
        // Merges the stored settings into the UI state whenever one of them changes
        combine(
            getAutomaticChargingStartStateUseCaseFlow.toResourceFlow(),
            getSearchHistoryStateUseCaseFlow.toResourceFlow(),
            getThemeSettingUseCaseFlow.toResourceFlow()
        ) { automaticChargingStart, saveSearchHistory, themeSetting ->
            SettingsState(
                automaticChargingStart = (automaticChargingStart as? UseCaseResource.Success)?.data == true,
                saveSearchHistoryEnabled = (saveSearchHistory as? UseCaseResource.Success)?.data == true,
                themeName = (themeSetting as? UseCaseResource.Success)?.data?.let { getThemeName(it) }
            )
        }
            .onEach { settingsState -> uiState.update { it.copy(settingsState = settingsState) } }
            .launchIn(viewModelScope)
    }

    /**
     * Only light and dark have their own labels; every other ThemeSetting value, including the
     * system option, gets the system label.
     */
    private fun getThemeName(themeSetting: ThemeSetting): String = resourcesProvider.getString(
        when (themeSetting) {
            ThemeSetting.THEME_SETTING_LIGHT -> Strings.settings_theme_light
            ThemeSetting.THEME_SETTING_DARK -> Strings.settings_theme_dark
            else -> Strings.settings_theme_system
        }
    )

    /**
     * Returns the mutable flow typed as StateFlow, so callers cannot emit through this reference.
     */
    fun getUiState(): StateFlow<SettingsOverviewUiState> = uiState

    fun showHint() {
        // Looks up the hint text when this is called and queues it on the shared hint queue.
        hinterEventQueue.add(resourcesProvider.getString(Strings.settings_hint))
    }

    fun setAutomaticChargingStart(enabled: Boolean) {
        storeAutomaticChargingStartStateUseCase.execute(StoreRequest(enabled))
        // Turning automatic charging start on also switches mobCoreSettings auto start off;
        // turning it off leaves mobCoreSettings unchanged.
        if (enabled) {
            mobCoreSettings.setAutoStart(false)
        }
    }

    fun setSearchHistory(enabled: Boolean) {
        storeSearchHistoryStateUseCase.execute(StoreRequest(enabled))
    }
}
