package com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails

import app.usecase.SuspendUseCaseRunner
import app.tariff.ChargeState
import app.tariff.ContractSlot
import app.tariff.PaymentMethod
import app.tariff.Tariff
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import charging.ChargingSyncRunner
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.orderflow.navigation.TariffDetailsRoute
import tariff2.TariffHeader
import sellator.MarkerFilter
import checkout.CreateOrder
import app.flow.collect.BalanceLoader
import app.booking.TariffsLoader
import app.charging3.ChargingState
import app.bridge.DelegateHolder
import app.tariff2.AlreadyCancelledUi
import app.tariff2.BookedTariff
import app.tariff2.BookingInfoBuilder
import app.tariff2.CancellationSection
import app.tariff2.ChargeCardSection
import app.tariff2.ChargingPricesSection
import app.tariff2.FeeDetailsSection
import app.tariff2.TariffBookedUi
import app.tariff2.TariffConsentUi
import app.tariff2.TariffDetailsUi
import app.tariff2.TariffStateInfoBanner
import app.session3.GetAllTariffsAndPaymentMethodsUseCase
import app.session3.SessionHolder
import app.connection.LoginState
import app.connection.LoginSupport
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.zendavo.ZendaVoAdapter
import app.zendavo.TariffsRequest
import app.tariff3.TariffCancellationConfirmationUiState
import app.tariff3.TariffDetailsEvents
import app.tariff3.TariffDetailsUiState
import app.tariff3.TariffNameSet
import app.uistate.UiState
import app.auth.errors.ErrorInfo
import app.theme.repo.VouchersFunction
import app.scope.DateConverter
import tariff4.NavigationEventPopUp
import tariff4.TariffManagementContext
import app.ui.screens.errorAction
import app.ui.screens.getErrorMessage
import app.format.DateFormatType
import app.contracts.ContractsCommand
import app.pricing4.PriceFormatter
import app.coroutines3.toDisplayItem
import app.holder.MultiTypeHolder
import usecase.ErrorAction
import usecase.ResetEvent
import usecase.ShowPointsOfInterestAction
import app.coroutines4.NoticeEvents
import app.chargemap.filter.buildTemporaryPriceReduction
import app.resources.StringResources
import tx.ProcessingLock
import timber.log.Timber
import androidx.navigation.toRoute

