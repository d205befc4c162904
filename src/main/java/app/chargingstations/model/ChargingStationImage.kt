/*
 * Holds one station photo for kotlinx serialization: full and thumbnail URIs, timestamp,
 * perspective, optional label.
 */
package app.chargingstations.model

import kotlinx.serialization.Serializable

@Serializable
data class ChargingStationImage (
    val uri: String,
    val thumbUri: String,
    val timestamp: Long,
    val perspective: ChargingStationImagePerspective,
    var labelText: String? = null
)
