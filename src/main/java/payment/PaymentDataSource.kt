package payment

import app.checkout.AvailableCredit
import com.bravara.lib.domain.payment.model.SupportedPayments

/**
 * The user's payment data from the backend: the credit balance and the payment methods the
 * account supports. Null where the backend sends no body.
 */
interface PaymentDataSource {

    suspend fun fetchAvailableCredit(): AvailableCredit?

    suspend fun fetchSupportedPayments(): SupportedPayments?
}
