/*
 * Describes one debug entry; subText and dangerous default to null and false.
 */
package app.debug

public data class DebugItem @JvmOverloads constructor(
    val text: String,
    val subText: String? = null,
    @JvmField val dangerous: Boolean = false,
    @JvmField val action: () -> Unit
)
