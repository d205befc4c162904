/*
 * Builds the data bank overview screen from three sources, each feeding its own state flow:
 * billing address, personal data and payment methods. loadInitialData runs the three loads one
 * after another in a single coroutine, resets the header state first and marks it as content only
 * if no load wrote an error. A failed profile or user data load puts an error into the header
 * state, while a failed payment method load leaves the banner with no method. The payment status
 * is observed separately through overviewState.
 */
package com.bravara.lib.mobile_ui.features.userprofile.databank.scene.overview

import app.checkout.ObservePaymentStatusUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking.ProfileFunction
import app.chargepoint.Separator
import app.databank.BillingAddressUiState
import app.databank.ContentState
import app.databank.ErrorUiState
import app.databank.IdleState
import app.databank.PaymentMethodsUiState
import app.databank.PaymentScreenDialogState
import app.databank.PaymentScreenState
import app.databank.UserDataUiState
import app.auth.errors.ErrorInfo
import app.zendavo.presentation.ZendaVoMapper
import app.checkout.PaymentStatus
import payment.PaymentUseCase
import app.format.DateFormatter
import app.charging.model.UserData
import com.bravara.lib.domain.profile.model.BillingAddress
import app.order.ui.EvveViaUtils
import app.resources.StringResources
import app.scope.DateConverter
import app.ui.screens.getAuthErrorOrNull
import app.ui.screens.getErrorMessage
import app.users.UsersSuspendAdapter
import charging.ChargingSyncRunner
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import util.date.DateFormats
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.paymentmethodselection.mapper.NonUsedPaymentsMapper
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.paymentmethodselection.navigation.PaymentMethodSelectionParameters
import app.paymentmethod.PaymentMethodUiModel
import com.bravara.lib.domain.engagecontract.model.ActivePaymentMethod
import com.bravara.lib.domain.engagecontract.model.PaymentMethodType
import com.bravara.lib.domain.payment.model.SupportedPayments

