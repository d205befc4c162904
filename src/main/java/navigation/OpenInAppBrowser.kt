package navigation

/**
 * Opens a URL in a web browser inside the application.
 */
data class OpenInAppBrowser(
    val url: String,
    val onActivityResult: (() -> Unit)? = null
) : NavigationCommand
