/*
 * Drives the auto-charge pairing step for one charging point taken from the navigation route.
 * startPairing posts the pairing for that point. Through the callback, it then either emits
 * PendingStart for a pending or active status or shows a dialog state. confirmPairing closes the
 * dialog and emits ReadyStart. UI flags live in one StateFlow, and navigation results go out as
 * events on a buffered channel.
 */
package com.bravara.lib.mobile_ui.autocharge.screen.pairing

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import autocharge.AutoChargeStartPairingRoute
import autocharge.AutoChargeState.ACTIVE
import autocharge.AutoChargeState.PENDING
import app.booking.ProfileActions
import com.bravara.lib.domain.autocharge.model.AutoChargeStatus
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.coroutines4.NoticeEvents
import app.autocharge2.AutoChargeServiceCall
import app.checkout2.ProfileSyncManager
import app.resources.StringResources
import app.preferences.PreferencesStore
import app.startcharging.AutoChargeStartPairingUiState
import app.startcharging.PairingStatusState
import app.startcharging.PendingStart
import app.startcharging.ReadyStart

class AutoChargeStartPairingViewModel(
    private val resourcesProvider: StringResources,
    private val pairingRepository: AutoChargeServiceCall,
    private val pairingSettings: AutoChargeServiceCall,
    private val chargingStateRepository: ProfileActions,
    private val mobCoreSettings: PreferencesStore,
    private val profileProvider: ProfileSyncManager,
    savedStateHandle: SavedStateHandle,
    private val hinterEventQueue: NoticeEvents,
) : ViewModel() {
    private val uiState = MutableStateFlow(AutoChargeStartPairingUiState())
    val uiStateFlow: StateFlow<AutoChargeStartPairingUiState> = uiState.asStateFlow()

    /**
     * On a buffered channel, trySend keeps the event until a collector receives it.
     */
    private val eventChannel = Channel<Any>(Channel.BUFFERED)
    /**
     * When the buffer is full, trySend returns a failure instead of suspending, and that event is
     * lost. Each event reaches only one collector.
     */
    val events = eventChannel.receiveAsFlow()

    private val evseId: String?
    private val plugType: String?

    init {
        with(savedStateHandle.toRoute<AutoChargeStartPairingRoute>()) {
            evseId = chargingPointIdentifier
            // plugType holds the route's supportHotline value, and this is the value ReadyStart
            // later carries.
            plugType = supportHotline
        }
    }

    fun confirmPairing() {
        uiState.update {
            it.copy(
                startPairingDialogState = null,
            )
        }
        // The dialog is cleared first. The event then carries the route's evseId and plugType, and
        // either of them may be null.
        eventChannel.trySend(ReadyStart(evseId, plugType))
    }

    fun startPairing() {
        uiState.update {
            it.copy(
                isPairingInProgress = true,
            )
        }
        when {
            // Without an evseId no request is made. Only the progress flag is reset, so no dialog
            // or event follows.
            evseId != null -> {
                viewModelScope.launch {
                    pairingRepository.postPairing(
                        evseId,
                        object : ApiCallback<AutoChargeStatus> {
                            override fun onSuccess(data: AutoChargeStatus?) {
                                handlePairingStatus(data)
                            }

                            override fun onFailure(failure: BackendValidresult) {
                                uiState.update {
                                    it.copy(
                                        isPairingInProgress = false, isIncreasingAutoChargeInProgress = false,
                                        startPairingDialogState = PairingStatusFailure,
                                    )
                                }
                            }
                        },
                    )
                }
            }

            else -> uiState.update { it.copy(isPairingInProgress = false) }
        }
    }

    private fun handlePairingStatus(status: AutoChargeStatus?) {
        when (status?.state) {
            // The non-null assertion holds because a matched state implies a non-null status. For
            // example, status PENDING with id X sends PendingStart(X, evseId) and leaves
            // isPairingInProgress true.
            PENDING, ACTIVE -> eventChannel.trySend(PendingStart(status!!.id, evseId))
            else ->
                uiState.update {
                    // Any other state, including a null status from onSuccess, ends progress and
                    // shows a dialog built from that state. That dialog state is null when the
                    // status is null.
                    it.copy(
                        isPairingInProgress = false,
                        startPairingDialogState = PairingStatusState(status?.state),
                    )
                }
        }
    }
}
