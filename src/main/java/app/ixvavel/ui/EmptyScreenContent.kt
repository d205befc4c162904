/*
 * Describes what an empty or error screen shows: texts, buttons, a visual and a click action. By
 * default it uses an error animation with an Integer.MAX_VALUE iteration count and an empty
 * message.
 */
package app.ixvavel.ui

data class EmptyScreenContent(
    val title: String? = null,
    val message: String = "",
    val buttonText: String? = null,
    val bottomButtonText: String? = null,
    val emptyScreenType: EmptyScreenType = AnimatedImage(animationResource = "Error.json", iteration = Integer.MAX_VALUE),
    val automationId: String? = null,
    val action: () -> Unit = {}
)
