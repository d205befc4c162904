/*
 * Tracks whether the tooltip is shown. A private index starts at -1, meaning no tooltip; a
 * SellaTorTooltipChangeEvent from the event bus raises it to at least 0. Both public flows derive
 * from that index.
 */
package com.bravara.lib.mobile_ui.sellator.tooltip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.torsavik.events.NavigationEventBus
import kotlin.math.max
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.preferences.PreferencesStore

class SellaTorTooltipViewModel(
    private val mobCoreSettings: PreferencesStore,
    private val tooltipEventBus: NavigationEventBus,
) : ViewModel() {
    /**
     * Below zero means no tooltip; zero or more is the current tooltip index.
     */
    private val tooltipIndex = MutableStateFlow(-1)

    /**
     * Negative indices become null; WhileSubscribed(5000) keeps the upstream running for five
     * seconds after the last collector leaves.
     */
    private val tooltipIndexFlow = tooltipIndex
        .map { index ->
            index.takeIf { it >= 0 }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = null
        )

    /**
     * True exactly when the index is zero or more, so it tracks isTooltipExpanded.
     */
    val isTooltipVisible = tooltipIndexFlow
        .map { tooltipIndex ->
            tooltipIndex != null
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = false
        )

    val isTooltipExpanded = tooltipIndex
        .map { index ->
            index >= 0
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = false
        )

    init {
        viewModelScope.launch {
            tooltipEventBus.flow().collect { event ->
                when (event) {
                    is SellaTorTooltipChangeEvent -> {
                        // max lifts -1 to 0 but leaves an index already at 0 or above unchanged,
                        // for example 2 stays 2.
                        tooltipIndex.update { currentIndex -> max(0, currentIndex) }
                    }
                }
            }
        }
    }
}
