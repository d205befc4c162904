package menu2

/**
 * Process-wide flags of the main screen.
 */
object MainFlags {
    /** Set once the eco-permission prompt was shown in this process. */
    @JvmField
    var permissionPromptShown: Boolean = false

    /** While set, the eco-permission prompt isn't looked up after start. */
    @JvmField
    var debugMode: Boolean = false
}
