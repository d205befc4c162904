/*
 * Sets up the plug-removal screen state from the navigation route and stored preferences. The
 * initial state marks the cable as still plugged in with no dialog, and construction then fills in
 * the active car's cable-release information, which the screen reads through the read-only state
 * flow.
 */
package com.bravara.lib.mobile_ui.autocharge.screen.plugremoval

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import autocharge.AutoChargePlugRemovalRoute
import app.autocharge2.AutoChargeServiceCall
import app.preferences.PreferencesStore
import compose.misc.PlugRemovalUiState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

class AutoChargePlugRemovalViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: AutoChargeServiceCall,
    private val mobCoreSettings: PreferencesStore,
) : ViewModel() {
    private val route = savedStateHandle.toRoute<AutoChargePlugRemovalRoute>()

    private val plugId = route.sessionId
    private val plugName = route.chargingPointIdentifier

    private val mutableState =
        MutableStateFlow(PlugRemovalUiState(plugCableUnplugged = false, plugRemovalDialogState = null, chargingCableReleaseInformation = null))
    val state: StateFlow<PlugRemovalUiState> = mutableState.asStateFlow()

    private val events = Channel<Any>()
    val eventFlow = events.receiveAsFlow()

    /**
     * Runs once per ViewModel; when getActiveCar returns null the release information stays null.
     */
    init {
        mutableState.update {
            it.copy(chargingCableReleaseInformation = mobCoreSettings.getActiveCar()?.chargingCableReleaseInformation)
        }
    }
}
