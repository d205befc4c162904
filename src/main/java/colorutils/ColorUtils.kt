package colorutils

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag

/**
 * A theme colour int as a Compose colour; a missing colour is Color.Unspecified, so the
 * component's own default applies.
 */
fun Int?.toColor(): Color = if (this != null) Color(this) else Color.Unspecified

/**
 * Tags an element with the id the UI tests and test automation look it up by.
 */
fun Modifier.automationId(id: String): Modifier = testTag(id)
