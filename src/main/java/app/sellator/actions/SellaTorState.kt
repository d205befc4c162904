package app.sellator.actions

import app.charging.ChargingLocationMarker
import app.charging7.ChargingMode
import charging.map.SellaTorCameraUpdate
import com.bravara.lib.domain.chargingstations.model.RouteElement
import com.google.maps.android.compose.MapType
import places.SelectedPlace

/**
 * @property markers to represent the charging stations on the map
 * @property showDeviceLocation indicates whether to show device location on the map
 * @property mapType map type like satellite view or normal
 * @property selectedPlaceFromSearchOrHistory from searchbar or search-history
 * @property previewRoute route previewed on the map
 * @property selectedRouteIndex index of the selected route
 * @property selectedMarkerId while user has selected a charging marker
 * @property cameraPosition the last camera update of the map
 */
data class SellaTorState(
    val markers: List<ChargingLocationMarker> = emptyList(),
    val showDeviceLocation: Boolean = false,
    val mapType: MapType = MapType.NORMAL,
    val selectedPlaceFromSearchOrHistory: SelectedPlace? = null,
    val previewRoute: RouteElement? = null,
    val searchRoute: List<RouteElement>? = null,
    val selectedMarkerId: String? = null,
    val preferredInformation: ChargingMode = ChargingMode.CHARGING_POWER,
    val selectedRouteIndex: Int = 0,
    val cameraPosition: SellaTorCameraUpdate? = null,
)
