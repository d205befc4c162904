/*
 * Bundles an icon button's display settings and its click callback; only icon can be reassigned.
 */
package app.storage

import androidx.compose.ui.graphics.Color

data class IconButtonWithDotConfig(
    var icon: Int?,
    val tintColor: Color,
    val isVisible: Boolean = true,
    val isDotVisible: Boolean = false,
    val dotColor: Color? = null,
    val automationId: String = "",
    val onClick: () -> Unit
)
