package com.bravara.lib.mobile_ui.auth.components.chargingcards.activate

import androidx.lifecycle.ViewModel
import app.zendavo.ZendaVoAdapter
import app.belvarix.ZendaVoStateModifier
import app.belvarix.DefaultStateOne
import app.belvarix.DefaultStateTwo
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

@HiltViewModel
class ActivateZendaVoViewModel @Inject constructor(
    private val cardRepository: MarkerFilter,
    private val cardValidator: ZendaVoAdapter
) : ViewModel() {

    /**
     * Starts in DefaultStateTwo, the same state a changed card number resets to.
     */
    private val _uiState = MutableStateFlow<ZendaVoStateModifier>(DefaultStateTwo.INSTANCE)
    val uiState: StateFlow<ZendaVoStateModifier> = _uiState.asStateFlow()

    private val _cardNumber = MutableStateFlow("")
    val cardNumber: StateFlow<String> = _cardNumber.asStateFlow()

    private val _eventFlow = Channel<Any>()
    val eventFlow: Flow<Any> = _eventFlow.receiveAsFlow()

    fun updateCardNumber(cardNumber: String) {
        // Skipped only when already in DefaultStateOne with the same number; any other state is
        // reset to DefaultStateTwo before the number is stored, even if the number is unchanged.
        if (_uiState.value !is DefaultStateOne || _cardNumber.value != cardNumber) {
            if (_uiState.value !is DefaultStateTwo) {
                _uiState.update { DefaultStateTwo.INSTANCE }
            }
            _cardNumber.update { cardNumber }
        }
    }
}
