package app.order2

import app.forward.ForwardingRepository
import app.ui.helpers.ScreenComposables
import checkout.AddAddressToOrder
import checkout.AddCommodityContractNumberRequest
import checkout.AddPersonalDataToOrder
import checkout.ConfirmOrderRequest
import checkout.CreateOrder
import checkout.EnterSepa
import checkout.HtmlForm
import checkout.StartCreditCardVerification

// Each caseIndex selects one order-service call that the argument is forwarded to.
class OrderSuspendCall(private val service: ForwardingRepository, private val caseIndex: Int) : ScreenComposables() {

    /**
     * The argument's type must match caseIndex or the cast throws ClassCastException. Any index
     * outside 0..8 falls through to startCreditCardVerification.
     */
    override suspend fun executeSuspend(responseObject: Any?): Any? {
        return when (caseIndex) {
            0 -> addAddress(responseObject as AddAddressToOrder)
            1 -> addCommodityContractNumber(responseObject as AddCommodityContractNumberRequest)
            2 -> {
                // Cases 2, 5 and 8 take no input: anything other than Unit fails this cast.
                responseObject as Unit
                service.delegate.onLoad()
            }
            3 -> addPersonalData(responseObject as AddPersonalDataToOrder)
            4 -> confirmOrder(responseObject as ConfirmOrderRequest)
            5 -> {
                responseObject as Unit
                service.delegate.onBack()
            }
            6 -> service.delegate.onConfirm(responseObject as EnterSepa)
            7 -> creditCardForm(responseObject as String?)
            8 -> {
                responseObject as Unit
                service.delegate.onSelect()
            }
            // Starts the order (tariff and join code) that the steps then add their data to.
            10 -> service.delegate.onDismiss(responseObject as CreateOrder)
            else -> startCreditCardVerification(responseObject as StartCreditCardVerification)
        }
    }

    suspend fun addAddress(request: AddAddressToOrder) {
        service.delegate.onRetry(request)
    }

    suspend fun addCommodityContractNumber(request: AddCommodityContractNumberRequest) {
        service.delegate.onNavigate(request)
    }

    suspend fun addPersonalData(request: AddPersonalDataToOrder) {
        service.delegate.onOpen(request)
    }

    suspend fun confirmOrder(request: ConfirmOrderRequest) {
        service.delegate.onRefresh(request)
    }

    /**
     * Only startCreditCardVerification and creditCardForm pass a result back; the other named
     * calls return Unit.
     */
    suspend fun startCreditCardVerification(request: StartCreditCardVerification) : Any {
        return service.delegate.startCreditCardVerification(request)
    }

    /**
     * Unlike the other calls, this goes to the service itself rather than its delegate.
     */
    suspend fun creditCardForm(creditCardNumber: String?): HtmlForm {
        return service.onMessage(creditCardNumber) as HtmlForm
    }
}
