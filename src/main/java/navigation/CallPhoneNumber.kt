package navigation

/**
 * A navigation command to call the provided [phoneNumber].
 */
data class CallPhoneNumber(
    val phoneNumber: String
) : NavigationCommand
