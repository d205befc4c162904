/*
 * Runs one of twenty-five suspend actions chosen by index, each reading its arguments from the
 * untyped captured, input and extra slots and casting them to the types that action needs. Order
 * actions turn checkout models into request DTOs, call the repository's API, treat any successful
 * response or a 302 as success, and then return Unit or a mapped body, or pass failures to the
 * repository's error handler. Other branches drive swipe-state coroutines, run automation updates
 * in batches or inside database transactions, query charging locations, validate join codes and
 * Airship input, identify a named user and terminate a contract. Indices 13, 15 and 16 build a new
 * instance with index 10, 11 or 12 and invoke it inside a transaction, so those numbers must stay
 * in step with the dispatch below.
 */
package app.ui

import com.bravara.lib.data.commons.base.exceptions.DataError.EmptyResponseException
import com.bravara.lib.data.contracts.model.TerminationRequestDto
import com.bravara.lib.data.engagecontract.model.ActivePaymentMethodDto
import com.bravara.lib.data.joincode.model.JoinCodeValidationRequestDto
import com.bravara.lib.data.order.model.AddAddressToOrderRequestDto
import com.bravara.lib.data.order.model.AddCommodityContractNumberRequestDto
import com.bravara.lib.data.order.model.AddPersonalDataToOrderRequestDto
import com.bravara.lib.data.order.model.CreateOrderRequestDto
import com.bravara.lib.data.order.model.CreditCardVerificationResponseDto
import com.bravara.lib.data.order.model.EnterSepaRequestDto
import com.bravara.lib.data.order.model.EnterSepaResponseDto
import com.bravara.lib.data.order.model.StartCreditCardVerificationRequestDto
import com.bravara.lib.domain.commons.filtering.Filter
import com.urbanairship.Airship
import com.urbanairship.automation.engine.AutomationStore
import app.order.OrderRepository
import app.contract.data.EngageContractRepository
import ordering.TerminationRepository
import app.termination.TerminationRequest
import app.payment3.CheckoutService
import app.joincode.JoinCodeValidator
import app.bridge2.DelegatingAdapter
import app.task.FilterParams
import app.task.TaskLambda
import app.input.InputPriority
import app.swipe.SwipeState
import app.swipe.SwipeLambda
import app.swipe.restartOnTargetChange
import app.motion.MotionLambda
import app.motion.OffsetAnimator
import app.motion.restartOnChange
import app.targets.TargetLambda
import app.functions.SuspendBlock
import app.functions.TargetBlock
import app.coroutines3.DatabaseProvider
import app.database.runInTransaction
import app.database.runQuery
import app.batch.Batches
import app.work.BatchLambda
import app.filter.FilterArguments
import app.locations.LocationQueries
import app.locations.LocationQuery
import app.flow6.GeoViewPort
import app.flow8.ViewConfig
import app.validation.InvalidResult
import app.validation.ValidResult
import app.validation.ValidationFailure
import app.status.ChargingStatusViewModel
import app.status.ContactResult
import app.status.IdentifyOperation
import checkout.AddAddressToOrder
import checkout.AddCommodityContractNumberRequest
import checkout.AddPersonalDataToOrder
import checkout.CreateOrder
import checkout.CreditCardVerification
import checkout.EnterSepa
import checkout.HtmlForm
import checkout.StartCreditCardVerification
import automation.AutomationRepository
import okhttp3.ResponseBody
import kotlinx.coroutines.withTimeout

/**
 * index picks the action; captured, input and extra are untyped argument slots whose meaning
 * changes per index, and a slot holding the wrong type fails with ClassCastException at that
 * action's cast.
 */
class ActionCoroutine(val index: Int, var captured: Any?, var input: Any?, var extra: Any?) {

