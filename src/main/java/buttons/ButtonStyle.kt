package buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import app.buttons.ButtonSize

/**
 * The kind of a design-system button: filled brand button, outlined button, or a text button.
 */
enum class ButtonType {
    PRIMARY,
    SECONDARY,
    TERTIARY,
}

/**
 * How a design-system button is drawn: its type and size, whether it can be pressed, whether it
 * shows a progress indicator instead of its text, whether it spans the full width, and the padding
 * around its content.
 */
data class ButtonStyle(
    val type: ButtonType = ButtonType.PRIMARY,
    val size: ButtonSize = ButtonSize.LARGE,
    val enabled: Boolean = true,
    val loading: Boolean = false,
    val fillMaxWidth: Boolean = false,
    val contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 12.dp),
)
