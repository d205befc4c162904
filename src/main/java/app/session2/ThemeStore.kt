package app.session2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import partner.PrineNo

/**
 * The theme in force, shared by the data bindings and the Compose screens: the colours of the
 * running theme (light or dark) and the partner theme. Both are null until the app theme
 * publishes them, so readers must handle null.
 */
object ThemeStore {
    /**
     * The colours of the running theme. The app theme writes it when the theme mode is read and
     * on every change of it.
     */
    @JvmField
    val themeState: MutableStateFlow<ThemeColors?> = MutableStateFlow(null)

    /**
     * The partner theme in force (its colours and logo); null without a partner theme.
     */
    @JvmField
    val prineNoState: MutableStateFlow<PrineNo?> = MutableStateFlow(null)

    /**
     * Builds the colours for a theme mode (null until the app sets it at start).
     */
    @JvmField
    var themeProvider: ThemeProvider? = null

    /**
     * The provider that builds the colours; reading it before the app set it throws.
     */
    var semanticColorsRef: ThemeProvider
        get() = checkNotNull(themeProvider) { "No ThemeProvider set" }
        set(value) {
            themeProvider = value
        }

    @JvmField
    val themeFlow: StateFlow<ThemeColors?> = themeState

    /**
     * The current colours, or null before a theme is published.
     */
    @JvmStatic
    fun getCurrentThemeColors(): ThemeColors? = themeState.value

    @get:JvmName("currentThemeColors")
    val currentThemeColors: ThemeColors?
        get() = themeState.value

    fun current(): ThemeColors? = themeState.value

    /**
     * The flow of the partner theme.
     */
    @JvmStatic
    fun getCurrentPrineNo(): StateFlow<PrineNo?> = prineNoState

    @get:JvmStatic
    @get:JvmName("currentPrineNo")
    val currentPrineNo: StateFlow<PrineNo?>
        get() = prineNoState

    /**
     * Publishes the colours of the running theme.
     */
    @JvmStatic
    fun updateThemeColors(themeColors: ThemeColors?) {
        themeState.value = themeColors
    }

    /**
     * Publishes the partner theme (null when the user has none).
     */
    @JvmStatic
    fun updatePrineNo(prineNo: PrineNo?) {
        prineNoState.value = prineNo
    }

    // Other names the data bindings and screens read the same two flows and colours by.

    @JvmField
    val themeColors: StateFlow<ThemeColors?> = themeState

    @JvmField
    val colors: StateFlow<ThemeColors?> = themeState

    val colorsFlow: StateFlow<ThemeColors?>
        get() = themeState

    val colorsAsState: StateFlow<ThemeColors?>
        get() = themeState

    fun getThemeFlow(): StateFlow<ThemeColors?> = themeState

    fun skinFlow(): StateFlow<ThemeColors?> = themeState

    fun currentTheme(): ThemeColors? = themeState.value

    @JvmStatic
    fun prineNoFlow(): StateFlow<PrineNo?> = prineNoState

    @get:JvmStatic
    val prineNoFlow: StateFlow<PrineNo?>
        get() = prineNoState

    @JvmStatic
    fun prineNo(): StateFlow<PrineNo?> = prineNoState
}
