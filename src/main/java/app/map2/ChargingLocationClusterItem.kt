/*
 * Wraps a Location2 as a clustering item. Its position comes from the pin preview coordinates,
 * then the cluster pin coordinates, then a fixed fallback; title, snippet and z-index are left
 * null.
 */
package app.map2

import app.chargingstations.model.Location2
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class ChargingLocationClusterItem(var location: Location2): ClusterItem {
  override fun getTitle(): String? {
    return null
  }

  override fun getSnippet(): String? {
    return null
  }

  override fun getPosition(): LatLng {
    // Falls back to a fixed position when the location carries no coordinates
    val geoLocation =
      location.locationPin
        ?.locationPreview
        ?.location
        ?: location.locationCluster?.pinLocation
        ?: return LatLng(49.0, 8.4)

    return LatLng(
      geoLocation.latitude,
      geoLocation.longitude
    )
  }

  override fun getZIndex(): Float? {
    return null
  }

  /**
   * Two items with non-null station ids are equal when the ids match; in every other case equality
   * falls back to identity.
   */
  override fun equals(other: Any?): Boolean {
    if (other is ChargingLocationClusterItem) {
      val otherId = other.location.stationId
      val myId = location.stationId
      if (otherId != null && myId != null) {
        return otherId == myId
      }
    }
    return super.equals(other)
  }

  override fun hashCode(): Int {
    return location.hashCode()
  }

  override fun toString(): String {
    return "ChargingLocationClusterItem(location=$location)"
  }
}
