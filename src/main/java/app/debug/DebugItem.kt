package app.debug

/**
 * Only text and action are required; subText defaults to null and dangerous to false.
 */
public data class DebugItem(
    val text: String,
    val subText: String? = null,
    val dangerous: Boolean = false,
    val action: () -> Unit
)
