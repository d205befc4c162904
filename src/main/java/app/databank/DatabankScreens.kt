package app.databank

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.checkout.PaymentStatus
import com.bravara.lib.domain.engagecontract.model.PaymentMethodType
import app.payment5.PaymentMethodsUiState
import com.bravara.ev.R
import com.bravara.lib.domain.payment.model.SupportedPayments
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.addressdata.AddressDataViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.creditcard.EnterCreditCardViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.entersepa.EnterSepaViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.overview.DatabankOverviewViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.paymentmethodselection.PaymentMethodSelectionViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.userdata.UserDataViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.OrderFlowInputField
import com.bravara.lib.mobile_ui.orderflow.ui.OrderFlowLoading
import com.bravara.lib.mobile_ui.orderflow.ui.OrderFlowMessage
import com.bravara.lib.mobile_ui.orderflow.ui.OrderFlowStepLayout
import com.bravara.lib.mobile_ui.orderflow.ui.enteraddressdata.AddressDataFields
import com.bravara.lib.mobile_ui.orderflow.ui.enteraddressdata.AddressMetaState
import com.bravara.lib.mobile_ui.orderflow.ui.enteraddressdata.StreetSelectionResult
import creditcard.EnterCreditCard
import creditcard.PaymentSuccessEvent
import com.bravara.lib.mobile_ui.orderflow.ui.creditcarddata.CreditCardEntryContent

// The screens of the payment and user data graph (AddDataNavHost; destinations in OrderFlowBlock):
// the profile's user data, billing address and payment method, on the databank view models.

/** Title bar of a screen of the graph: back and the title. */
@Composable
private fun DatabankTopBar(title: String, onBackClick: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBackClick, modifier = Modifier.testTag("payment_data.button.back")) {
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        Text(text = title, style = MaterialTheme.typography.titleLarge)
    }
}

/** A section of the overview: its title and its lines, tapped to edit. */
@Composable
private fun DatabankSection(title: String, lines: List<String?>, isEmpty: Boolean, testTag: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp)
            .testTag(testTag),
    ) {
        Text(text = title, style = MaterialTheme.typography.titleMedium)
        // An empty section shows only its title; a tap opens the form to fill it in.
        if (!isEmpty) {
            lines.filterNotNull().forEach { Text(text = it, style = MaterialTheme.typography.bodyMedium) }
        }
    }
    HorizontalDivider()
}

/**
 * The payment and user data overview: the user data, the billing address and the payment method,
 * each opening its form. Without a payment method (or with an expired card) the user can add one:
 * the payment method selection gets the methods not in use yet ([toPaymentMethodSelection]).
 */
@Composable
internal fun DatabankOverviewScreen(
    toEnterSepa: () -> Unit,
    toEnterCreditCard: () -> Unit,
    toPaymentMethodSelection: (Any?) -> Unit,
    toUserData: () -> Unit,
    toAddressData: () -> Unit,
    onBackClick: () -> Unit,
    viewModel: DatabankOverviewViewModel = hiltViewModel(),
) {
    val screenState by viewModel.headerStateFlow.collectAsState()
    val userData by viewModel.detailStateFlow.collectAsState()
    val billingAddress by viewModel.summaryStateFlow.collectAsState()
    val paymentMethods by viewModel.bannerStateFlow.collectAsState()
    val paymentStatus by viewModel.overviewState.collectAsState()
    // Each time the overview shows (again, after a form saved), its data is loaded.
    LaunchedEffect(viewModel) { viewModel.loadInitialData() }
    Column(modifier = Modifier.fillMaxSize()) {
        DatabankTopBar(stringResource(R.string.user_data_customer_data_title), onBackClick)
        when (val state = screenState) {
            // Still loading: only the progress is shown.
            IdleState -> OrderFlowLoading()
            is ErrorUiState -> Column(modifier = Modifier.padding(16.dp)) {
                OrderFlowMessage(
                    title = stringResource(R.string.user_data_customer_data_title),
                    description = state.message ?: stringResource(R.string.error_network_no_connection_message),
                )
            }
            else -> Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
            ) {
                DatabankSection(
                    title = stringResource(R.string.payment_customer_data_customer_details_title),
                    lines = listOf(userData.salutation, userData.birthDay, userData.phoneNumber, userData.email),
                    isEmpty = userData.isUserDataEmpty,
                    testTag = "payment_data.user_data",
                    onClick = toUserData,
                )
                DatabankSection(
                    title = stringResource(R.string.payment_customer_data_billing_address_title),
                    lines = listOf(billingAddress.street, billingAddress.region, billingAddress.country),
                    isEmpty = billingAddress.isBillingAddressEmpty,
                    testTag = "payment_data.billing_address",
                    onClick = toAddressData,
                )
                val active = paymentMethods.activePaymentMethod
                val needsPayment = paymentStatus == PaymentStatus.NoPaymentFound || paymentStatus == PaymentStatus.Expired
                if (active != null && !needsPayment) {
                    // The stored method is changed by entering a new one of its kind.
                    DatabankSection(
                        title = stringResource(R.string.payment_method_add_whitescreen_title),
                        lines = listOf(active.firstDescription, active.secondDescription),
                        isEmpty = false,
                        testTag = "payment_data.payment_method",
                        onClick = if (active.paymentMethodType == PaymentMethodType.SEPA) toEnterSepa else toEnterCreditCard,
                    )
                }
                // The banner's status tells whether a payment method is missing (or expired).
                if (needsPayment || paymentMethods.isAddPaymentVisible) {
                    Text(
                        text = stringResource(R.string.payment_method_add_whitescreen_body),
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.padding(vertical = 12.dp),
                    )
                    Button(
                        onClick = { toPaymentMethodSelection(paymentMethods.nonUsedMethods) },
                        modifier = Modifier.fillMaxWidth().testTag("payment_data.button.add_payment_method"),
                    ) {
                        Text(text = stringResource(R.string.payment_method_add_whitescreen_primary_button_title))
                    }
                }
            }
        }
    }
}

