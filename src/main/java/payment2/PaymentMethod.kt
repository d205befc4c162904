package payment2

/**
 * The payment method given for a contract: SEPA direct debit with its account, or a credit card
 * (whose data the card verification carries).
 */
sealed interface PaymentMethod

object CreditCard : PaymentMethod {
    override fun toString(): String = "CreditCard"
}
