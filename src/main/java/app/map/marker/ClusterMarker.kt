/*
 * Holds the display state that MarkerRenderer reads to draw a map pin. As a ClusterItem it reports
 * fixed values rather than deriving them from these fields.
 */
package app.map.marker

import androidx.annotation.DrawableRes
import app.chargingstations.model.ChargingOperator
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/** Holder of data for a cluster marker. */
class ClusterMarker(val markerType: MarkerKind) : ClusterItem {

    var value: Double = 0.0
    var status: MarkerIcon = MarkerIcon.NONE
    @DrawableRes var iconRes: Int = 0
    var selected: Boolean = false
    var clustered: Boolean = false
    var label: String? = null
    var subtitle: String = ""
    var operator: ChargingOperator = ChargingOperator.OTHER

    /**
     * Every instance reports the point (0,0) and null title, snippet and z-index, whatever its
     * fields hold.
     */
    override fun getPosition() = LatLng(0.0, 0.0)
    override fun getTitle(): String? = null
    override fun getSnippet(): String? = null
    override fun getZIndex(): Float? = null
}
