package paymentprovider

import payment.PaymentDataSource

/**
 * The payment service the screens' use cases share (DI key 142): forwards to the payment
 * repository.
 */
class PaymentProvider(private val repository: PaymentDataSource) : PaymentDataSource by repository
