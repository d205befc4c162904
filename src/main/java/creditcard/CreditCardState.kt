package creditcard

/**
 * State of the credit card entry: the form to show (EnterCreditCard), or PaymentSuccessEvent
 * before any form is loaded and once the card is stored.
 */
interface CreditCardState {
    companion object {
        /** Nothing loaded yet. */
        @JvmField
        val Idle: CreditCardState = PaymentSuccessEvent
    }
}

/** Outcome of the card verification that the credit card screen keeps. */
interface PaymentResult

/**
 * The card was stored, or nothing is pending: the start value of the card state and of the
 * result, and the event sent when the submit ends.
 */
object PaymentSuccessEvent : CreditCardState, PaymentResult {
    /** No verification result yet. */
    @JvmField
    val Idle: PaymentResult = this
}

/** UI state of the order flow's credit card step before the form is loaded. */
object InitialCardDataState