    /**
     * Each index from 0 to 23 maps to one action; any other value, such as 24 or -1, falls through
     * to terminateContract.
     */
    suspend operator fun invoke(): Any? = when (index) {
        0 -> runTimeoutAction()
        1 -> addAddressToOrder()
        2 -> addCommodityContractNumber()
        3 -> addPersonalData()
        4 -> createOrder()
        5 -> enterSepa()
        6 -> getCreditCardVerificationForm()
        7 -> startCreditCardVerification()
        8 -> runTransactionLoad()
        9 -> getActivePaymentMethod()
        10 -> runAutomationSubmit()
        11 -> runAutomationSubmitCallback()
        12 -> runAutomationList()
        13 -> runAutomationStoreLoad()
        14 -> runAutomationStoreString()
        15 -> runAutomationStoreCallback()
        16 -> runAutomationStoreList()
        17 -> loadFilterLocations()
        18 -> runFilterQuery()
        19 -> validateJoinCode()
        20 -> runStateUpdate()
        21 -> identifyNamedUser()
        22 -> validateInputAirship()
        23 -> validateInputAirshipDialog()
        else -> terminateContract()
    }

    private suspend fun runTimeoutAction(): Any {
        // The priority decides whether the state is reset afterwards; the task is what runs under
        // the time limit.
        val priority = extra as InputPriority
        val task = input as TimeoutTask
        val state = captured as TimeoutState
        try {
            // Gives the task 1500 ms; if it runs longer, withTimeout cancels it and throws
            // TimeoutCancellationException, which the catch below receives.
            withTimeout(1500L, TaskLambda(task, null, 4))
        } catch (e: Throwable) {
            // On failure, the state is reset unless input is being blocked, and the exception is
            // rethrown so the caller still sees the timeout or task error.
            if (priority != InputPriority.PreventUserInput) {
                state.reset()
            }
            throw e
        }
        // The success path repeats the same check, so the state is reset once whichever way the
        // task ends, except under PreventUserInput.
        if (priority != InputPriority.PreventUserInput) {
            state.reset()
        }
        return Unit
    }

    private suspend fun addAddressToOrder(): Any {
        val orderRepository = input as OrderRepository
        val errorHandler = orderRepository.errorHandler
        val request = extra as AddAddressToOrder
        // Copies the address field by field; the validation status is sent as its enum constant
        // name rather than the enum itself.
        val requestDto = AddAddressToOrderRequestDto(
            request.street,
            request.houseNumber,
            request.postCode,
            request.city,
            request.countryCode,
            request.addressValidationStatus.name
        )
        val response = orderRepository.api.addAddressToOrder(requestDto)
        // A redirect (302) counts as success
        if (!response.isSuccessful && response.code() != 302) {
            // The handler receives the failed response first; if it returns without throwing, the
            // method still ends by throwing, so a failed call never returns Unit.
            errorHandler.handle(response)
            throw NullPointerException()
        }
        response.body()
        return Unit
    }

    private suspend fun addCommodityContractNumber(): Any {
        val orderRepository = input as OrderRepository
        val errorHandler = orderRepository.errorHandler
        val request = extra as AddCommodityContractNumberRequest
        val requestDto = AddCommodityContractNumberRequestDto(
            request.commodityContractNumber
        )
        // Same request-check-handle sequence as addAddressToOrder, with a DTO that carries only
        // the contract number.
        val response = orderRepository.api.addCommodityContractNumber(requestDto)
        if (!response.isSuccessful && response.code() != 302) {
            errorHandler.handle(response)
            throw NullPointerException()
        }
        response.body()
        return Unit
    }

    private suspend fun addPersonalData(): Any {
        val orderRepository = input as OrderRepository
        val errorHandler = orderRepository.errorHandler
        val request = extra as AddPersonalDataToOrder
        val requestDto = AddPersonalDataToOrderRequestDto(
            request.salutation.value,
            request.firstName,
            request.lastName,
            request.birthday,
            request.emailAddress,
            request.phoneNumber
        )
        val response = orderRepository.api.addPersonalDataToOrder(requestDto)
        if (!response.isSuccessful && response.code() != 302) {
            errorHandler.handle(response)
            throw NullPointerException()
        }
        response.body()
        return Unit
    }

    private suspend fun createOrder(): Any {
        val orderRepository = input as OrderRepository
        val errorHandler = orderRepository.errorHandler
        val request = extra as CreateOrder
        val requestDto = CreateOrderRequestDto(
            request.tariffId,
            request.joinCode
        )
        // The order is created from the tariff id and join code, and on success the caller gets
        // only Unit.
        val response = orderRepository.api.createOrder(requestDto)
        if (!response.isSuccessful && response.code() != 302) {
            errorHandler.handle(response)
            throw NullPointerException()
        }
        response.body()
        return Unit
    }

