package com.bravara.lib.mobile_ui.auth.components.chargingcards.activate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.belvarix.ActivateZendaVoAction
import app.zendavo.ZendaVoAdapter
import activation.ActivateChargingCardUiState
import sellator.MarkerFilter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ActivateZendaVoViewModel @Inject constructor(
    val cardRepository: MarkerFilter,
    val cardValidator: ZendaVoAdapter
) : ViewModel() {

    /**
     * Starts in Idle, the same state a changed card number resets to.
     */
    private val _uiState = MutableStateFlow<ActivateChargingCardUiState>(ActivateChargingCardUiState.Idle)
    val uiState: StateFlow<ActivateChargingCardUiState> = _uiState.asStateFlow()

    private val _cardNumber = MutableStateFlow("")
    val cardNumber: StateFlow<String> = _cardNumber.asStateFlow()

    private val _eventFlow = Channel<String>()
    val profileRequirementsEvents: Flow<String> = _eventFlow.receiveAsFlow()

    fun updateCardNumber(cardNumber: String) {
        // Skipped only while the same number is loading; any other state is
        // reset to Idle before the number is stored, even if the number is unchanged.
        if (_uiState.value !is ActivateChargingCardUiState.Loading || _cardNumber.value != cardNumber) {
            if (_uiState.value !is ActivateChargingCardUiState.Idle) {
                _uiState.update { ActivateChargingCardUiState.Idle }
            }
            _cardNumber.update { cardNumber }
        }
    }

    /** The screen's input field reports every edit here (the QR scan result goes to updateCardNumber). */
    fun onCardNumberChanged(cardNumber: String) = updateCardNumber(cardNumber)

    /** The activation (app.belvarix.ActivateZendaVoAction) moves the form through its states. */
    internal val uiStateFlow get() = _uiState
    internal val profileEvents get() = _eventFlow

    /**
     * The continue button: activates the card [cardNumber]; an incomplete profile gets a
     * profileRequirementsEvents event instead.
     */
    fun activate(cardNumber: String) {
        viewModelScope.launch { ActivateZendaVoAction(this@ActivateZendaVoViewModel, cardNumber)() }
    }
}
