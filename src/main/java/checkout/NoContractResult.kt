package checkout

/**
 * The outcome of the payment status check when there is no profile or its contract is terminated:
 * there is no payment status to act on.
 */
object NoContractResult
