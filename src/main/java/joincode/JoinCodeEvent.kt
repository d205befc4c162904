package joincode

/**
 * A one-off outcome of the join code screen (an accepted code, or a redeemed shared code).
 */
sealed interface JoinCodeEvent
