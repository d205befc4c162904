/*
 * Builds the light and dark color sets once, when created, from the given context; colorsFor
 * returns one of these same two instances for the theme mode.
 */
package app.session2

import android.content.Context
import theme.ThemeMode

class ThemeProvider(@JvmField val context: Context) {
    val lightColors: ThemeColors = ThemeColors(this, 1)
    val darkColors: ThemeColors = ThemeColors(this, 0)

    fun colorsFor(themeMode: ThemeMode): ThemeColors = when (themeMode) {
        ThemeMode.LIGHT -> lightColors
        ThemeMode.DARK -> darkColors
    }
}
