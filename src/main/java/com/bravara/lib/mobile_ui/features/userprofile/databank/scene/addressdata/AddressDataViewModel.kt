/*
 * Fills the address form inherited from AddressFormViewModel into the shared user data and saves
 * it through addressRepository. The base form's state holders (countryState, postCodeState,
 * streetState, detailsState, errorState) supply the fields, and onLoadingChanged mirrors the base
 * loading flag into isSaving. Results go out on one channel: Unit after a successful save, or an
 * AddressMetaState.StreetSelection when the street field is tapped. A failed save goes to
 * hinterEventQueue as an error.
 */
package com.bravara.lib.mobile_ui.features.userprofile.databank.scene.addressdata

import androidx.lifecycle.viewModelScope
import app.address.AddressFormViewModel
import app.address2.AddressLookupFunction
import app.auth3.AuthServiceAdapter
import app.booking.ProfileActions
import app.charging.model.CustomerType
import app.charging.model.UserData
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import android.net.Uri
import app.serialization.selection.StreetSelectionParameters
import com.bravara.lib.mobile_ui.orderflow.ui.enteraddressdata.AddressMetaState
import androidx.compose.runtime.mutableStateOf
import app.coroutines4.NoticeEvents
import app.order.ui.EvveViaUtils
import app.resources.StringResources
import app.ui.screens.getErrorMessage
import app.users.UsersSuspendAdapter
import com.bravara.ev.R
import com.google.gson.Gson
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AddressDataViewModel(
    private val addressRepository: UsersSuspendAdapter,
    private val hinterEvents: ProfileActions,
    authService: AuthServiceAdapter,
    private val resourcesProvider: StringResources,
    private val hinterEventQueue: NoticeEvents,
    lookupFunction: AddressLookupFunction,
    lookupFunction2: AddressLookupFunction,
    private val gson: Gson,
) : AddressFormViewModel(
    authService,
    resourcesProvider,
    hinterEventQueue,
    lookupFunction,
    lookupFunction2,
    gson,
) {

    /**
     * Written only by onLoadingChanged; the screen reads it through the read-only isSaving.
     */
    private val _savingState: MutableState<Boolean> = mutableStateOf(false)
    val isSaving: State<Boolean> get() = _savingState

    /**
     * Unbuffered, so each send suspends in viewModelScope until the screen collects; receiveAsFlow
     * hands every event to a single collector.
     */
    override val eventChannel = Channel<Any>()
    val eventFlow = eventChannel.receiveAsFlow()

    init {
        // Runs addressRepository with Unit once, when the view model is created; its result is not
        // used.
        viewModelScope.launch {
            addressRepository(Unit)
        }
    }
    override fun onLoadingChanged(isLoading: Boolean) {
        _savingState.value = isLoading
    }

    override fun submitAddress() {
        // The shared user data is created with defaults on first use.
        var currentData = EvveViaUtils.userData
        // Storing the new default UserData here means later reads of EvveViaUtils.userData find
        // this same object.
        if (currentData == null) {
            currentData = UserData()
            EvveViaUtils.userData = currentData
        }
        val clientType = currentData.clientType
        // Example: a null or UNSPECIFIED type is saved as PRIVATE, and any other type is kept.
        val realClientType = if (clientType == null || clientType == CustomerType.UNSPECIFIED) {
            CustomerType.PRIVATE
        } else {
            clientType
        }
        // Null when no country is selected, and then it is saved as null.
        val country = countryState.value.selectedCountry?.code
        val postCode = postCodeState.value.postCode
        val city = streetState.value.city
        val companyName = detailsState.value.street
        // copy keeps every other field of the current data; only this copy is sent to
        // addressRepository.
        val updatedData = currentData.copy(
            clientType = realClientType,
            houseNumber = errorState.value.houseNumber,
            street = companyName,
            city = city,
            postcode = postCode,
            country = country,
            addressValidationStatus = validationState,
        )
        viewModelScope.launch {
            // Stored: the screen goes on (Unit); a failure shows its message as a hint.
            val stored = addressRepository(updatedData)
            // If getErrorMessage gives null for the failure, the no-connection text is shown
            // instead.
            if (stored.isSuccess) {
                eventChannel.send(Unit)
            } else {
                hinterEventQueue.publishError(
                    getErrorMessage(stored.exceptionOrNull())
                        ?: resourcesProvider.getString(R.string.error_network_no_connection_message)
                )
            }
        }
    }

    /**
     * The street is chosen in the street selection, which gets the post code's streets and the
     * street entered so far (URL-encoded JSON, as StreetSelectionViewModel reads it).
     */
    fun onStreetInputFieldClick() {
        val street = detailsFlow.value
        // Serialized to JSON, then URL-encoded so it travels as one string.
        val args = Uri.encode(gson.toJson(StreetSelectionParameters(street.streetList, street.street)))
        viewModelScope.launch { eventChannel.send(AddressMetaState.StreetSelection(args)) }
    }
}
