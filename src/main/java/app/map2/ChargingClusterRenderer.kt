/*
 * Customises how the clustering library draws charging locations on a Google map. Single items get
 * an icon built from their own location, and clusters get an icon aggregated from their members.
 * The initial-render hooks and the update hooks both go through the same mapper and
 * MarkerRenderer. Every hook catches exceptions, so a failure leaves the default or previous icon
 * in place instead of propagating. Whether items are grouped depends on the shared flag and on the
 * zoomLevel field, which callers must keep current.
 */
package app.map2

import android.content.Context
import app.map.marker.ClusterMarkerMapper
import app.chargingstations.model.ChargingOperator
import app.chargingstations.model.Location2
import app.map.marker.ClusterMarker
import app.map.marker.MarkerIcon
import app.map.marker.MarkerKind
import app.map.marker.MarkerRenderer
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber
import kotlin.math.max

class ChargingClusterRenderer(
  context: Context?,
  map: GoogleMap?,
  clusterManager: ClusterManager<ClusterItem>?,
  private val shouldCluster: MutableStateFlow<Boolean>
) :
  DefaultClusterRenderer<ClusterItem>(context, map, clusterManager) {

  /**
   * The context must be non-null despite the nullable parameter; a null context throws here during
   * construction.
   */
  val iconFactory = MarkerRenderer(context!!)
  /**
   * Read by shouldRenderAsCluster; it stays 0 unless set from outside, and at 0 nothing is
   * grouped.
   */
  var zoomLevel = 0.0f
  private val iconCache = ClusterMarkerMapper()
  var lastIconKey: Int? = null

  /**
   * The item must be a ChargingLocationClusterItem. The cast sits outside the try, so any other
   * type throws a ClassCastException to the caller.
   */
  override fun onBeforeClusterItemRendered(item: ClusterItem, markerOptions: MarkerOptions) {
    val cluster = (item as ChargingLocationClusterItem).location
    try {
      val clusterMarker = iconCache.toClusterMarker(cluster)
      val bitmap = iconFactory.render(clusterMarker)
      markerOptions.icon(
        BitmapDescriptorFactory.fromBitmap(bitmap)
      )
    } catch (e: Exception) {
      Timber.d("Exception while rendering cluster item")
      FirebaseCrashlytics.getInstance().recordException(e)
    }
  }

  override fun onBeforeClusterRendered(
    cluster: Cluster<ClusterItem>,
    markerOptions: MarkerOptions
  ) {
    try {
      markerOptions.icon(
        getClusterIcon(
          cluster
        )
      )
    } catch (e: Exception) {
      Timber.d("Exception while rendering cluster item")
      FirebaseCrashlytics.getInstance().recordException(e)
    }
  }

  override fun shouldRenderAsCluster(cluster: Cluster<ClusterItem>): Boolean {
    // Groups only while the flag is false, the cluster holds at least two items, and zoom is
    // between 9 and 19 inclusive; at zoom 8.5, for example, items always show individually.
    return (!shouldCluster.value && cluster.size > 1 && zoomLevel in 9.0f..19.0f)
  }

  override fun onClusterItemUpdated(item: ClusterItem, marker: Marker) {
    val cluster = (item as ChargingLocationClusterItem).location
    // The superclass update runs first, and then the icon is replaced with a freshly rendered one.
    super.onClusterItemUpdated(item, marker)
    try {
      marker.setIcon(
        BitmapDescriptorFactory.fromBitmap(
          iconFactory.render(iconCache.toClusterMarker(cluster))
        )
      )
    } catch (e: Exception) {
      Timber.d("Marker is unmanaged")
    }
  }

  override fun onClusterUpdated(
    cluster: Cluster<ClusterItem>,
    marker: Marker
  ) {
    try {
      marker.setIcon(getClusterIcon(cluster))
    } catch (e: Exception) {
      Timber.d("Marker is unmanaged")
    }
  }

  /**
   * Combines the cluster's locations into one icon: point counts from both cluster and pin data,
   * the ENBW operator if any location qualifies, and the highest power from cluster or preview
   * data.
   */
  private fun getClusterIcon(
    cluster: Cluster<ClusterItem>
  ): BitmapDescriptor {
    val locations: List<Location2> = cluster.items.map { (it as ChargingLocationClusterItem).location }
    val clusterChargingPointCount = locations.sumBy { it.locationCluster?.allChargePointCount ?: 0 }
    val pinChargingPointCount = locations.sumBy { it.locationPin?.allChargePointCount ?: 0 }
    // A location with neither a cluster part nor a pin part adds 0 to the total.
    val chargingPointCount = clusterChargingPointCount + pinChargingPointCount
    val enbwCluster = locations.firstOrNull { it.locationCluster?.fastChargeOperator == ChargingOperator.ENBW.name }
    val enbwPin = locations.firstOrNull { it.locationPin?.fastChargerOperator == ChargingOperator.ENBW.name || it.locationPin?.shouldBeTreatedLikeEnBW == true }
    // A single qualifying location is enough to mark the whole cluster as ENBW.
    val operator =
      if (enbwCluster != null || enbwPin != null) ChargingOperator.ENBW
      else (ChargingOperator.OTHER)
    val clusterMaxPowers = locations.mapNotNull { it.locationCluster?.maxPowerInKw }
    val clusterMaxPower = clusterMaxPowers.maxOrNull() ?: 0.0
    val previewMaxPowers = locations.mapNotNull { it.getLocationPreview()?.maxPowerInKw }
    val previewMaxPower = previewMaxPowers.maxOrNull() ?: 0.0
    // Falls back to 0.0 when no location reports a power; cluster values of 22 and preview values
    // of 150 give 150.
    val maxPowerInKw = max(clusterMaxPower, previewMaxPower)

    val clusterMarker = ClusterMarker(MarkerKind.CLUSTERED).apply {
      value = maxPowerInKw
      // The threshold is 50 kW: 49.9 leaves clustered false, and 50.0 sets it.
      clustered = value >= 50.0
      this.operator = operator
      // The label is capped, so 1000 points show as "999+" and 999 points show as "999".
      label = if (chargingPointCount > 999) "999+" else "${chargingPointCount}"
      // The power is truncated, so 149.9 kW shows as "149".
      subtitle = "${value.toInt()}"
      status = MarkerIcon.TEXT
    }
    return BitmapDescriptorFactory.fromBitmap(iconFactory.render(clusterMarker))
  }
}
