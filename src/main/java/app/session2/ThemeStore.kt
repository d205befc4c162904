package app.session2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object ThemeStore {
    /**
     * The state is null until a theme is published, so readers must handle null.
     */
    val themeState: MutableStateFlow<ThemeColors?> = MutableStateFlow(null)
    val themeFlow: StateFlow<ThemeColors?> = themeState
    var themeColors: ThemeProvider? = null
    var prineNoFlow: StateFlow<*>? = null
    /**
     * Reading this before it is assigned throws.
     */
    lateinit var currentPrineNo: StateFlow<*>

    fun getCurrentThemeColors(): ThemeColors? = themeState.value
}