/**
 * The payment method selection: the methods the user may add (SummaryRoute's JSON, else the
 * supported ones). SEPA opens the SEPA entry; a credit card (or ADAC Pay, paid by card) the credit
 * card entry.
 */
@Composable
internal fun DatabankPaymentMethodSelectionScreen(
    toEnterSepa: () -> Unit,
    toEnterCreditCard: () -> Unit,
    onBackClick: () -> Unit,
    viewModel: PaymentMethodSelectionViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        DatabankTopBar(stringResource(R.string.order_flow_payment_method_selection_topbar_title), onBackClick)
        when (val current = state) {
            is PaymentMethodsUiState.Loaded -> Column(modifier = Modifier.padding(16.dp)) {
                current.paymentMethods.forEach { type ->
                    val isSepa = type == SupportedPayments.SupportedPaymentType.ELV
                    Text(
                        text = if (isSepa) stringResource(R.string.payment_method_selection_sepa_item_title) else stringResource(R.string.payment_method_selection_credit_card_item_title),
                        style = MaterialTheme.typography.bodyLarge,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = if (isSepa) toEnterSepa else toEnterCreditCard)
                            .padding(vertical = 16.dp)
                            .testTag("payment_method_selection.item." + type.name.lowercase()),
                    )
                    HorizontalDivider()
                }
            }
            else -> OrderFlowLoading()
        }
    }
}

/**
 * The user data form: name, birthday, phone number and e-mail address. Save stores them; then the
 * billing address follows where it is required ([isAddressDataRequired]), else the form closes.
 */
@Composable
internal fun DatabankUserDataScreen(
    isAddressDataRequired: Boolean,
    onBackClick: () -> Unit,
    onSaved: () -> Unit,
    toAddressData: () -> Unit,
    viewModel: UserDataViewModel = hiltViewModel(),
) {
    LaunchedEffect(viewModel) {
        viewModel.events.collect { if (isAddressDataRequired) toAddressData() else onSaved() }
    }
    val form = viewModel.uiState
    Column(modifier = Modifier.fillMaxSize()) {
        DatabankTopBar(stringResource(R.string.payment_customer_data_customer_details_title), onBackClick)
        OrderFlowStepLayout(
            buttonText = stringResource(R.string.user_data_address_send_button_title),
            buttonTestTag = "customer_data.button.save",
            onButtonClick = viewModel::saveUserData,
            isLoading = viewModel.loadingState,
        ) {
            OrderFlowInputField(stringResource(R.string.user_data_personal_input_first_name_placeholder), form.firstName, form.firstNameError, "customer_data.input_field.first_name", viewModel::setFirstName)
            OrderFlowInputField(stringResource(R.string.user_data_personal_input_last_name_placeholder), form.lastName, form.lastNameError, "customer_data.input_field.last_name", viewModel::setLastName)
            OrderFlowInputField(stringResource(R.string.user_data_personal_input_birthday_placeholder), form.birthday, form.birthdayError, "customer_data.input_field.birthday", viewModel::setBirthday)
            OrderFlowInputField(stringResource(R.string.user_data_personal_input_phone_placeholder), form.phoneNumber, form.phoneNumberError, "customer_data.input_field.phone", viewModel::setPhoneNumber)
            OrderFlowInputField(stringResource(R.string.user_data_personal_input_email_placeholder), form.email, form.emailError, "customer_data.input_field.email", viewModel::setEmail)
        }
    }
}

/**
 * The billing address form. The street is chosen in the street selection ([toStreetSelection],
 * which hands it back through this entry's saved state); once the address is stored, [onSaved].
 */
