/*
 * Drives a tariff details screen: on creation it launches a launch block, and each later load
 * turns the route's tariffId into a fetched tariff list, picks the matching tariff and rebuilds
 * the screen state from it. loadTariff resets the loader state and chooses between two fetch
 * paths. A found tariff goes through selectTariff into updateUiState, while a failed fetch goes to
 * setError. All screen data lives in one MutableStateFlow that is changed only through update with
 * copy. One-off signals such as the tariff name go through a buffered channel. Booking runs
 * through TaskCoroutine, and the cancellation dialog data comes from three separate lookups in
 * loadTariffCancellationDetails.
 */
package com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails

import app.usecase.SuspendUseCaseRunner
import app.tariff.ChargeState
import app.tariff.ContractSlot
import app.checkout.PaymentType
import app.tariff.Tariff
import app.tariff.TariffsWithPaymentMethods
import app.tariff.BookOrChangeTariffArgs
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import charging.ChargingSyncRunner
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.orderflow.navigation.TariffDetailsRoute
import tariff2.TariffHeader
import sellator.MarkerFilter
import payment.PaymentUseCase
import app.booking.TariffsLoader
import app.charging3.ChargingState
import app.bridge.DelegateHolder
import app.config2.Discount
import app.config2.RemoteConfig
import app.profile.model.PaymentReminder
import app.tariff2.BookedTariff
import app.tariff2.BookingInfoBuilder
import app.tariff2.CancellationSection
import app.tariff2.ChargeCardSection
import app.tariff2.ChargingPricesSection
import app.tariff2.DiscountUi
import app.tariff2.FeeDetailsSection
import app.tariff2.TariffBookedUi
import app.tariff2.TariffExpirationUi
import app.tariff2.TariffSwitchConsentUi
import app.tariff2.TariffDetailsUi
import app.tariff2.TariffStateInfoBanner
import app.session3.GetAllTariffsAndPaymentMethodsUseCase
import app.session3.SessionHolder
import app.connection.LoginState
import app.connection.LoginSupport
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.voucher.Credit
import app.checkout.AvailableCredit
import app.zendavo.ZendaVoAdapter
import app.tariff3.TariffBookingSubmitBlock
import app.tariff3.TariffCancellationConfirmationUiState
import app.tariff3.TariffDetailsLaunchBlock
import app.tariff3.TariffDetailsUiState
import app.tariff3.TariffNameSet
import app.tariff3.TariffStateItem
import app.uistate.UiState
import app.auth.errors.ErrorInfo
import app.theme.repo.VouchersFunction
import app.scope.DateConverter
import tariff4.NavigationEventPopUp
import tariff4.TariffManagementContext
import app.ui.screens.getAuthErrorOrNull
import app.ui.screens.getErrorMessage
import app.format.DateFormatType
import app.contracts.ContractsCommand
import app.pricing4.PriceFormatter
import app.holder.MultiTypeHolder
import usecase.ErrorAction
import usecase.ResetEvent
import usecase.ShowPointsOfInterestAction
import app.coroutines4.NoticeEvents
import app.resources.StringResources
import timber.log.Timber
import androidx.navigation.toRoute

/**
 * Several constructor values are only stored here and used by other code that takes the view
 * model. Coroutines started in viewModelScope are cancelled when the ViewModel is cleared, so a
 * load still running at that point never reaches updateUiState or setError.
 */
