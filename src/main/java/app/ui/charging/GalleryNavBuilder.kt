/*
 * Adds a navigation graph to the builder it is invoked with, using a gallery route built from
 * index, title and count, a kind-0 NavRouteHandler on navigator, and the
 * ChargingStationModuleRoute class.
 */
package app.ui.charging

import app.chargemap.filter.addNavigationGraph
import app.core.MixedComponent
import app.animation.NavRouteHandler
import com.bravara.lib.mobile_ui.features.map.navigation.ChargingStationNavRoute

class GalleryNavBuilder(
    val navigator: MixedComponent,
    val index: Int,
    val title: String,
    val count: Int): Function1<d8.z_2, Unit> {
    override fun invoke(builder: d8.z_2)
    {
        builder.addNavigationGraph(
            ChargingStationNavRoute.ChargingStationGalleryRoute(index, title, count), NavRouteHandler(navigator, 0),
            ChargingStationNavRoute.ChargingStationModuleRoute::class)

        }
}