    private suspend fun enterSepa(): Any {
        val orderRepository = input as OrderRepository
        val errorHandler = orderRepository.errorHandler
        val request = extra as EnterSepa
        val requestDto = EnterSepaRequestDto(
            request.iban,
            request.accountHolder,
            request.mandate
        )
        val response = orderRepository.api.enterSepa(requestDto)
        // Success is tested first here because the body is needed; a successful or 302 response
        // with no body throws EmptyResponseException instead of returning null.
        if (response.isSuccessful || response.code() == 302) {
            val body = response.body() as EnterSepaResponseDto? ?: throw EmptyResponseException
            return body.toDomain()
        }
        errorHandler.handle(response)
        throw NullPointerException()
    }

    private suspend fun getCreditCardVerificationForm(): Any {
        val orderRepository = input as OrderRepository
        val errorHandler = orderRepository.errorHandler
        // extra is passed as a plain string and is the only argument of the form request.
        val request = extra as String
        val response = orderRepository.api.getCreditCardVerificationForm(request)
        if (response.isSuccessful || response.code() == 302) {
            val body = response.body() as ResponseBody? ?: throw EmptyResponseException
            // string() reads the whole body into memory and closes it, so the HTML is read once
            // and wrapped in HtmlForm.
            return HtmlForm(body.string())
        }
        errorHandler.handle(response)
        throw NullPointerException()
    }

    private suspend fun startCreditCardVerification(): Any {
        val orderRepository = input as OrderRepository
        val errorHandler = orderRepository.errorHandler
        val request = extra as StartCreditCardVerification
        val requestDto = StartCreditCardVerificationRequestDto(
            request.pseudoCreditCardNumber
        )
        val response = orderRepository.api.startCreditCardVerification(requestDto)
        if (response.isSuccessful || response.code() == 302) {
            // Only the challenge URL from the response body reaches the returned
            // CreditCardVerification.
            val body = response.body() as CreditCardVerificationResponseDto? ?: throw EmptyResponseException
            return CreditCardVerification(body.challengeUrl)
        }
        errorHandler.handle(response)
        throw NullPointerException()
    }

    private suspend fun runTransactionLoad(): Any {
        val swipeState = captured as SwipeState
        // The target is updated before the lambda and state machine are built, so both start from
        // the new target.
        swipeState.updateTarget(input)
        val targetSource = SwipeLambda(swipeState, 4)
        val stateMachine = CoroutineStateMachine(extra as TargetBlock, swipeState, null, 6)
        // Suspends until restartOnTargetChange returns, then reports Unit.
        restartOnTargetChange(targetSource, stateMachine)
        return Unit
    }

    private suspend fun getActivePaymentMethod(): Any? {
        val engageContractRepository = input as EngageContractRepository
        val errorHandler = engageContractRepository.errorHandler
        val api = engageContractRepository.api
        val request = extra as String
        val response = api.getActivePaymentMethod(request)
        // Unlike enterSepa, a missing body is allowed here: a null body yields a null result
        // rather than an exception.
        if (!response.isSuccessful && response.code() != 302) {
            errorHandler.handle(response)
            throw NullPointerException()
        }
        val body = response.body() as ActivePaymentMethodDto?
        return body?.toDomain()
    }

    private suspend fun runAutomationSubmit(): Any {
        val repository = captured as AutomationRepository
        val messageId = input as String
        // The ids come as a LinkedHashSet, so they reach Batches.processAll in their insertion
        // order without duplicates.
        val ids = extra as LinkedHashSet<String>
        // The repository and message id go into the BatchLambda, which processAll receives
        // together with the id set.
        Batches.processAll(ids, BatchLambda(repository, messageId, null, 14))
        return Unit
    }

    private suspend fun runAutomationSubmitCallback(): Any? {
        val repository = captured as AutomationRepository
        val id = input as String
        // The function type cast is unchecked, so a block with other parameter types only fails
        // once it is called.
        val block = extra as (Any?) -> Any?
        return AutomationRepository.updateWith(repository, id, block)
    }

    private suspend fun runAutomationList(): Any? {
        val repository = captured as AutomationRepository
        val list = input as List<String>
        val block = extra as SuspendBlock
        // Forwards the repository, id list and block unchanged and returns whatever updateAllWith
        // produces.
        return AutomationRepository.updateAllWith(repository, list, block)
    }