class TariffDetailsViewModel(
    val savedStateHandle: SavedStateHandle,
    val resourceHolder: StringResources,
    private val delegateHolder: DelegateHolder,
    private val unitConverter: PriceFormatter,
    private val dateConverter: DateConverter,
    private val tariffsLoader: TariffsLoader,
    private val getAllTariffsAndPaymentMethods: GetAllTariffsAndPaymentMethodsUseCase,
    val remoteConfigHolder: SessionHolder,
    private val markerFilter: MarkerFilter,
    private val zendaVoAdapter: ZendaVoAdapter,
    private val availableCreditUseCase: PaymentUseCase,
    private val vouchersFunction: VouchersFunction,
    private val contractsCommand: ContractsCommand,
    private val joinCodeUseCase: SuspendUseCaseRunner,
    val notices: NoticeEvents,
    val screenComposables: TariffsLoader,
    val outstandingAmountChecker: ChargingSyncRunner,
) : ViewModel() {

    /**
     * Decoded once from the route when the object is built. It picks the loader path in loadTariff
     * and decides whether a booking sets the MultiTypeHolder destination.
     */
    val source =
        TariffManagementContext.decodeRoute(
            savedStateHandle.toRoute<TariffDetailsRoute>().tariffManagementContext,
        )

    /**
     * getInitialState runs while the object is being built, so its login and profile values
     * reflect that moment. Every later write uses update with copy, so a write that changes
     * contentLoaderState keeps the dataState fields set by another write, and the reverse.
     */
    val uiState = MutableStateFlow(getInitialState())
    /**
     * This is a buffered channel, so trySend keeps an event until a collector takes it.
     * receiveAsFlow hands each event to a single collector.
     */
    val events = Channel<TariffStateItem>(Channel.BUFFERED)
    /**
     * Screens should collect this flow, not the channel. An event sent while no collector is
     * active stays buffered and goes to the next collector, for example after the screen is
     * recreated.
     */
    val eventsFlow = events.receiveAsFlow()

    /** The reminder of an outstanding payment, set before ShowPaymentReminder is sent. */
    val paymentReminder = MutableStateFlow<PaymentReminder?>(null)

    /** Set true when a sign-in started from this screen comes back successful. */
    val authState = AuthState()

    /**
     * A new AuthState is created with each view model, so its starting value is the shared login
     * state at that time, not at process start.
     */
    class AuthState {
        // updateUiState ORs this flag with the live login state. Once it is true, isUserLoggedIn
        // stays true on later loads even if the shared state changes back to NOT_LOGGED_IN.
        val isAuthenticated = MutableStateFlow(LoginSupport.sharedState.loginState != LoginState.NOT_LOGGED_IN)
    }

    /**
     * The first load runs with isReloading false, after the route's profile flag, join code,
     * partner program and page index are stored.
     */
    init {
        // Kotlin runs property initializers and init blocks in declaration order. Because every
        // property sits above this block, source, uiState, events, paymentReminder and authState
        // are already set when the launch block is built with this view model. Moving a property
        // below the init would leave it unset when the block first reads it.
        viewModelScope.launch(block = TariffDetailsLaunchBlock(this, null, 0))
    }

    /**
     * Every failed load counts as "nothing": no charge cards, a balance of 0.0 and no vouchers.
     * Credit and vouchers collapse into one flag; for example, a balance of 0.00 plus one voucher
     * with 5.0 remaining gives true. Without a profile or date, the date is an empty string.
     */
    suspend fun loadTariffCancellationDetails(): TariffCancellationConfirmationUiState {
        // The three lookups run one after another, so the total wait is their sum. Here a failure,
        // a result that is not a List, or an empty list each gives false.
        val hasChargeCards = (zendaVoAdapter.runCatchingSuspend(false).getOrNull() as? List<*>)?.isNotEmpty() == true
        // The comparison is strict, so a balance of exactly 0.0, or a negative one, counts as no
        // credit, just like a missing balance or a failed call.
        val hasCredit = ((availableCreditUseCase.runCatchingSuspend(Unit).getOrNull() as? AvailableCredit)?.balanceInEuro ?: 0.0) > 0.0
        // Elements that are not Credit are dropped before the check. A list holding only vouchers
        // with remainingAmount 0.0 gives false.
        val hasVouchers = (vouchersFunction.runCatchingSuspend(Unit).getOrNull() as? List<*>)?.filterIsInstance<Credit>()?.any { it.remainingAmount > 0.0 } == true
        val lastPossibleContractDate =
            markerFilter.profile?.contractInfo?.lastPossibleContractDate
                ?.let { dateConverter.formatIsoDate(it, DateFormatType.DDMMYYYY_DOTS) }
                .orEmpty()

        // The arguments are positional: the formatted date, the charge card flag, the merged
        // credit-or-voucher flag, and a fourth value that is false on this path.
        return TariffCancellationConfirmationUiState(
            lastPossibleContractDate,
            hasChargeCards,
            hasCredit || hasVouchers,
            false,
        )
    }

    /**
     * Books the shown tariff with the state from before loading began (initialState). The shared
     * MultiTypeHolder records the booking outside the order flow; in the order flow the advantage
     * tariff screen follows a success.
     */
    class TaskCoroutine(
        private val viewModel: TariffDetailsViewModel,
        private val tariff: Tariff,
        private val initialState: UiState<TariffDetailsUiState>,
    ) {
        /**
         * Suspends until TariffBookingSubmitBlock finishes. The caller's coroutine decides on
         * which scope and when this runs.
         */
        suspend fun invoke() {
            // The customer number comes from the snapshot passed to the constructor, not from
            // viewModel.uiState.value. A join code stored after that snapshot was taken is not
            // sent. partnerKey is null when the tariff has no partner information.
            val request =
                BookOrChangeTariffArgs(
                    productId = tariff.productId,
                    tariffId = tariff.tariffId,
                    partnerKey = tariff.partnerProductInformation?.partnerKey,
                    customerNumber = initialState.dataState.joinCode,
                )
            // source was fixed when the view model was built, so every booking from one view model
            // takes the same branch here.
            if (viewModel.source !is NavigationEventPopUp) {
                // The shared holder is created the first time it is needed here; an existing
                // instance is reused, with its other contents left as they are.
                if (MultiTypeHolder.instance == null) {
                    MultiTypeHolder.instance = MultiTypeHolder()
                }
                // The check above has just set instance if it was missing, so it is non-null at
                // this point.
                val holder = MultiTypeHolder.instance!!
                // The destination is written before the submit block runs, so it stays set even if
                // the booking then fails.
                holder.destination = ChargingState.TARIFF_DETAILS
            }
            // The third argument is true only in the popup flow, which is the same flow that
            // skipped the holder above.
            TariffBookingSubmitBlock(viewModel, request, viewModel.source is NavigationEventPopUp, initialState).invoke()
        }
    }

    /** Reloads the shown tariff from the backend (pull to refresh, after signing in). */
    fun refresh() {
        // Each call starts its own coroutine and earlier ones are not cancelled. Two overlapping
        // refreshes both run, and the state written last wins. The route is decoded again from
        // savedStateHandle on every call.
        viewModelScope.launch {
            loadTariff(savedStateHandle.toRoute<TariffDetailsRoute>(), true)
        }
    }

    /** Loads again after a failed load. */
    fun retry() {
        // Uses isReloading false, the same flag as the first load, so contentLoaderState gets its
        // events as a fresh load, not as a reload.
        viewModelScope.launch {
            loadTariff(savedStateHandle.toRoute<TariffDetailsRoute>(), false)
        }
    }

    /**
     * Unlike refresh and retry, this suspends until the load has finished and loads the given
     * route, not the saved one. forceUpdate is passed on as isReloading.
     */
    suspend fun navigateToRoute(route: TariffDetailsRoute, forceUpdate: Boolean) = loadTariff(route, forceUpdate)

    /**
     * Shows the given tariff of the loaded list at tariffIndex.
     */
    fun selectTariff(
        tariff: Tariff,
        tariffs: List<Tariff>,
        tariffIndex: Int,
        isReloading: Boolean = false,
        paymentMethods: List<PaymentType>? = null,
    ) {
        // Nothing is fetched here. The caller has to pass an index that matches tariff's position
        // in tariffs, because it is stored unchecked as currentTariffIndex. A null paymentMethods
        // ends up as an empty list.
        updateUiState(
            tariff = tariff,
            tariffs = tariffs,
            tariffIndex = tariffIndex,
            isReloading = isReloading,
            paymentMethods = paymentMethods,
        )
    }

    private fun selectTariff(
        tariffs: List<Tariff>?,
        tariffId: Int,
        isReloading: Boolean = false,
        paymentMethods: List<PaymentType>? = null,
    ) {
        // A null list or a missing id returns quietly. contentLoaderState then keeps the
        // ResetEvent from loadTariff, and no error is set. For example, with ids [3, 7] and
        // tariffId 5, the state stays exactly as the reset left it.
        val tariff = tariffs?.find { it.tariffId == tariffId } ?: return
        // find and indexOfFirst both stop at the first match, so duplicate ids still agree. For
        // ids [3, 7, 7] and tariffId 7 the index is 1. The index is never -1 here because find
        // already succeeded.
        val tariffIndex = tariffs.indexOfFirst { it.tariffId == tariffId }

        selectTariff(tariff, tariffs, tariffIndex, isReloading, paymentMethods)
    }

    /**
     * Only contentLoaderState gets the ErrorAction.
     */
    fun setError(
        error: Throwable,
        isReloading: Boolean,
    ) {
        // The message is built twice, once for the log and once for the ErrorAction below.
        Timber.e("TariffDetails: ${error.getErrorMessage()}")

        // dataState is left untouched, so a tariff shown before the failure is still in the data
        // while the loader state carries the error and any auth error.
        uiState.update { uiState ->
            uiState.copy(
                contentLoaderState =
                    uiState.contentLoaderState.applyEvent(
                        isReloading,
                        ErrorAction(error.getErrorMessage(), error.getAuthErrorOrNull()),
                    ),
            )
        }
    }

    /**
     * The logged-in flag and the contract state are captured once at creation. updateUiState
     * recomputes the flags on every load.
     */
    fun getInitialState(): UiState<TariffDetailsUiState> =
        UiState(
            dataState =
                TariffDetailsUiState(
                    tariffDetailsUi = null,
                    tariffExpirationUi = null,
                    tariffBookedUi = null,
                    tariffSwitchConsentUi = null,
                    isFromProfile = false,
                    isUserLoggedIn = LoginSupport.sharedState.loginState != LoginState.NOT_LOGGED_IN,
                    userHasActiveTariff = false,
                    userHasAnyCompleteProfile = markerFilter.profile != null,
                    activeDiscountUi = null,
                    tariffCancellationState = null,
                    contractState = markerFilter.profile?.contractInfo?.contractState,
                    isTariffS = false,
                    isBspCustomer = false,
                    availablePaymentMethods = emptyList(),
                    joinCode = null,
                    partnerProgram = null,
                    allTariffs = emptyList(),
                    currentTariffIndex = 0,
                    isPagingEnabled = false,
                    showPagingIndicator = false,
                ),
            { forceRefresh -> if (forceRefresh) refresh() else retry() },
        )

    /**
     * The caller's coroutine runs the whole load. refresh, retry and navigateToRoute differ only
     * in the route and the isReloading flag they pass.
     */
    suspend fun loadTariff(route: TariffDetailsRoute, isReloading: Boolean) {
        val tariffId =
            try {
                // A tariffId that cannot be converted throws here. The exception is caught and the
                // method returns before the reset below, so the state does not change at all.
                route.tariffId.toInt()
            } catch (e: Exception) {
                null
            } ?: return
        // The reset is applied before the fetch starts, so the loader state changes as soon as a
        // valid id is found, even if the fetch later fails.
        uiState.update { uiState ->
            uiState.copy(contentLoaderState = uiState.contentLoaderState.applyEvent(isReloading, ResetEvent()))
        }
        // The secondary switch flow, and a tariff of an accepted join code, also load payment
        // methods, filtered by the partnerProgram currently held in state.
        if (source is NavigationEventPopUp || route.joinCode != null) {
            // source is fixed for the view model's lifetime, while joinCode comes from the route
            // passed in. So the same view model can use either path when different routes reach
            // navigateToRoute.
            fetchTariffsAndPaymentMethods(tariffId, isReloading)
        } else {
            fetchTariffs(tariffId, isReloading)
        }
    }

    private suspend fun fetchTariffs(
        tariffId: Int,
        isReloading: Boolean,
    ) {
        // A successful result that is not a List turns into a null list, and selectTariff then
        // returns without change. Elements that are not Tariff are filtered out before the id
        // lookup.
        val result = tariffsLoader.runCatchingSuspend(Unit)
        if (result.isSuccess) {
            selectTariff(tariffs = (result.getOrNull() as? List<*>)?.filterIsInstance<Tariff>(), tariffId = tariffId, isReloading = isReloading)
        } else {
            // The result is a failure on this branch, so exceptionOrNull is non-null.
            setError(result.exceptionOrNull()!!, isReloading)
        }
    }

    private suspend fun fetchTariffsAndPaymentMethods(
        tariffId: Int,
        isReloading: Boolean,
    ) {
        // partnerProgram is read from the live state at call time. It is null in the initial state
        // until something stores a value into dataState.
        val partnerProductCategory = uiState.value.dataState.partnerProgram
        val result = getAllTariffsAndPaymentMethods.runCatchingSuspend(partnerProductCategory)
        if (result.isSuccess) {
            // A null success value gives null tariffs and payment methods, so selectTariff returns
            // and the reset loader state stays.
            val tariffsAndPaymentMethods = result.getOrNull() as TariffsWithPaymentMethods?
            selectTariff(
                tariffs = tariffsAndPaymentMethods?.tariffs,
                tariffId = tariffId,
                isReloading = isReloading,
                paymentMethods = tariffsAndPaymentMethods?.paymentMethods,
            )
        } else {
            // The result is a failure on this branch, so exceptionOrNull is non-null.
            setError(result.exceptionOrNull()!!, isReloading)
        }
    }

    /**
     * The values below are read once, before the update. Everything inside the update lambda is
     * recomputed on each attempt, because MutableStateFlow.update repeats the lambda when another
     * write changes the state first. The lambda only reads and builds objects; the name event is
     * sent once, after the update returns.
     */
    private fun updateUiState(
        tariff: Tariff,
        tariffs: List<Tariff>,
        tariffIndex: Int,
        isReloading: Boolean,
        paymentMethods: List<PaymentType>?,
    ) {
        val contractParameters = tariff.contractParameters
        val tariffId = tariff.tariffId
        val possibleStartDate = tariff.possibleStartDate
        val tariffState = tariff.state
        val name = tariff.name
        // The session is read once per call, so the discount and the isTariffS check come from the
        // same snapshot.
        val remoteConfig = remoteConfigHolder.session
        // Only the first BOOKED tariff in the list is used, and only to fill bookedTariff when the
        // shown tariff is termination-marked.
        val activeFutureTariff = tariffs.firstOrNull { it.state == ChargeState.BOOKED }
        // A termination-marked tariff still counts as current, so userHasActiveTariff stays
        // true until it ends.
        val activeNowTariff = tariffs.find { it.state == ChargeState.ACTIVE || it.state == ChargeState.ACTIVE_TERMINATION_MARKED }
        // The first discount for this tariffId is checked for isActive, and no later one is. With
        // an inactive and then an active entry for the same id, the result is null.
        val tariffDiscount = remoteConfig.tariffDiscounts
            ?.filterIsInstance<Discount>()
            ?.find { it.tariffId == tariffId }
            ?.takeIf { it.isActive }
        // isTariffS feeds both the ChargeCardSection and the isTariffS field in the state.
        val isTariffS = tariffId == remoteConfig.tariffSId

        uiState.update { uiState ->
            val isNewTariffNamingEnabled = (delegateHolder.target as RemoteConfig).isNewNamingForSpecialChargePointOperatorsEnabled
            // A text from the tariff's own slot wins over the generic prefix string.
            val startingFromText =
                tariff.findItemBySlot(ContractSlot.OTHER_OPERATORS_MIN_PRICE_PREFIX)?.text
                    ?: resourceHolder.getString(R.string.tariffs_details_section_starting_from_prefix)

            // The profile's lastContractDate feeds the BookingInfoBuilder, both for the general
            // banner and for the termination date line.
            val lastContractDate =
                markerFilter.profile?.contractInfo?.lastContractDate

            // isPagingEnabled can only be kept or turned off here. It stays true only while it
            // was already true and there are at least two tariffs.
            uiState.copy(
                dataState =
                    uiState.dataState.copy(
                        tariffDetailsUi =
                            TariffDetailsUi(
                                tariff = tariff,
                                header =
                                    TariffHeader(
                                        name,
                                        tariff.partnerProductInformation?.imageUrl,
                                        textColor = tariff.textColor,
                                        tariffColor = tariff.productColor,
                                    ),
                                bookedTariff =
                                    tariff
                                        .takeIf { tariffState == ChargeState.ACTIVE_TERMINATION_MARKED }
                                        ?.let { tariff ->
                                            activeFutureTariff?.let {
                                                // This is built only when the shown tariff is
                                                // termination-marked and the list also holds a
                                                // BOOKED tariff. For example, a marked tariff shown
                                                // next to BOOKED tariff 9 produces tariff 9's id and
                                                // name, plus a hint with its start date in DDMMYYYY
                                                // format.
                                                BookedTariff(
                                                    bookedTariffId = it.tariffId,
                                                    bookedTariffName = it.name,
                                                    bookedDateText =
                                                        resourceHolder.getFormattedString(
                                                            R.string.tariff_section_booking_info_tariff_changed_new_tariff_start_date_hint,
                                                            dateConverter.formatIsoDate(
                                                                it.possibleStartDate,
                                                                DateFormatType.DDMMYYYY,
                                                            ),
                                                            it.name,
                                                        ),
                                                )
                                            }
                                        },
                                stateInfoBanner =
                                    BookingInfoBuilder(tariff, lastContractDate, resourceHolder, dateConverter).let { builder ->
                                        val stateMessages = ArrayList<String>()
                                        // The builder fills stateMessages through add, and each
                                        // add call decides whether a line is actually appended.
                                        // isActiveTariff is returned with the messages to set the
                                        // banner style.
                                        val isActiveTariff =
                                            if (tariff.isActive()) {
                                                builder.add(
                                                    R.string.tariffs_details_section_booking_info_active_ordered_title,
                                                    tariff.bookedDate,
                                                    stateMessages,
                                                )
                                                // The termination date line is added only after the
                                                // ordered line, so a marked tariff lists the order
                                                // date first.
                                                if (tariffState == ChargeState.ACTIVE_TERMINATION_MARKED) {
                                                    builder.add(
                                                        R.string.tariffs_details_section_booking_info_termination_date_title,
                                                        lastContractDate,
                                                        stateMessages,
                                                    )
                                                }
                                                true
                                            } else {
                                                // A tariff that is neither active nor BOOKED adds no
                                                // lines here.
                                                if (tariffState == ChargeState.BOOKED) {
                                                    builder.add(
                                                        R.string.tariffs_details_section_booking_info_booked_possible_start_date_title,
                                                        possibleStartDate,
                                                        stateMessages,
                                                    )
                                                }
                                                false
                                            }
                                        // An empty message list gives no banner at all. The
                                        // sections below are rebuilt on every load.
                                        // FeeDetailsSection is built twice: with the discount for
                                        // feeDetails and without it for otherFees.
                                        if (stateMessages.isEmpty()) null else TariffStateInfoBanner(
                                            stateMessages,
                                            isActiveTariff,
                                        )
                                    },
                                temporaryPriceReduction = tariff.temporaryPriceReduction,
                                isNewTariffNamingEnabled = isNewTariffNamingEnabled,
                                chargingPrices =
                                    ChargingPricesSection(
                                        contractParameters,
                                        resourceHolder,
                                        unitConverter,
                                        startingFromText,
                                        tariff.temporaryPriceReduction,
                                    ).buildItems(),
                                feeDetails =
                                    FeeDetailsSection(
                                        contractParameters,
                                        resourceHolder,
                                        unitConverter,
                                        tariffDiscount,
                                    ).buildItems(),
                                chargeCard =
                                    ChargeCardSection(
                                        contractParameters,
                                        resourceHolder,
                                        unitConverter,
                                        isTariffS,
                                    ).buildItems(),
                                otherFees =
                                    FeeDetailsSection(
                                        contractParameters,
                                        resourceHolder,
                                        unitConverter,
                                    ).buildItems(),
                                cancellation =
                                    CancellationSection(
                                        tariff.minContractPeriod,
                                        tariff.tariffTerminationPeriod,
                                        resourceHolder,
                                        unitConverter,
                                    ).buildItems(),
                            ),
                        tariffExpirationUi =
                            tariff.takeIf { it.state == ChargeState.ACTIVE_TERMINATION_MARKED }?.let {
                                // Present only for a termination-marked tariff and null in every
                                // other state. All three texts are fixed strings.
                                TariffExpirationUi(
                                    dialogTitle = resourceHolder.getString(R.string.tariffs_details_bottom_sheet_already_cancelled_title),
                                    dialogMessage = resourceHolder.getString(R.string.tariffs_details_bottom_sheet_already_cancelled_message),
                                    dialogButton = resourceHolder.getString(R.string.generic_bottom_sheet_button_acknowledge),
                                )
                            },
                        tariffBookedUi =
                            tariff.takeIf { it.state == ChargeState.BOOKED }?.let {
                                // Present only for a BOOKED tariff, with its start date in
                                // DDMMYYYY format and its name in the message. The switch consent
                                // below is built for every tariff state, with the start date in
                                // DDMMYYYY_DOTS format.
                                TariffBookedUi(
                                    dialogTitle =
                                        resourceHolder.getString(
                                            R.string.tariffs_details_bottom_sheet_already_changing_tariff_title,
                                        ),
                                    dialogMessage =
                                        resourceHolder.getFormattedString(
                                            R.string.tariffs_details_bottom_sheet_already_changing_tariff_message,
                                            dateConverter.formatIsoDate(possibleStartDate, DateFormatType.DDMMYYYY),
                                            name,
                                        ),
                                    dialogButton = resourceHolder.getString(R.string.generic_bottom_sheet_button_acknowledge),
                                )
                            },
                        tariffSwitchConsentUi =
                            TariffSwitchConsentUi(
                                newTariffName = name,
                                activationDate = dateConverter.formatIsoDate(possibleStartDate, DateFormatType.DDMMYYYY_DOTS),
                            ),
                        isUserLoggedIn = LoginSupport.sharedState.loginState != LoginState.NOT_LOGGED_IN || authState.isAuthenticated.value,
                        userHasActiveTariff = activeNowTariff != null,
                        userHasAnyCompleteProfile = markerFilter.profile != null,
                        activeDiscountUi =
                            tariffDiscount?.let {
                                // Present only when the lookup above found an active discount for
                                // this tariffId. The original fee is given in cents and goes
                                // through formatEuroCents, while title and description are passed
                                // on unchanged from the discount's rationale.
                                DiscountUi(
                                    it.tariffId,
                                    unitConverter.formatEuroCents(it.originalFeeInCents),
                                    it.rationale.title,
                                    it.rationale.description,
                                )
                            },
                        isTariffS = isTariffS,
                        isBspCustomer = markerFilter.profile?.partnerProgram == "ENBW",
                        availablePaymentMethods = paymentMethods ?: emptyList(),
                        isPagingEnabled = uiState.dataState.isPagingEnabled && tariffs.count() > 1,
                        showPagingIndicator = uiState.dataState.isPagingEnabled && tariffs.count() > 1,
                        allTariffs = tariffs,
                        currentTariffIndex = tariffIndex,
                    ),
                contentLoaderState = uiState.contentLoaderState.applyEvent(isReloading, ShowPointsOfInterestAction(tariffs)),
            )
        }

        // Sent after the state update on every successful load, so the title follows the tariff
        // just shown. Like every trySend here, it waits in the buffer until a collector takes it.
        events.trySend(TariffNameSet(name))
    }
}
