package com.bravara.lib.mobile_ui.commonsui.theme

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.charging.data.SessionRepository
import app.session2.ThemeColors
import app.session2.ThemeProvider
import app.session2.ThemeStore
import app.theme.PartnerThemeLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import partner.PrineNo
import theme.ThemeMode
import theme.ThemeUseCase

/**
 * Holds the resolved theme colors and the current partner theme for the app; both flows live in
 * viewModelScope and are published to ThemeStore for the data bindings.
 */
class AppThemeViewModel(
    val themeUseCase: ThemeUseCase,
    val semanticColors: ThemeProvider,
    val themeSettings: PartnerThemeLoader,
    partnerThemes: SessionRepository,
) : ViewModel() {

    // Colors resolved from the currently stored theme
    val colorsState = MutableStateFlow(
        semanticColors.colorsFor(themeUseCase.settingsSource.repository)
    )

    /**
     * Same MutableStateFlow instance as colorsState, so a write through either name is seen by
     * both.
     */
    val colorsFlow = colorsState
    val themeColors: StateFlow<ThemeColors> = colorsState

    /**
     * Eagerly starts collecting at construction; until a partner theme is stored it holds a
     * partner theme without colours or logo.
     */
    val prineNo: StateFlow<PrineNo> = partnerThemes.observeSessions()
        .filterNotNull()
        .onEach { ThemeStore.updatePrineNo(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, PrineNo(null, null))

    /**
     * distinctUntilChanged keeps the colours from being rebuilt for an equal mode emitted twice in
     * a row.
     */
    init {
        ThemeStore.semanticColorsRef = semanticColors
        ThemeStore.updateThemeColors(colorsState.value)
        // Reacts to every distinct change of the stored theme mode
        @Suppress("UNCHECKED_CAST")
        (themeUseCase.settingsSource.observeState() as Flow<ThemeMode>)
            .distinctUntilChanged()
            .onEach { themeMode ->
                val colors = semanticColors.colorsFor(themeMode)
                colorsState.value = colors
                ThemeStore.updateThemeColors(colors)
            }
            .launchIn(viewModelScope)
    }
}