    private suspend fun runAutomationStoreLoad(): Any {
        // The store is taken from the adapter's primary field, not from the adapter itself.
        val store = (captured as DelegatingAdapter).primary as AutomationStore
        val messageId = input as String
        val ids = extra as LinkedHashSet<String>
        val repository = store.t()
        // Runs the batch update (index 10) inside a database transaction
        runInTransaction({ ActionCoroutine(10, repository, messageId, ids).invoke() }, repository.database)
        return Unit
    }

    private suspend fun runAutomationStoreString(): Any? {
        val store = (captured as DelegatingAdapter).primary as AutomationStore
        val id = input as String
        val settings = extra as String
        // A direct pass-through: the store, id and settings string go to AutomationStore.w and its
        // result is returned as is.
        return AutomationStore.w(store, id, settings)
    }

    private suspend fun runAutomationStoreCallback(): Any? {
        val store = (captured as DelegatingAdapter).primary as AutomationStore
        val id = input as String
        val block = extra as (Any?) -> Any?
        val repository = store.t()
        // Same nesting as index 13, but with index 11, and the callback's result is returned from
        // the transaction instead of being dropped.
        return runInTransaction({ ActionCoroutine(11, repository, id, block).invoke() }, repository.database)
    }

    private suspend fun runAutomationStoreList(): Any? {
        val store = (captured as DelegatingAdapter).primary as AutomationStore
        val list = input as List<String>
        val block = extra as SuspendBlock
        val repository = store.t()
        // The list variant nests index 12, so all updates in the list share one transaction on the
        // repository's database.
        return runInTransaction({ ActionCoroutine(12, repository, list, block).invoke() }, repository.database)
    }

    private suspend fun loadFilterLocations(): Any? {
        val filter = captured as Filter
        val arguments = FilterArguments(filter)
        val queries = (input as FilterParams).queries as LocationQueries
        val viewPort = extra as GeoViewPort
        // The viewport corners give the bounding box: with north-east (52.6, 13.8) and south-west
        // (52.3, 13.1), north is 52.6, south 52.3, east 13.8 and west 13.1.
        val northEast = viewPort.northEast
        val northLatitude = northEast.latitude
        val southWest = viewPort.southWest
        val southLatitude = southWest.latitude
        val eastLongitude = northEast.longitude
        val westLongitude = southWest.longitude
        val minimumPower = filter.minimumPower()
        // A filter with no availability setting counts as false, so unavailable locations are not
        // excluded by default.
        val availableOnly = filter.availableOnly() ?: false
        // The query runs against the database of the same LocationQueries object that is also
        // passed into LocationQuery.
        return runQuery(
            queries.database,
            true,
            true,
            LocationQuery(
                northLatitude,
                southLatitude,
                eastLongitude,
                westLongitude,
                arguments.operators,
                arguments.plugTypes,
                arguments.powerClasses,
                minimumPower,
                availableOnly,
                arguments.paymentOptions,
                arguments.accessTypes,
                arguments.locationTypes,
                arguments.features,
                queries
            )
        )
    }

    private suspend fun runFilterQuery(): Any? {
        val service = captured as CheckoutService
        val provider = input as DatabaseProvider
        val block = extra as SuspendBlock
        // The service receives the provider and block and produces the result itself; this branch
        // adds nothing.
        return service.runWith(provider, block)
    }

    private suspend fun validateJoinCode(): Any? {
        val receiver = input as JoinCodeValidator
        val responseMapper = receiver.joinCodeStore
        val api = receiver.joinCodeApi
        // The extra string is the only field of the validation request.
        val requestDto = JoinCodeValidationRequestDto(extra as String)
        val response = api.validateJoinCode(requestDto)
        // The raw response goes to the mapper with false as its flag, the same call shape
        // terminateContract uses.
        return responseMapper.mapResponse(response, false)
    }

