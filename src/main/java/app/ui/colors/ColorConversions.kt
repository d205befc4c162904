package app.ui.colors

import androidx.compose.ui.graphics.Color

/**
 * Turns a theme colour (an ARGB int, null when the theme has none) into a Compose colour; a
 * missing colour stays unspecified so the component falls back to its default.
 */
fun toComposeColor(argb: Int?): Color = if (argb == null) Color.Unspecified else Color(argb)
