package navigation

/**
 * A navigation command to send an email to the provided [emailAddress].
 */
data class SendEmailTo(
    val emailAddress: String
) : NavigationCommand
