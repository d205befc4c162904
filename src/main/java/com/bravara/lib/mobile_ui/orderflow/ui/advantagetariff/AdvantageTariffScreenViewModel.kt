/*
 * Books an advantage tariff with a customer number the user enters. The tariff comes from the
 * navigation route when the view model is created and stays in one state flow together with the
 * input and its errors. Each input change clears both error fields. The button either records an
 * input error or starts the booking through the tariffs loader, with the loading flag set around
 * the call. Success sends a single event through a rendezvous channel, and failure writes a
 * message into the state.
 */
package com.bravara.lib.mobile_ui.orderflow.ui.advantagetariff

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tariff.BookOrChangeTariffArgs
import app.ui.screens.getErrorMessage
import com.bravara.ev.R
import kotlinx.coroutines.launch
import app.booking.TariffsLoader
import androidx.compose.runtime.mutableStateOf
import app.coroutines4.NoticeEvents
import app.order2.OrderSuspendCall
import app.resources.StringResources
import androidx.navigation.toRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.AdvantageTariffRoute
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import tariffstate.AdvantageTariffDetails
import tariffstate.AdvantageTariffState

class AdvantageTariffScreenViewModel(
    savedStateHandle: SavedStateHandle,                resourcesProvider: StringResources,
    dataSource: OrderSuspendCall,
    paymentSource: TariffsLoader,
    hinterEventQueue: NoticeEvents) : ViewModel() {

    private val resourcesProvider: StringResources = resourcesProvider
    private val dataSource: OrderSuspendCall = dataSource
    private val paymentSource: TariffsLoader = paymentSource
    private val hinterEventQueue: NoticeEvents = hinterEventQueue

    /**
     * The state starts without basket details. Init fills them in, and onButtonClick returns
     * without a request while they are null.
     */
    private val uiState = MutableStateFlow(AdvantageTariffState(tariffId = "", errorMessage = null))
        val uiStateFlow: StateFlow<AdvantageTariffState> = uiState.asStateFlow()

        /**
         * RENDEZVOUS makes send suspend until a collector takes the event, so
         * AdvantageTariffBooked reaches the screen only while it collects eventFlow. receiveAsFlow
         * hands each event to one collector only.
         */
        private val events = Channel<Any?>(Channel.RENDEZVOUS)
        val eventFlow = events.receiveAsFlow()

        /**
         * Compose state read through the loading getter. Both setLoading and the booking coroutine
         * write it.
         */
        private val isLoading = mutableStateOf(false)

        companion object {
        fun setLoading(model: AdvantageTariffScreenViewModel, loading: Boolean) {
            model.isLoading.value = loading
        }
    }

    // fill the tariff details
    init {
        val route = savedStateHandle.toRoute<AdvantageTariffRoute>()
        // The route's fields fill AdvantageTariffDetails in the order name, productId, tariffId,
        // partnerKey. onButtonClick sends the last three.
        uiState.update { it.copy(isInOrderFlow = route.isInOrderFlow, basketTariffDetails = AdvantageTariffDetails(route.tariffName, route.productId, route.tariffId, route.partnerKey)) }
    }

    /** True while the booking runs. */
    val loading: Boolean get() = isLoading.value

    fun onInputChange(input: String) {
        // A new input clears the errors of the last one.
        uiState.update { it.copy(input = input, inputError = null, errorMessage = null) }
    }

    /**
     * Books the tariff of the route with the entered customer number (paymentSource: book or
     * change tariff). An empty input shows an error and sends no request.
     */
    fun onButtonClick() {
        // The check only tests for emptiness. For "" the input error is set and no request goes
        // out, but " " passes and is sent as it is.
        if (uiState.value.input.isEmpty()) {
            uiState.update { it.copy(inputError = resourcesProvider.getString(R.string.input_required_message)) }
            return
        }
        // Without basket details the click does nothing and shows no error.
        val details = uiState.value.basketTariffDetails ?: return
        viewModelScope.launch {
            isLoading.value = true
            // The outcome comes back as a Result that is folded below.
            val result = paymentSource.runCatchingSuspend(
                BookOrChangeTariffArgs(details.productId, details.tariffId, details.partnerKey, uiState.value.input)
            )
            // The flag is cleared before the fold, so it is reset on both success and failure.
            isLoading.value = false
            result.fold(
                onSuccess = { events.send(AdvantageTariffBooked) },
                onFailure = { error ->
                    // A failure without a message (no answer from the backend) shows the
                    // no-connection message.
                    uiState.update {
                        it.copy(
                            errorMessage = error.getErrorMessage()
                                ?: resourcesProvider.getString(R.string.error_network_no_connection_message)
                        )
                    }
                },
            )
        }
    }
}

/** The tariff of the advantage tariff screen was booked. */
object AdvantageTariffBooked