@Composable
internal fun DatabankAddressDataScreen(
    currentBackStackEntry: NavBackStackEntry,
    onSaved: () -> Unit,
    toStreetSelection: (Any?) -> Unit,
    onBackClick: () -> Unit,
    viewModel: AddressDataViewModel = hiltViewModel(),
) {
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { event ->
            when (event) {
                is AddressMetaState.StreetSelection -> toStreetSelection(event.streetSelectionArgs)
                Unit -> onSaved()
                else -> Unit
            }
        }
    }
    // The countries to choose from, with the user's own (else Germany) selected, when the screen opens.
    LaunchedEffect(Unit) { viewModel.loadCountries() }
    StreetSelectionResult(currentBackStackEntry, viewModel)
    Column(modifier = Modifier.fillMaxSize()) {
        DatabankTopBar(stringResource(R.string.payment_customer_data_billing_address_title), onBackClick)
        OrderFlowStepLayout(
            buttonText = stringResource(R.string.user_data_address_send_button_title),
            buttonTestTag = "billing_address.button.save",
            // Checks the fields in form order and, when all are there, stores the address.
            onButtonClick = viewModel::validateInputs,
            isLoading = viewModel.isSaving.value,
        ) {
            AddressDataFields(viewModel, "billing_address", viewModel::onStreetInputFieldClick)
        }
    }
}

/**
 * The SEPA direct debit entry: account holder, IBAN and the SEPA mandate. Once they are stored,
 * [onSuccess].
 */
@Composable
internal fun DatabankEnterSepaScreen(
    onBackClick: () -> Unit,
    onSuccess: () -> Unit,
    viewModel: EnterSepaViewModel = hiltViewModel(),
) {
    val iban by viewModel.formStateFlow.collectAsState()
    val accountHolder by viewModel.submitStateFlow.collectAsState()
    val mandate by viewModel.fieldsStateFlow.collectAsState()
    LaunchedEffect(viewModel) {
        viewModel.events.collect { stored -> if (stored) onSuccess() }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        DatabankTopBar(stringResource(R.string.payment_method_selection_sepa_title_bar_title), onBackClick)
        OrderFlowStepLayout(
            buttonText = stringResource(R.string.payment_method_selection_sepa_button_title),
            buttonTestTag = "enter_sepa.button.continue",
            onButtonClick = viewModel::onContinueClick,
            isLoading = (viewModel.isLoading as? androidx.compose.runtime.State<*>)?.value == true,
        ) {
            OrderFlowInputField(stringResource(R.string.payment_method_selection_sepa_input_upper_placeholder), accountHolder.accountHolderInput, accountHolder.accountHolderInputError, "enter_sepa.input_field.account_holder", viewModel::setInputValue)
            OrderFlowInputField(stringResource(R.string.payment_method_selection_sepa_input_lower_placeholder_not_focused), iban.ibanInput, iban.ibanInputError, "enter_sepa.input_field.iban", viewModel::setInput)
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                Checkbox(
                    checked = mandate.checkboxState,
                    onCheckedChange = viewModel::onMandateCheckedChange,
                    modifier = Modifier.testTag("enter_sepa.checkbox.mandate"),
                )
                Text(
                    text = stringResource(R.string.order_flow_enter_sepa_mandate_checkbox_text),
                    style = MaterialTheme.typography.bodyMedium,
                    color = if (mandate.checkboxError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
                )
            }
        }
    }
}

/**
 * The credit card entry: the payment provider's card form and, where the card asks for it, its
 * challenge; once the card is the contract's payment method, [onSuccess].
 */
@Composable
internal fun DatabankEnterCreditCardScreen(
    onSuccess: () -> Unit,
    onBackClick: () -> Unit,
    viewModel: EnterCreditCardViewModel = hiltViewModel(),
) {
    val cardState by viewModel.uiStateFlow.collectAsState()
    val formFailed by viewModel.formFailed.collectAsState()
    val processing by viewModel.dialogState.collectAsState()
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { event -> if (event == PaymentSuccessEvent) onSuccess() }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        DatabankTopBar(stringResource(R.string.payment_method_selection_credit_card_title_bar_title), onBackClick)
        CreditCardEntryContent(
            form = cardState as? EnterCreditCard,
            formFailed = formFailed,
            processing = processing,
            baseUrl = viewModel.PAYMENT_METHOD_VERIFICATION_URL,
            testTagPrefix = "enter_credit_card",
            onRetry = { viewModel.fetchVerificationForm() },
            onPageFinished = viewModel::notifyWebViewFinished,
            onProcessing = viewModel::updateLoadingDialogState,
            onVerification = viewModel::registerCreditCard,
            onRedirect = viewModel::handlePayOneRedirectAction,
        )
    }
}
