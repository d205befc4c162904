package com.bravara.lib.mobile_ui.commonsui.theme

import actions.ColorsUpdateAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import colors.SemanticColors
import effects.ThemeChangeAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import mapping.MappedFlow
import preferences.PreferenceFlowUseCase
import settings.ThemeSettings
import storage.DataStoreRepository
import usecases.AppConfigUseCase
import usecases.ThemeUseCase

/**
 * Holds the resolved theme colors and the current theme for the app; both flows live in
 * viewModelScope.
 */
class AppThemeViewModel(
    val themeSource: AppConfigUseCase,
    preferenceFlowUseCase: PreferenceFlowUseCase,
    themeUseCase: ThemeUseCase,
    val semanticColors: SemanticColors,
    val themeSettings: ThemeSettings
) : ViewModel() {

    // Colors resolved from the currently stored theme
    val colorsState = MutableStateFlow(
        semanticColors.resolve((themeSource.repository as DataStoreRepository).dataStore.current())
    )

    /**
     * Same MutableStateFlow instance as colorsState, so a write through either name is seen by
     * both.
     */
    val colorsFlow = colorsState

    /**
     * Eagerly starts collecting at construction; the value stays null until the first theme change
     * is emitted.
     */
    val themeState = MappedFlow(themeUseCase.themeRepository.source.themeChanges(), themeUseCase, 5)
        .onEach(ThemeChangeAction(2, 7, null))
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * distinctUntilChanged keeps ColorsUpdateAction from running again for an equal value emitted
     * twice in a row.
     */
    init {
        // Reacts to every distinct change of the stored preference
        (preferenceFlowUseCase.repository as DataStoreRepository).dataStore.changes()
            .distinctUntilChanged()
            .onEach(ColorsUpdateAction(this, null, 5))
            .launchIn(viewModelScope)
    }
}
