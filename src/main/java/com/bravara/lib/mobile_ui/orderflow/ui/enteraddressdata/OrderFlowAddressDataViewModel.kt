/*
 * An address step of the order flow built on AddressFormViewModel. The base class holds the field
 * states and the address lookups, and this subclass adds the event channel, the loading flag and
 * the submit action. Submitting adds the address to the order, then runs the credit check and
 * turns its answer into one navigation event: payment method selection with the allowed methods as
 * JSON, or one of two refusal screens. Creating the view model already starts a credit check whose
 * result is discarded.
 */
package com.bravara.lib.mobile_ui.orderflow.ui.enteraddressdata

import androidx.lifecycle.viewModelScope
import app.address.AddressFormViewModel
import app.address2.AddressLookupFunction
import app.auth3.AuthServiceAdapter
import androidx.compose.runtime.mutableStateOf
import app.coroutines4.NoticeEvents
import app.order2.OrderSuspendCall
import app.resources.StringResources
import app.ui.screens.getErrorMessage
import com.bravara.ev.R
import com.google.gson.Gson
import android.net.Uri
import app.serialization.selection.StreetSelectionParameters
import checkout.AddAddressToOrder
import checkout.CreditCheckResult
import checkout.CustomerRiskCategory
import checkout.PaymentType
import com.bravara.lib.mobile_ui.orderflow.ui.paymentmethodselection.navigation.OrderFlowPaymentMethodSelectionParameters
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class OrderFlowAddressDataViewModel(
    private val addAddressCall: OrderSuspendCall,
    private val creditCheckCall: OrderSuspendCall,
    authService: AuthServiceAdapter,
    private val resourcesProvider: StringResources,
    private val hinterEventQueue: NoticeEvents,
    lookupFirst: AddressLookupFunction,
    lookupSecond: AddressLookupFunction,
    private val gson: Gson
) : AddressFormViewModel(authService, resourcesProvider, hinterEventQueue, lookupFirst, lookupSecond, gson) {

    private val events = Channel<Any>(Channel.RENDEZVOUS)
    /**
     * The base class gets this same channel, so its events and this class's events share one
     * rendezvous queue.
     */
    override val eventChannel get() = events

    val eventFlow = events.receiveAsFlow()

    val isLoading = mutableStateOf(false)

    init {
        viewModelScope.launch {
            // The result is ignored, and neither the loading flag nor an error hint reacts to it.
            creditCheckCall(Unit)
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // The Compose flag the screen reads. submitAddress sets it through this override too.
        this.isLoading.value = isLoading
    }

    override fun submitAddress() {
        viewModelScope.launch {
            // The form has been validated, so every field but the house number (optional in
            // Ireland) holds a value.
            onLoadingChanged(true)
            // Null fields become empty strings through orEmpty. countryCode is empty when no
            // country is selected.
            val added = addAddressCall(
                AddAddressToOrder(
                    street = detailsState.value.street.orEmpty(),
                    houseNumber = errorState.value.houseNumber.orEmpty(),
                    postCode = postCodeState.value.postCode.orEmpty(),
                    city = streetState.value.city.orEmpty(),
                    countryCode = countryState.value.selectedCountry?.code.orEmpty(),
                    addressValidationStatus = addressValidation,
                )
            )
            // With the address on the order the credit check decides the next step: the payment
            // methods it allows, or one of the two refusal screens. A failed call shows its message
            // as a hint.
            val checked = if (added.isSuccess) creditCheckCall(Unit) else added
            // The as? cast also yields null for a success of another type. Then exceptionOrNull is
            // null, and the branch below shows the no-connection message.
            val creditCheck = checked.getOrNull() as? CreditCheckResult
            // The flag is cleared before any send, because a rendezvous send suspends until the
            // screen collects it.
            onLoadingChanged(false)
            when {
                creditCheck == null -> hinterEventQueue.publishError(
                    checked.exceptionOrNull()?.getErrorMessage()
                        ?: resourcesProvider.getString(R.string.error_network_no_connection_message)
                )
                // Each method's name must match a PaymentType constant, or valueOf throws inside
                // the coroutine.
                creditCheck.orderAccepted ->
                    events.send(
                        AddressMetaState.PaymentMethodSelection(
                            gson.toJson(
                                OrderFlowPaymentMethodSelectionParameters(
                                    creditCheck.availablePaymentMethods.map { PaymentType.valueOf(it.name) }
                                )
                            )
                        )
                    )
                // Among refusals, only CORPORATE_CUSTOMER gets its own screen. Any other reason,
                // null included, goes to the general one.
                creditCheck.rejectReason == CustomerRiskCategory.CORPORATE_CUSTOMER ->
                    events.send(AddressMetaState.BonicheckFailedCorporate)
                else -> events.send(AddressMetaState.BonicheckFailed)
            }
        }
    }

    /**
     * The street is chosen in the street selection, which gets the post code's streets and the
     * street entered so far (URL-encoded JSON, as StreetSelectionViewModel reads it).
     */
    fun onStreetInputFieldClick() {
        val street = detailsFlow.value
        // The JSON is escaped with Uri.encode before it becomes the event's argument.
        val args = Uri.encode(gson.toJson(StreetSelectionParameters(street.streetList, street.street)))
        // send suspends on the rendezvous channel, so it runs in a coroutine.
        viewModelScope.launch { events.send(AddressMetaState.StreetSelection(args)) }
    }
}