class TariffDetailsViewModel(
    val savedStateHandle: SavedStateHandle,
    private val resourcesProvider: StringResources,
    private val delegateHolder: DelegateHolder,
    private val unitConverter: PriceFormatter,
    private val dateConverter: DateConverter,
    private val tariffsLoader: TariffsLoader,
    private val getAllTariffsAndPaymentMethods: GetAllTariffsAndPaymentMethodsUseCase,
    private val getTariffActiveBaseFeeDiscountUseCase: SessionHolder,
    private val markerFilter: MarkerFilter,
    private val zendaVoAdapter: ZendaVoAdapter,
    private val balanceLoader: BalanceLoader,
    private val vouchersFunction: VouchersFunction,
    private val contractsCommand: ContractsCommand,
    private val useCaseRunner: SuspendUseCaseRunner,
    private val hinterEventQueue: NoticeEvents,
    private val secondaryTariffsLoader: TariffsLoader,
    private val chargingSyncRunner: ChargingSyncRunner,
) : ViewModel() {

    /**
     * Decoded once from the route when the object is built. It picks the loader path in loadTariff
     * and decides whether submitBooking sets the MultiTypeHolder destination.
     */
    private val processingLock = ProcessingLock(0)

    private val tariffManagementContext =
        TariffManagementContext.decodeRoute(
            savedStateHandle.toRoute<TariffDetailsRoute>().tariffManagementContext,
        )

    private val mutableState = MutableStateFlow(getInitialState())
    /**
     * This is a default (rendezvous) channel, so trySend only delivers when a collector is already
     * waiting; otherwise the event is dropped. receiveAsFlow hands each event to a single
     * collector.
     */
    val events = Channel<TariffNameSet>()
    val eventsFlow = events.receiveAsFlow()

    /**
     * Parsed on first read. In updateUiState this happens after loadTariff has already parsed the
     * same route id, so the conversion succeeds on that path.
     */
    private val currentTariffIndex = lazy {
        savedStateHandle.toRoute<TariffDetailsRoute>().tariffId.toInt()
    }

    private val mutableNavigationEvent = MutableStateFlow<Any?>(null)
    val navigationEvent: StateFlow<Any?> = mutableNavigationEvent.asStateFlow()

    /**
     * The first load runs with isReloading false, so showInitialText starts false for the initial
     * fetch.
     */
    init {
        viewModelScope.launch {
            loadTariff(savedStateHandle.toRoute<TariffDetailsRoute>(), false)
        }
    }

    /**
     * Every failed load counts as "nothing": no tariffs, a balance of 0.0 and no vouchers. Credit
     * and vouchers collapse into one flag; for example, a balance of 0.00 plus one voucher with
     * 5.0 remaining gives true. Without a profile or date, the date is an empty string.
     */
    suspend fun loadDisplayState(): TariffCancellationConfirmationUiState {
        // The comparison with true turns a failed or null result into false.
        val hasTariffs = zendaVoAdapter.load(TariffsRequest(mergePartnerlessTariffs = false)).getOrNull()?.isNotEmpty() == true
        val hasCredit = (balanceLoader.load(Unit).getOrNull()?.balanceInEuro?.toDouble() ?: 0.0) > 0.0
        val hasVouchers = vouchersFunction.load(Unit).getOrNull()?.any { it.remainingAmount > 0.0 } == true
        val lastPossibleContractDate =
            markerFilter.getProfile()?.contractInfo?.lastPossibleContractDate
                ?.let { dateConverter.formatIsoDate(it, DateFormatType.DDMMYYYY_DOTS) }
                .orEmpty()

        return TariffCancellationConfirmationUiState(
            lastPossibleContractDate,
            hasTariffs,
            hasCredit || hasVouchers,
            false,
        )
    }

    /**
     * The state is read once here, so the name sent after a successful order belongs to the tariff
     * shown at submit time, even if the state changes while the request runs. requireNotNull
     * throws IllegalArgumentException when no tariff has been loaded yet.
     */
    fun submitBooking() {
        val state = mutableState.value
        val selectedTariffId = state.dataState.tariffDetailsUi?.tariff?.tariffId

        val createOrder =
            CreateOrder(
                tariffId = requireNotNull(selectedTariffId) { "Tariff ID must not be null" },
                joinCode = state.dataState.joinCode,
            )

        // Tariffs with partner product information close the screen after success; all others
        // reload in place.
        val shouldCloseWhenChangeTariff = state.dataState.tariffDetailsUi?.tariff?.partnerProductInformation != null

        // Resetting the event before the request keeps an earlier error or map action from being
        // shown again.
        mutableState.update { uiState ->
            uiState.copy(contentLoaderState = uiState.contentLoaderState.copy(showInitialText = false, event = ResetEvent()))
        }

        // The shared MultiTypeHolder is created on first use. Its destination is set only outside
        // the secondary switch flow.
        if (tariffManagementContext !is NavigationEventPopUp) {
            if (MultiTypeHolder.instance == null) {
                MultiTypeHolder.instance = MultiTypeHolder()
            }
            val holder = MultiTypeHolder.instance!!
            holder.destination = ChargingState.TARIFF_DETAILS
        }
        viewModelScope.launch {
            val success = contractsCommand.submitOrder(createOrder)
            if (success) {
                if (shouldCloseWhenChangeTariff) {
                    events.trySend(TariffNameSet(state.dataState.tariffDetailsUi?.tariff?.name))
                } else {
                    loadTariff(savedStateHandle.toRoute<TariffDetailsRoute>(), true)
                }
            }
            // This runs whether or not the order succeeded. showInitialText ends up equal to the
            // result.
            mutableState.update { uiState ->
                uiState.copy(contentLoaderState = uiState.contentLoaderState.copy(showInitialText = success, event = ResetEvent()))
            }
        }
    }

    /**
     * If the list is null or has no tariff with this id, nothing changes and the state keeps what
     * loadTariff set. Once find succeeds, the index is never -1.
     */
    fun selectTariff(
        tariffs: List<Tariff>?,
        tariffId: Int,
        isReloading: Boolean = false,
        paymentMethods: List<PaymentMethod>? = null,
    ) {
        val tariff = tariffs?.find { it.tariffId == tariffId } ?: return
        val tariffIndex = tariffs.indexOfFirst { it.tariffId == tariffId }

        updateUiState(
            tariff = tariff,
            tariffs = tariffs,
            tariffIndex = tariffIndex,
            isReloading = isReloading,
            paymentMethods = paymentMethods,
        )
    }

    /**
     * Only contentLoaderState gets the ErrorAction. dataState.error is left untouched, and
     * clearError resets just that field.
     */
    fun setError(
        error: ErrorInfo,
        isReloading: Boolean,
    ) {
        Timber.e("TariffDetails: ${error.getErrorMessage()}")

        mutableState.update { uiState ->
            uiState.copy(
                contentLoaderState =
                    uiState.contentLoaderState.copy(
                        showInitialText = isReloading,
                        event = ErrorAction(error.getErrorMessage(), error.errorAction),
                    ),
            )
        }
    }

    fun clearError() {
        mutableState.update { uiState ->
            uiState.copy(
                dataState = uiState.dataState.copy(error = null),
            )
        }
    }

    /**
     * isLoggedInOnStart is captured once at creation. updateUiState recomputes isLoggedIn on every
     * load.
     */
    fun getInitialState(): UiState<TariffDetailsUiState> =
        UiState(
            dataState =
                TariffDetailsUiState(
                    isLoggedInOnStart = LoginSupport.isLoggedIn,
                    contractState = markerFilter.getProfile()?.contractInfo?.contractState,
                ),
            TariffDetailsEvents(this)
        )

    /**
     * Returns before any state change when the route id is not a number. For example, "12" loads
     * tariff 12, while "abc" does nothing.
     */
    suspend fun loadTariff(route: TariffDetailsRoute, isReloading: Boolean) {
        val tariffId =
            try {
                route.tariffId.toInt()
            } catch (e: Exception) {
                null
            } ?: return
        mutableState.update { uiState ->
            uiState.copy(contentLoaderState = uiState.contentLoaderState.copy(showInitialText = isReloading, event = ResetEvent()))
        }
        // The secondary switch flow also loads payment methods, filtered by the partnerProgram
        // currently held in state.
        if (tariffManagementContext is NavigationEventPopUp) {
            fetchTariffsAndPaymentMethods(tariffId, isReloading)
        } else {
            fetchTariffs(tariffId, isReloading)
        }
    }

    private suspend fun fetchTariffs(
        tariffId: Int,
        isReloading: Boolean,
    ) {
        val result = tariffsLoader.load(Unit)
        if (result.isSuccess) {
            selectTariff(tariffs = result.getOrNull(), tariffId = tariffId, isReloading = isReloading)
        } else {
            // The failure is expected to be an ErrorInfo; any other exception type makes this cast
            // throw ClassCastException.
            setError(result.exceptionOrNull() as ErrorInfo, isReloading)
        }
    }

    private suspend fun fetchTariffsAndPaymentMethods(
        tariffId: Int,
        isReloading: Boolean,
    ) {
        val partnerProductCategory = mutableState.value.dataState.partnerProgram
        val result = getAllTariffsAndPaymentMethods.load(partnerProductCategory)
        if (result.isSuccess) {
            val tariffsAndPaymentMethods = result.getOrNull()
            selectTariff(
                tariffs = tariffsAndPaymentMethods?.tariffs,
                tariffId = tariffId,
                isReloading = isReloading,
                paymentMethods = tariffsAndPaymentMethods?.paymentMethods,
            )
        } else {
            setError(result.exceptionOrNull() as ErrorInfo, isReloading)
        }
    }

    private fun updateUiState(
        tariff: Tariff,
        tariffs: List<Tariff>,
        tariffIndex: Int,
        isReloading: Boolean,
        paymentMethods: List<PaymentMethod>?,
    ) {
        val contractParameters = tariff.contractParameters
        val tariffId = tariff.tariffId
        val possibleStartDate = tariff.possibleStartDate
        val tariffState = tariff.state
        val name = tariff.name
        // True only when the tariff shown is the one named in the route. It controls the charge
        // card section and the stop-charging sheet.
        val isSelectedTariff = tariffId == currentTariffIndex.value
        // The first BOOKED tariff in the list is treated as the follow-up to a termination-marked
        // tariff.
        val activeFutureTariff = tariffs.firstOrNull { it.state == ChargeState.BOOKED }
        // A termination-marked tariff still counts as current, so hasCurrentNotFutureTariff stays
        // true until it ends.
        val activeNowTariff = tariffs.find { it.state == ChargeState.ACTIVE || it.state == ChargeState.ACTIVE_TERMINATION_MARKED }
        // A discount applies only if one exists for this tariff id and reports itself active.
        val tariffDiscount = getTariffActiveBaseFeeDiscountUseCase.session.tariffDiscounts
            ?.find { it.tariffId == tariffId }
            ?.takeIf { it.isActive() }

        // MutableStateFlow.update may run this lambda more than once under contention, so the
        // lookups inside can repeat.
        mutableState.update { uiState ->
            val isNewTariffNamingEnabled = delegateHolder.target.isNewNamingForSpecialChargePointOperatorsEnabled
            // The tariff's own prefix text wins; the resource string is used only when that slot
            // is absent.
            val startingFromText =
                tariff.findItemBySlot(ContractSlot.OTHER_OPERATORS_MIN_PRICE_PREFIX)?.text
                    ?: resourcesProvider.getString(R.string.tariffs_details_section_starting_from_prefix)

            val lastContractDate =
                markerFilter.getProfile()?.contractInfo?.lastContractDate

            // shouldShowPagingButtons can only be kept or turned off here. It stays true only
            // while it was already true and there are at least two tariffs.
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
                                        productColor = tariff.productColor,
                                    ),
                                bookedTariff =
                                    tariff
                                        .takeIf { tariffState == ChargeState.ACTIVE_TERMINATION_MARKED }
                                        ?.let { tariff ->
                                            activeFutureTariff?.let {
                                                // Built only when the shown tariff is
                                                // termination-marked and a BOOKED tariff exists;
                                                // otherwise bookedTariff is null.
                                                BookedTariff(
                                                    id = it.tariffId,
                                                    name = it.name.orEmpty(),
                                                    informationMessage =
                                                        resourcesProvider.getFormattedString(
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
                                    BookingInfoBuilder(tariff, lastContractDate, resourcesProvider, dateConverter).let { builder ->
                                        val stateMessages = ArrayList<String>()
                                        // Active tariffs show the order date, plus the termination
                                        // date when marked. BOOKED tariffs show the possible start
                                        // date. Other states add no lines.
                                        val isActiveTariff =
                                            if (tariff.isActive()) {
                                                builder.add(
                                                    R.string.tariffs_details_section_booking_info_active_ordered_title,
                                                    tariff.bookedDate,
                                                    stateMessages,
                                                )
                                                if (tariffState == ChargeState.ACTIVE_TERMINATION_MARKED) {
                                                    builder.add(
                                                        R.string.tariffs_details_section_booking_info_termination_date_title,
                                                        lastContractDate,
                                                        stateMessages,
                                                    )
                                                }
                                                true
                                            } else {
                                                if (tariffState == ChargeState.BOOKED) {
                                                    builder.add(
                                                        R.string.tariffs_details_section_booking_info_booked_possible_start_date_title,
                                                        possibleStartDate,
                                                        stateMessages,
                                                    )
                                                }
                                                false
                                            }
                                        // With no lines the banner is null rather than empty.
                                        if (stateMessages.isEmpty()) null else TariffStateInfoBanner(
                                            stateMessages = stateMessages,
                                            isActiveTariff = isActiveTariff,
                                        )
                                    },
                                temporaryPriceReduction =
                                    tariff.temporaryPriceReduction?.let { temporaryPriceReduction ->
                                        buildTemporaryPriceReduction(
                                            temporaryPriceReduction,
                                            resourcesProvider,
                                            unitConverter,
                                            dateConverter,
                                        )
                                    },
                                chargingPrices =
                                    ChargingPricesSection(
                                        contractParameters = contractParameters,
                                        resourcesProvider = resourcesProvider,
                                        priceFormatter = unitConverter,
                                        startingFromPrefix = startingFromText,
                                        temporaryPriceReduction = tariff.temporaryPriceReduction,
                                    ).buildItems(),
                                feeDetails =
                                    FeeDetailsSection(
                                        contractParameters = contractParameters,
                                        resourcesProvider = resourcesProvider,
                                        priceFormatter = unitConverter,
                                        discount = tariffDiscount,
                                    ).build(),
                                chargeCard =
                                    ChargeCardSection(
                                        contractParameters = contractParameters,
                                        resourcesProvider = resourcesProvider,
                                        priceFormatter = unitConverter,
                                        isSelectedTariff = isSelectedTariff,
                                    ).build(),
                                otherFees =
                                    FeeDetailsSection(
                                        contractParameters = contractParameters,
                                        resourcesProvider = resourcesProvider,
                                        priceFormatter = unitConverter,
                                    ).build(),
                                cancellation =
                                    CancellationSection(
                                        tariffPeriod = tariff.tariffPeriod,
                                        cancellationPeriod = tariff.cancellationPeriod,
                                        resourcesProvider = resourcesProvider,
                                        priceFormatter = unitConverter,
                                    ).build(),
                            ),
                        alreadyCancelledUi =
                            tariff.takeIf { it.state == ChargeState.ACTIVE_TERMINATION_MARKED }?.let {
                                // Shown only for termination-marked tariffs.
                                AlreadyCancelledUi(
                                    title = resourcesProvider.getString(R.string.tariffs_details_bottom_sheet_already_cancelled_title),
                                    message = resourcesProvider.getString(R.string.tariffs_details_bottom_sheet_already_cancelled_message),
                                    buttonText = resourcesProvider.getString(R.string.generic_bottom_sheet_button_acknowledge),
                                )
                            },
                        alreadyChangingUi =
                            tariff.takeIf { it.state == ChargeState.BOOKED }?.let {
                                // Shown only for BOOKED tariffs; the message uses that tariff's
                                // possible start date and name.
                                TariffBookedUi(
                                    title =
                                        resourcesProvider.getString(
                                            R.string.tariffs_details_bottom_sheet_already_changing_tariff_title,
                                        ),
                                    message =
                                        resourcesProvider.getFormattedString(
                                            R.string.tariffs_details_bottom_sheet_already_changing_tariff_message,
                                            dateConverter.formatIsoDate(possibleStartDate, DateFormatType.DDMMYYYY),
                                            name,
                                        ),
                                    buttonText = resourcesProvider.getString(R.string.generic_bottom_sheet_button_acknowledge),
                                )
                            },
                        tariffSwitchConsentUi =
                            TariffConsentUi(
                                newTariffName = name,
                                activationDate = dateConverter.formatIsoDate(possibleStartDate, DateFormatType.DDMMYYYY_DOTS),
                            ),
                        isLoggedIn = LoginSupport.loginState != LoginState.NOT_LOGGED_IN,
                        hasCurrentNotFutureTariff = activeNowTariff != null,
                        tariffDiscount = tariffDiscount?.toDisplayItem(unitConverter),
                        shouldShowStopChargingBottomSheet = isSelectedTariff,
                        showInitialText = markerFilter.getProfile()?.partnerProgram != "ENBW",
                        paymentMethods = paymentMethods ?: emptyList(),
                        shouldShowPagingButtons = uiState.dataState.shouldShowPagingButtons && tariffs.count() > 1,
                        tariffs = tariffs,
                        tariffIndex = tariffIndex,
                    ),
                contentLoaderState = uiState.contentLoaderState.copy(showInitialText = isReloading, event = ShowPointsOfInterestAction(tariffs)),
            )
        }

        // Sent after the state update on every successful load, so the title follows the tariff
        // just shown. Like every trySend here, it is lost if no collector is waiting.
        events.trySend(TariffNameSet(name))
    }
}
