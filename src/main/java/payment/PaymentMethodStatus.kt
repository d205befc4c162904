package payment

/** The payment banner state; see app.checkout.PaymentStatus. */
typealias PaymentMethodStatus = app.checkout.PaymentStatus
