package app.route

import app.finder.BannerTheme
import app.finder.RoutesColorScheme
import app.preferences.PreferencesStore
import com.google.android.gms.maps.GoogleMap

/**
 * The route colours for the map type the user picked in the legend ("k_map_type"): on the dark
 * satellite and hybrid maps the routes are light with dark outlines and the search pin is the light
 * one (searchPin DARK); on the other maps the routes are dark with light outlines.
 */
class RouteColorSchemeProvider(private val mobCoreSettings: PreferencesStore) : () -> RoutesColorScheme {

    override fun invoke(): RoutesColorScheme {
        val mapType = mobCoreSettings.getPreferences().getInt("k_map_type", GoogleMap.MAP_TYPE_NORMAL)
        val darkMap = mapType == GoogleMap.MAP_TYPE_SATELLITE || mapType == GoogleMap.MAP_TYPE_HYBRID
        return if (darkMap) {
            RoutesColorScheme(
                primaryRoute = BannerTheme.LIGHT,
                primaryRouteOutline = BannerTheme.DARK,
                secondaryRoute = BannerTheme.LIGHT_WEAK,
                secondaryRouteOutline = BannerTheme.DARK_WEAK,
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
}
