/*
 * Drives the auto-charge plug-in screen by polling the session's auto-charge status and turning
 * each answer into a dialog state. startPolling shows the waiting dialog and starts a timer that
 * runs loadStatus every 5,000 ms. loadStatus fetches the status for the route's session id and
 * passes it to updateState; on failure it shows either the auth-error dialog or the fallback
 * dialog. Polling continues only while the state is pending, and every other outcome cancels
 * pollJob. requestPlugRemoval closes the dialog and emits the plug name and number once through
 * the events flow.
 */
package com.bravara.lib.mobile_ui.autocharge.screen.plugin

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import autocharge.AutoChargePlugInRoute
import app.autocharge.AuthErrorState
import app.autocharge.LabeledPair
import app.autocharge.PairingState
import app.autocharge.PlugInUiState
import app.autocharge.ScheduleState
import app.autocharge.ActivationDialogState
import app.autocharge2.AutoChargeServiceCall
import app.auth.errors.ErrorInfo
import app.charging.compose.EvveViaUtils
import app.ui.screens.getAuthErrorOrNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import autocharge.AutoChargeState

/**
 * Auto-charge plug-in screen. Polls the auto-charge status every five seconds and shows the matching dialog.
 */
class AutoChargePlugInViewModel(
    private val settings: AutoChargeServiceCall,
    private val autoChargeRepository: AutoChargeServiceCall,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val route = savedStateHandle.toRoute<AutoChargePlugInRoute>()

    private val autoChargeId = route.sessionId
    private val plugName = route.chargingPointIdentifier
    private val plugNumber = route.supportHotline
    /**
     * Shared by startPolling, which replaces it, and by updateState and loadStatus, which cancel
     * it from inside the running poll.
     */
    private var pollJob: Job? = null
    private val mutableUiState = MutableStateFlow(
        PlugInUiState(
            plugCablePluggedIsChecked = false,
            plugInActivationDialogState = null,
        ),
    )

    val uiState: StateFlow<PlugInUiState> = mutableUiState.asStateFlow()

    /**
     * A rendezvous channel by default, so trySend in requestPlugRemoval drops the event when no
     * collector is waiting on events.
     */
    private val eventChannel = Channel<LabeledPair>()
    val events = eventChannel.receiveAsFlow()

    private fun updateState(state: AutoChargeState?) {
        when (state) {
            AutoChargeState.ACTIVE -> {
                mutableUiState.update {
                    it.copy(
                        plugInActivationDialogState = ActivationDialogState.PLUG_IN,
                    )
                }
                // An active session ends polling; the plug-in dialog stays until
                // requestPlugRemoval clears it.
                pollJob?.cancel()
            }

            AutoChargeState.PENDING -> {
                mutableUiState.update {
                    it.copy(
                        plugInActivationDialogState = ScheduleState.WAITING,
                    )
                }
            }

            else -> {
                // Covers every other state and also null, which loadStatus passes after a non-auth
                // failure; both become PairingState with that value and stop polling.
                mutableUiState.update {
                    it.copy(plugInActivationDialogState = PairingState(state))
                }
                pollJob?.cancel()
            }
        }
    }

    private suspend fun loadStatus() {
        // Without a session id each tick returns here, leaving the waiting dialog up while the
        // timer keeps running.
        val id = autoChargeId ?: return
        val result = autoChargeRepository.getAutoChargeStatus(id)

        if (result.isSuccess) {
            // A success with no state leaves the dialog unchanged and polling running.
            result.getOrNull()?.state?.let {
                updateState(it)
            }
        } else {
            val error = result.exceptionOrNull()
            // Any failure ends polling, whether or not it turns out to be an auth error.
            pollJob?.cancel()
            val authError = error?.getAuthErrorOrNull()

            if (authError != null) {
                mutableUiState.update {
                    it.copy(
                        plugInActivationDialogState = AuthErrorState(authError),
                    )
                }
            } else {
                updateState(null)
            }
        }
    }

    fun requestPlugRemoval() {
        mutableUiState.update {
            it.copy(plugInActivationDialogState = null)
        }
        eventChannel.trySend(LabeledPair(plugName, plugNumber))
    }

    fun startPolling() {
        mutableUiState.update {
            it.copy(plugInActivationDialogState = ScheduleState.WAITING)
        }
        // Cancelling first means a second call restarts the timer instead of running two polls
        // side by side.
        pollJob?.cancel()
        pollJob = EvveViaUtils.launchTimed(viewModelScope, 5_000, true) {
            loadStatus()
        }
    }
}
