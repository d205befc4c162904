package payment

import app.ui.helpers.ScreenComposables
import paymentprovider.PaymentProvider

/**
 * One payment query of the screens; [kind] 0 loads the available credit, any other kind the
 * supported payment methods. The argument is not read.
 */
class PaymentUseCase(
    private val paymentService: PaymentProvider,
    private val kind: Int,
) : ScreenComposables() {

    override suspend fun executeSuspend(argument: Any?): Any? = when (kind) {
        0 -> paymentService.fetchAvailableCredit()
        else -> paymentService.fetchSupportedPayments()
    }
}
