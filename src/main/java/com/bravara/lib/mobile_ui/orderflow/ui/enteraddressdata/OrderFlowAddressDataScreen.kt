package com.bravara.lib.mobile_ui.orderflow.ui.enteraddressdata

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.address.AddressFormViewModel
import app.databank.streetselection.ItemSource
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavRoute
import com.bravara.lib.mobile_ui.orderflow.ui.OrderFlowInputField
import com.bravara.lib.mobile_ui.orderflow.ui.OrderFlowStepLayout

/**
 * The order flow's billing address step: country, post code, city, street and house number. The
 * street is chosen in the street selection, which hands it back through this entry's saved state
 * (OrderFlowStreetSelectionRoute's keys). The view model's events lead on to the payment method
 * selection, the street selection or, when the credit check refused the order, to its steps.
 */
@Composable
fun OrderFlowAddressDataScreen(
    currentBackStackEntry: NavBackStackEntry,
    toPaymentMethodSelection: (String) -> Unit,
    toStreetSelection: (String) -> Unit,
    toBonicheckFailed: () -> Unit,
    toBonicheckFailedCorporate: () -> Unit,
    viewModel: OrderFlowAddressDataViewModel = hiltViewModel(),
) {
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { event ->
            when (event) {
                is AddressMetaState.PaymentMethodSelection -> toPaymentMethodSelection(event.availablePaymentMethods)
                is AddressMetaState.StreetSelection -> toStreetSelection(event.streetSelectionArgs)
                AddressMetaState.BonicheckFailed -> toBonicheckFailed()
                AddressMetaState.BonicheckFailedCorporate -> toBonicheckFailedCorporate()
                else -> Unit
            }
        }
    }
    // The countries to choose from, with the user's own (else Germany) selected, when the step opens.
    LaunchedEffect(Unit) { viewModel.loadCountries() }
    StreetSelectionResult(currentBackStackEntry, viewModel)
    OrderFlowStepLayout(
        buttonText = stringResource(R.string.order_flow_add_address_data_button_continue),
        buttonTestTag = "order_flow.add_address_data.button.continue",
        // Checks the fields in form order and, when all are there, submits the address.
        onButtonClick = viewModel::validateInputs,
        isLoading = viewModel.isLoading.value,
    ) {
        AddressDataFields(viewModel, "order_flow.add_address_data", viewModel::onStreetInputFieldClick)
    }
}

/**
 * The street selection's result for an address form: taken once from this entry's saved state
 * (OrderFlowStreetSelectionRoute's keys), then removed from it.
 */
@Composable
internal fun StreetSelectionResult(currentBackStackEntry: NavBackStackEntry, viewModel: AddressFormViewModel) {
    val savedState = currentBackStackEntry.savedStateHandle
    val streetFromApi by savedState.getStateFlow<String?>(OrderFlowNavRoute.OrderFlowStreetSelectionRoute.SSH_KEY_STREET_SELECTED_FROM_API, null).collectAsState()
    val streetAddedManually by savedState.getStateFlow<String?>(OrderFlowNavRoute.OrderFlowStreetSelectionRoute.SSH_KEY_STREET_MANUALLY_ADDED, null).collectAsState()
    LaunchedEffect(streetFromApi, streetAddedManually) {
        streetFromApi?.let {
            viewModel.setStreet(it, ItemSource.SELECTED_FROM_API)
            savedState.remove<String>(OrderFlowNavRoute.OrderFlowStreetSelectionRoute.SSH_KEY_STREET_SELECTED_FROM_API)
        }
        streetAddedManually?.let {
            viewModel.setStreet(it, ItemSource.MANUALLY_ADDED)
            savedState.remove<String>(OrderFlowNavRoute.OrderFlowStreetSelectionRoute.SSH_KEY_STREET_MANUALLY_ADDED)
        }
    }
}

/**
 * The fields of an address form: country (a list), post code, city, street (chosen in the street
 * selection, opened by [onStreetClick]) and house number.
 */
@Composable
internal fun AddressDataFields(viewModel: AddressFormViewModel, testTagPrefix: String, onStreetClick: () -> Unit) {
    val country by viewModel.countryFlow.collectAsState()
    val postCode by viewModel.postCodeFlow.collectAsState()
    val city by viewModel.streetFlow.collectAsState()
    val street by viewModel.detailsFlow.collectAsState()
    val houseNumber by viewModel.errorFlow.collectAsState()
    var countryMenuOpen by remember { mutableStateOf(false) }
    Box(modifier = Modifier.fillMaxWidth()) {
        OrderFlowInputField(
            label = stringResource(R.string.user_data_address_input_country_placeholder),
            value = country.selectedCountry?.name.orEmpty(),
            error = country.error,
            testTag = testTagPrefix + ".input_field.country",
            onValueChange = {},
            enabled = false,
        )
        // The field itself is read-only: a tap opens the country list.
        Box(modifier = Modifier.matchParentSize().clickable { countryMenuOpen = true })
        DropdownMenu(expanded = countryMenuOpen, onDismissRequest = { countryMenuOpen = false }) {
            country.countryList.orEmpty().forEach { option ->
                DropdownMenuItem(
                    text = { Text(text = option.name) },
                    onClick = {
                        countryMenuOpen = false
                        viewModel.selectCountry(option)
                    },
                )
            }
        }
    }
    OrderFlowInputField(
        label = stringResource(R.string.user_data_address_input_post_code_placeholder),
        value = postCode.postCode.orEmpty(),
        error = postCode.error,
        testTag = testTagPrefix + ".input_field.post_code",
        onValueChange = viewModel::setPostCode,
    )
    OrderFlowInputField(
        label = stringResource(R.string.user_data_address_input_city_placeholder),
        value = city.city.orEmpty(),
        error = city.error,
        testTag = testTagPrefix + ".input_field.city",
        onValueChange = { viewModel.updateCityInput(it, null) },
        enabled = city.isEnabled && !city.isReadonly,
    )
    Box(modifier = Modifier.fillMaxWidth()) {
        OrderFlowInputField(
            label = stringResource(R.string.user_data_address_input_street_placeholder),
            value = street.street.orEmpty(),
            error = street.error,
            testTag = testTagPrefix + ".input_field.street",
            onValueChange = {},
            enabled = false,
        )
        // The street is chosen in the street selection.
        if (street.isEnabled) {
            Box(modifier = Modifier.matchParentSize().clickable(onClick = onStreetClick))
        }
    }
    OrderFlowInputField(
        label = stringResource(R.string.user_data_address_input_housenumber_placeholder),
        value = houseNumber.houseNumber.orEmpty(),
        error = houseNumber.error,
        testTag = testTagPrefix + ".input_field.house_number",
        onValueChange = viewModel::updateHouseNumberInput,
        enabled = houseNumber.isEnabled,
    )
}
