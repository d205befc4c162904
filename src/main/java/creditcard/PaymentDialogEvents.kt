package creditcard

/** The payment provider's form started checking the entered card (the processing dialog shows). */
object PaymentStartEvent

/** The payment provider's form answered (the processing dialog hides). */
object PaymentFinishedEvent
