/*
 * Draws route previews as map polylines and removes them again. drawRoute styles a preview's
 * polyline options from the colour scheme and the primary and highlighted flags, adds the polyline
 * to the map and files it in primarySegments or highlightedSegments. clear removes every stored
 * polyline and resets isDrawn. This class only reads routes and selectedRoute and only ever sets
 * isDrawn to false.
 */
package app.base

import android.content.Context
import app.finder.BannerTheme
import app.finder.FinderMapFragment
import app.finder.RoutesColorScheme
import com.bravara.ev.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.RoundCap

class RouteRenderer(
    val id: String?,
    var origin: LatLng?,
    var destination: LatLng?,
    val routeCallback: FinderMapFragment,
) {
    var isDrawn: Boolean = false
    var routes: ArrayList<ConvertedRoutePreview>? = null
    /**
     * Polylines drawn without highlight, in drawing order; entries may be null and are skipped on
     * removal.
     */
    val primarySegments = ArrayList<Polyline?>()
    val highlightedSegments = ArrayList<Polyline?>()
    var selectedRoute: ConvertedRoutePreview? = null

    fun drawRoute(
        context: Context,
        map: GoogleMap,
        routePreview: ConvertedRoutePreview,
        colors: RoutesColorScheme,
        primary: Boolean,
        highlighted: Boolean,
        index: Int
    ) {
        // A segment equal to selectedRoute gets the primary colour even when primary is false; width,
        // pattern and clickability still follow primary alone.
        val isPrimary = routePreview == selectedRoute || primary

        // The options object belongs to the preview and is changed in place before each
        // addPolyline.
        val options = routePreview.routeOptions
        options.color(
            when {
                isPrimary && highlighted -> colors.primaryRouteOutline
                isPrimary -> colors.primaryRoute
                highlighted -> colors.secondaryRouteOutline
                else -> colors.secondaryRoute
            }.let {
                // Maps the chosen theme to a colour resource; the when has no else branch, so
                // every BannerTheme value needs a case here.
                when (it) {
                    BannerTheme.LIGHT -> context.getColor(R.color.NeutralWhite)
                    BannerTheme.LIGHT_WEAK -> context.getColor(R.color.GrayNeutral200)
                    BannerTheme.NEUTRAL -> context.getColor(R.color.GrayNeutral500)
                    BannerTheme.DARK_WEAK -> context.getColor(R.color.GrayNeutral800)
                    BannerTheme.DARK -> context.getColor(R.color.NeutralBlack)
                }
            }
        )
        // Highlight wins over primary: highlighted gives 20 whether primary or not, primary alone
        // gives 22, neither gives 16.
        options.width(
            if (highlighted) 20.0F else
                if (primary) 22.0F else
                    16.0F)
        options.jointType(JointType.ROUND)
        options.startCap(RoundCap()).endCap(RoundCap())
        // For index 0 a line gets 3 and its outline 2; for index 1 they get 6 and 5. Each outline
        // sits just below its line, and later routes sit above earlier ones.
        options.zIndex((index + 1) * 3 + if (highlighted) -1.0F else 0.0F)
        // Only plain secondary lines take clicks; primary lines and all outlines ignore them.
        options.clickable(!primary && !highlighted)

        if (primary)
            options.pattern(nodeRoutePattern)
        if (highlighted)
            // Outlines and lines are kept in separate lists so clear can remove both.
            highlightedSegments.add(map.addPolyline(options))
        else
            primarySegments.add(map.addPolyline(options))
    }

    fun clear() {
        // Does nothing while routes is null, and isDrawn keeps its value.
        if (routes != null) {
            isDrawn = false
            // Each polyline is removed from the map before its reference is dropped.
            primarySegments.forEach { it?.remove() }
            primarySegments.clear()
            highlightedSegments.forEach { it?.remove() }
            highlightedSegments.clear()
        }
    }

    /**
     * Repeating pattern set only on primary polylines.
     */
    companion object {
        // Patterns
        val nodeRoutePattern: List<PatternItem> = listOf(
            Dot(),
            Gap(9.0F),
            Dash(0.0F),
            Gap(9.0F)
        )
    }

}
