package app.finder

/**
 * Container class for the colors of the routes.
 */
data class RoutesColorScheme(
    val primaryRoute: BannerTheme,
    val primaryRouteOutline: BannerTheme,
    val secondaryRoute: BannerTheme,
    val secondaryRouteOutline: BannerTheme,
    val searchPin: BannerTheme
)
