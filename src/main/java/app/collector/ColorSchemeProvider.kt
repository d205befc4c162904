package app.collector

import android.content.Context
import android.content.res.Configuration
import app.finder.BannerTheme
import app.finder.RoutesColorScheme
import app.preferences.PreferencesStore

/**
 * The colours of the planned routes and the search pin on the finder map. They follow what lies
 * under them: on a dark map (the dark theme, or the satellite and hybrid map types, read from the
 * stored "k_map_type") the routes and the pin are light, otherwise dark. Asked again on every
 * draw, so a changed map type or theme shows on the next route drawn.
 */
class ColorSchemeProvider(
    private val context: Context,
    private val preferencesStore: PreferencesStore,
) {
    operator fun invoke(): RoutesColorScheme {
        val mapType = preferencesStore.getPreferences().getInt("k_map_type", MAP_TYPE_NORMAL)
        val nightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val darkMap = nightMode == Configuration.UI_MODE_NIGHT_YES ||
            mapType == MAP_TYPE_SATELLITE || mapType == MAP_TYPE_HYBRID
        return if (darkMap) {
            RoutesColorScheme(
                primaryRoute = BannerTheme.LIGHT,
                primaryRouteOutline = BannerTheme.DARK,
                secondaryRoute = BannerTheme.LIGHT_WEAK,
                secondaryRouteOutline = BannerTheme.DARK_WEAK,
                // FinderMapFragment picks the light pin for DARK.
                searchPin = BannerTheme.DARK,
            )
        } else {
            RoutesColorScheme(
                primaryRoute = BannerTheme.DARK,
                primaryRouteOutline = BannerTheme.LIGHT,
                secondaryRoute = BannerTheme.NEUTRAL,
                secondaryRouteOutline = BannerTheme.LIGHT_WEAK,
                searchPin = BannerTheme.LIGHT,
            )
        }
    }

    private companion object {
        // GoogleMap.MAP_TYPE_NORMAL, MAP_TYPE_SATELLITE and MAP_TYPE_HYBRID.
        const val MAP_TYPE_NORMAL = 1
        const val MAP_TYPE_SATELLITE = 2
        const val MAP_TYPE_HYBRID = 4
    }
}
