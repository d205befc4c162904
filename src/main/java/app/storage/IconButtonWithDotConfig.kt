package app.storage

import z3.Color2

/**
 * By default the button is visible with no dot and no dot color; icon is the only mutable field.
 */
data class IconButtonWithDotConfig(
    var icon: Int?,
    val tintColor: Color2,
    val isVisible: Boolean = true,
    val isDotVisible: Boolean = false,
    val dotColor: Color2? = null,
    val automationId: String = "",
    val onClick: () -> Unit
)
