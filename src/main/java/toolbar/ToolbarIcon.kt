package toolbar

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/**
 * An icon button of a toolbar: the drawable, its tint, the automation tag and the click action.
 */
data class ToolbarIcon(
    @DrawableRes val iconResId: Int,
    val tint: Color = Color.Unspecified,
    val testTag: String? = null,
    val contentDescription: String? = null,
    val onClick: () -> Unit,
)