    private suspend fun runStateUpdate(): Any {
        val swipeState = captured as SwipeState
        val value = input
        // The pending target is set before restartOnChange starts, so the change source already
        // sees the requested value.
        swipeState.pendingTarget.value = value
        val changeSource = MotionLambda(swipeState, 3)
        val targetLambda = TargetLambda(extra as TargetBlock, swipeState, null, 14)
        restartOnChange(changeSource, targetLambda)
        // Only a confirmed change moves the state; if confirmChange returns false, nothing below
        // runs and the pending value is left as it is.
        if (swipeState.confirmChange(value) as Boolean) {
            val position = swipeState.anchors().positionOf(value)
            (swipeState.offsetAnimator as OffsetAnimator).update(position, swipeState.velocityState.read())
            // current is updated before onSettled, so code run by onSettled already sees the
            // settled value.
            swipeState.current.value = value
            swipeState.onSettled(value)
        }
        return Unit
    }

    private suspend fun identifyNamedUser(): Any {
        val operation = extra as IdentifyOperation
        val self = captured as ChargingStatusViewModel
        val client = self.client
        // The channel id may be null and is passed to resolve unchanged.
        val channelId = input as String?
        val identity = self.currentIdentity()
        val contactId = identity?.contactId
        val namedUserId = operation.namedUserId
        val orphanedContactId = ChargingStatusViewModel.possiblyOrphanedContactId(self)
        // contactId and orphanedContactId can both be null, and the map then holds null for those
        // keys.
        val params = mapOf(
            Pair("named_user_id", namedUserId),
            Pair("type", "identify"),
            Pair("contact_id", contactId),
            Pair("possibly_orphaned_contact_id", orphanedContactId)
        )
        val result = client.resolve(channelId, params)
        // The identify result is applied only when the call succeeded and returned a value; a
        // success without a value changes nothing.
        if (result.value != null && result.isSuccessful()) {
            ChargingStatusViewModel.applyIdentifyResult(self, result.value as ContactResult, operation.namedUserId, false)
        }
        // Returns true for success or a client error and false for any other outcome, whether or
        // not the result was applied.
        return result.isSuccessful() || result.isClientError()
    }

    private suspend fun validateInputAirship(): Any {
        val viewConfig = captured as ViewConfig
        val validator = if (Airship.i()) {
            Airship.k().f
        } else {
            null
        }
        // With no validator available, every input counts as valid.
        if (validator == null) {
            return ValidResult()
        }
        val result = validator.a(input as com.urbanairship.inputvalidation.c_2)
        return when (result) {
            com.urbanairship.inputvalidation.e_2 -> ValidResult()
            is com.urbanairship.inputvalidation.f_2 -> {
                val reason = result.a
                val entry = viewConfig.lookup(reason)
                // entries stays null when the view config has no entry for the reason.
                val entries = if (entry != null) com.bumptech.glide.d_2.E(entry) else null
                // The extra map is attached to the failure together with the reason and any
                // looked-up entries.
                InvalidResult(ValidationFailure(reason, entries, extra as Map<String, Any?>))
            }
        }
    }

    private suspend fun validateInputAirshipDialog(): Any {
        val viewConfig = captured as ViewConfig
        val validator = if (Airship.i()) {
            Airship.k().f
        } else {
            null
        }
        if (validator == null) {
            return ValidResult()
        }
        // Identical to validateInputAirship except that input is cast to the other request type.
        val result = validator.a(input as com.urbanairship.inputvalidation.d_2)
        return when (result) {
            com.urbanairship.inputvalidation.e_2 -> ValidResult()
            is com.urbanairship.inputvalidation.f_2 -> {
                val reason = result.a
                val entry = viewConfig.lookup(reason)
                val entries = if (entry != null) com.bumptech.glide.d_2.E(entry) else null
                InvalidResult(ValidationFailure(reason, entries, extra as Map<String, Any?>))
            }
        }
    }

    private suspend fun terminateContract(): Any? {
        val terminationRepository = input as TerminationRepository
        val terminationMapper = terminationRepository.terminationMapper
        val contractsApi = terminationRepository.contractsApi
        // The request is only checked; none of its data goes into the DTO
        extra as TerminationRequest
        // The DTO always carries null, whatever the termination request contains.
        val requestDto = TerminationRequestDto(null)
        val response = contractsApi.terminateContract(requestDto)
        // The response is mapped by the repository's termination mapper with false as the flag,
        // and the result is returned as is.
        return terminationMapper.mapResponse(response, false)
    }
}
