package joincode

/**
 * Emitted, before OnSharedCodeRedeem, when a shared code is redeemed during the onboarding's new
 * order: the join code dialog state is to be set.
 */
object SetJoinCodeDialogState : JoinCodeEvent
