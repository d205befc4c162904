/*
 * Draws charging routes on a Compose Google map. For each route, the encoded polyline of every
 * step is decoded with PolyUtil, and the points of all legs are joined into one point list.
 * drawRoute draws one route as a patterned line, while drawRoutes draws every route as a clickable
 * line with the selected one raised and coloured differently. routeColorRes maps a route's
 * BannerTheme to a colour resource.
 */
package app.route

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import app.finder.BannerTheme
import app.finder.RoutesColorScheme
import com.bravara.ev.R
import com.bravara.lib.domain.chargingstations.model.RouteElement
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PatternItem
import com.google.maps.android.PolyUtil
import com.google.maps.android.compose.Polyline

/**
 * Dot, gap, zero-length dash, gap; repeated along the line drawn by drawRoute.
 */
private val dashPattern = listOf<PatternItem>(Dot(), Gap(9f), Dash(0f), Gap(9f))

@Suppress("MagicNumber")
@Composable
fun drawRoute(routeElement: RouteElement, routeColors: RoutesColorScheme) {
    // create the route line
    val path: MutableList<LatLng> = ArrayList()
    // Each leg folds its steps into a fresh list, in step order, which is then appended to path,
    // so points follow leg order and then step order.
    routeElement.legs.forEach { leg ->
        path.addAll(leg.steps.fold(mutableListOf<LatLng>()) { list, step ->
            list.addAll(PolyUtil.decode(step.polyline.points))
            list
        })
    }
    Polyline(
        points = path,
        color = colorResource(routeColors.routeColorRes()),
        width = 20f,
        pattern = dashPattern
    )
}

@Suppress("MagicNumber")
@Composable
fun drawRoutes(
    routeElements: List<RouteElement>,
    selectedIndex: Int,
    routeColors: RoutesColorScheme,
    onRouteSelected: (Int) -> Unit
) {
    for ((index, element) in routeElements.withIndex()) {
        val path: MutableList<LatLng> = ArrayList()
        element.legs.forEach { leg ->
            path.addAll(leg.steps.fold(mutableListOf<LatLng>()) { list, step ->
                list.addAll(PolyUtil.decode(step.polyline.points))
                list
            })
        }

        // A selectedIndex outside the list, such as -1, selects no route, and every route gets the
        // secondary colour.
        val isSelected = index == selectedIndex
        // The selected route is drawn at zIndex 1 above the others at 0; tapping any line reports
        // its own index.
        Polyline(
            points = path,
            clickable = true,
            color = colorResource(routeColors.routeColorRes(isSelected = isSelected)),
            width = 16f, // Base width for all
            zIndex = if (isSelected) 1f else 0f,
            onClick = {
                onRouteSelected(index)
            }
        )
    }
    RouteElementsEffect(routeElements)
}

/**
 * isSelected picks primaryRoute, otherwise secondaryRoute; drawRoute uses the default false, so a
 * single route always gets the secondary colour.
 */
internal fun RoutesColorScheme.routeColorRes(isSelected: Boolean = false): Int =
    when (if (isSelected) primaryRoute else secondaryRoute) {
        BannerTheme.LIGHT -> R.color.NeutralWhite
        BannerTheme.LIGHT_WEAK -> R.color.GrayNeutral200
        BannerTheme.NEUTRAL -> R.color.GrayNeutral500
        BannerTheme.DARK_WEAK -> R.color.GrayNeutral800
        BannerTheme.DARK -> R.color.NeutralBlack
    }