internal class DatabankOverviewViewModel(
    resourcesProvider: StringResources,
    private val billingAddressSource: ProfileFunction,
    private val userDataSource: UsersSuspendAdapter,
    private val supportedPaymentsSource: PaymentUseCase,
    private val activePaymentMethodSource: ChargingSyncRunner,
    dateConverter: DateConverter,
    delegate: ObservePaymentStatusUseCase,
) : ViewModel() {

    /**
     * IdleState while loading, ErrorUiState after a failed profile or user data load, ContentState
     * otherwise.
     */
    private val headerState = MutableStateFlow<PaymentScreenState>(IdleState)
    val headerStateFlow = headerState.asStateFlow()

    /**
     * The empty flag starts false, so the screen does not show an empty address before the first
     * load completes.
     */
    private val summaryState = MutableStateFlow(BillingAddressUiState(null, null, null, false))
    val summaryStateFlow = summaryState.asStateFlow()

    private val detailState = MutableStateFlow(UserDataUiState(null, null, null, null, false))
    val detailStateFlow = detailState.asStateFlow()

    private val bannerState = MutableStateFlow(PaymentMethodsUiState(false, null, null))
    val bannerStateFlow = bannerState.asStateFlow()

    private val errorState = MutableStateFlow<PaymentScreenDialogState?>(PaymentScreenDialogState)
    val errorStateFlow = errorState.asStateFlow()

    private val eventFlow = MutableSharedFlow<Any>()
    val sharedEvents = eventFlow.asSharedFlow()

    /**
     * Turns the unused payment types into the JSON string that bannerState passes on to the
     * selection screen.
     */
    private val gsonHelper = NonUsedPaymentsMapper(Gson())

    /**
     * The converter must also be a DateFormatter; otherwise this cast throws ClassCastException
     * while the view model is being constructed.
     */
    private val formatter = ZendaVoMapper(resourcesProvider, dateConverter as DateFormatter)

    /**
     * Keeps the upstream running for 5 seconds after the last subscriber leaves, so a brief
     * resubscribe does not restart it; holds PaymentStatus.Default until the first value.
     */
    val overviewState = delegate.observe().map { it }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), PaymentStatus.Default)

    /** Loads the overview; the screen calls it each time it shows, so saved changes appear. */
    fun loadInitialData() {
        viewModelScope.launch {
            // Each load is awaited before the next one starts, and all of them run in this one
            // coroutine. If both the profile load and the user data load fail, the user data error
            // replaces the profile error.
            headerState.value = IdleState
            loadProfile()
            loadOverview()
            loadPaymentMethods()
            // Neither load failed: the overview is shown.
            if (headerState.value == IdleState) headerState.value = ContentState
        }
    }

    private suspend fun loadProfile() {
        val result = billingAddressSource.invoke(Unit)
        if (result.isFailure) {
            val error = result.exceptionOrNull()
            headerState.value = ErrorUiState(getErrorMessage(error), getAuthErrorOrNull(error))
            return
        }
        // A successful result with no address leaves the summary as it was.
        val address = result.getOrNull() as BillingAddress?
        if (address != null) {
            val country = address.country
            val city = address.city
            val zip = address.postcode
            val houseNumber = address.houseNumber
            val street = address.street
            // Line one holds the street and house number. Line two holds the postcode and city.
            val addressLine1 = NonBlankJoiner.joinNonBlank(Separator.SPACE, street, houseNumber)
            val addressLine2 = NonBlankJoiner.joinNonBlank(Separator.SPACE, zip, city)
            // A blank country is shown as no country.
            val billingAddressCountry = if (country.isNullOrBlank()) null else country
            // True when no part of the billing address is filled in.
            val isEmpty = street.isNullOrEmpty() && zip.isNullOrEmpty() && city.isNullOrEmpty() &&
                houseNumber.isNullOrEmpty() && country.isNullOrEmpty()
            // The copy arguments are positional: line1, line2, country, empty flag.
            summaryState.update { it.copy(addressLine1, addressLine2, billingAddressCountry, isEmpty) }
        }
    }

    /**
     * The contract's active payment method (an invoice is none of the user's own: one may be added)
     * and the supported methods not in use, which adding one offers. A failed load shows none.
     */
    private suspend fun loadPaymentMethods() {
        // A failed load, a missing method and an invoice all give null here. In each of these
        // cases the banner offers to add a method.
        val active = (activePaymentMethodSource(Unit).getOrNull() as ActivePaymentMethod?)?.takeIf { it.paymentMethodType != PaymentMethodType.INVOICE }
        val isCard = active?.paymentMethodType == PaymentMethodType.CREDIT_CARD
        val method = active?.let {
            // A card shows its masked number and expiry date. Any other method shows its IBAN and
            // account holder. Missing values become "".
            PaymentMethodUiModel(
                it.paymentMethodType, it.creditCardType,
                (if (isCard) it.creditCardNumber?.let(formatter::maskCardNumber) else it.iban).orEmpty(),
                (if (isCard) it.creditCardExpiryDate?.let { date -> ZendaVoMapper.formatExpiryDate(date) } else it.accountHolder).orEmpty(),
                null, false, false,
            )
        }
        // Any active method that is not a card counts as ELV when the in-use type is removed from
        // the offer.
        val used = if (active == null) null else if (isCard) SupportedPayments.SupportedPaymentType.CREDITCARD else SupportedPayments.SupportedPaymentType.ELV
        // A failed load of the supported payments gives an empty list, so no method is offered.
        val supported = (supportedPaymentsSource(Unit).getOrNull() as SupportedPayments?)?.supportedPayments.orEmpty()
        // Example: if CREDITCARD and ELV are supported and a card is active, only ELV is offered.
        // With no active method, both are offered.
        val nonUsed = gsonHelper.mapToJson(PaymentMethodSelectionParameters(supported.filter { it != used }))
        // The first argument is true exactly when there is no method to show.
        bannerState.value = PaymentMethodsUiState(method == null, nonUsed, method)
    }

    private suspend fun loadOverview() {
        val result = userDataSource.invoke(Unit)
        if (result.isFailure) {
            val error = result.exceptionOrNull()
            headerState.value = ErrorUiState(getErrorMessage(error), getAuthErrorOrNull(error))
            return
        }
        val userData = result.getOrNull() as UserData?
        if (userData != null) {
            val lastName = userData.surname
            val firstName = userData.givenName
            // This writes the loaded user data to a shared static property, so the value outlives
            // this view model.
            EvveViaUtils.defaultSettings = userData
            // The name is assembled as salutation, given name, surname.
            val fullName = NonBlankJoiner.joinNonBlank(Separator.SPACE, userData.salutation, firstName, lastName)
            val dateString = userData.birthday
            // The birthday is parsed with the ISO format and reformatted with the dotted format.
            // If it is missing or cannot be parsed, it is hidden rather than shown raw.
            val formattedBirthday = if (dateString != null) {
                val date = try {
                    DateFormats.isoDateFormat.parse(dateString)
                } catch (e: Exception) {
                    null
                }
                if (date != null) DateFormats.dottedDateFormat.format(date) else null
            } else {
                null
            }
            val phone = userData.contactPhoneNumber
            val email = userData.email
            // True when none of the personal data fields is filled in.
            val isEmpty = userData.salutation.isNullOrEmpty() && firstName.isNullOrEmpty() &&
                lastName.isNullOrEmpty() && phone.isNullOrEmpty() && email.isNullOrEmpty()
            // The copy arguments are positional: full name, birthday, phone, email, empty flag.
            detailState.update { it.copy(fullName, formattedBirthday, phone, email, isEmpty) }
        }
    }
}
