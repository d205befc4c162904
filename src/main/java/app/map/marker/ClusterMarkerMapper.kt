package app.map.marker

import app.chargingstations.model.ChargingOperator
import app.chargingstations.model.ChargingStatus
import app.chargingstations.model.Location2

/**
 * Maps a location (a single pin or a cluster) to the marker that MarkerRenderer draws: its kind,
 * power, operator, label and overlay icon.
 */
class ClusterMarkerMapper {

    fun toClusterMarker(location: Location2): ClusterMarker {
        val cluster = location.locationCluster
        val status = location.getStatus()
        // A cluster always wins over the location's own status.
        val marker = when {
            cluster != null -> MarkerKind.CLUSTERED
            status == ChargingStatus.UNKNOWN -> MarkerKind.UNKNOWN
            status == ChargingStatus.OCCUPIED -> MarkerKind.OCCUPIED
            status == ChargingStatus.OUT_OF_SERVICE -> MarkerKind.OUT_OF_SERVICE
            else -> MarkerKind.AVAILABLE
        }
        val clusterMarker = ClusterMarker(marker)
        if (cluster != null) {
            clusterMarker.value = cluster.maxPowerInKw ?: 0.0
            // Marked as fast charging from 50 kW upwards.
            clusterMarker.clustered = clusterMarker.value >= 50.0
            clusterMarker.operator = if (cluster.fastChargeOperator == ChargingOperator.ENBW.name || cluster.shouldBeTreatedLikeEnBW == true) ChargingOperator.ENBW else ChargingOperator.OTHER
            clusterMarker.label = labelFor(marker, location)
            clusterMarker.subtitle = clusterMarker.value.toInt().toString()
        }
        // When a pin exists, its values overwrite those taken from the cluster above. A missing
        // power value counts as 0.0.
        val locationPin = location.locationPin
        if (locationPin != null) {
            val maxPower = locationPin.locationPreview?.maxPowerInKw ?: 0.0
            clusterMarker.value = maxPower
            clusterMarker.clustered = maxPower >= 50.0
            clusterMarker.operator = if (locationPin.fastChargerOperator == ChargingOperator.ENBW.name || locationPin.shouldBeTreatedLikeEnBW == true) ChargingOperator.ENBW else ChargingOperator.OTHER
            clusterMarker.label = labelFor(marker, location)
            clusterMarker.subtitle = clusterMarker.value.toInt().toString()
        }
        // Unknown and out-of-service icons take precedence over any custom icon or label.
        clusterMarker.status = when {
            marker == MarkerKind.UNKNOWN -> MarkerIcon.UNKNOWN_ICON
            marker == MarkerKind.OUT_OF_SERVICE -> MarkerIcon.OUT_OF_SERVICE_ICON
            clusterMarker.iconRes != 0 -> MarkerIcon.CUSTOM_ICON
            clusterMarker.label != null -> MarkerIcon.TEXT
            else -> MarkerIcon.NONE
        }
        return clusterMarker
    }

    fun labelFor(kind: MarkerKind, location: Location2): String? {
        return when (kind) {
            MarkerKind.CLUSTERED -> {
                // The pin's count is preferred over the cluster's. Counts above 999 show as
                // "999+", so 1000 gives "999+" and 999 gives "999".
                val count = location.locationPin?.allChargePointCount ?: location.locationCluster?.allChargePointCount

                count?.let { it.takeUnless { it > 999 }?.toString() ?: "999+" }
            }
            MarkerKind.AVAILABLE,
            MarkerKind.OCCUPIED -> {
                val locationPin = location.locationPin
                val left = locationPin?.availableChargePointCount
                // Label reads "available/total", for example "3/8". Only the total is capped at
                // "999+".
                val right = locationPin?.allChargePointCount?.let { it.takeUnless { it > 999 }?.toString() ?: "999+" }
                "$left/$right"
            }
            else -> null
        }
    }
}
