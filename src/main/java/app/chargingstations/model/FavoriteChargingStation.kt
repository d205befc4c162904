/*
 * Java-serializable favorite-station snapshot with all fields nullable; serializing works only if
 * LocationPreview is also serializable.
 */
package app.chargingstations.model

import java.io.Serializable

data class FavoriteChargingStation(
    val unknownChargePointCount: Int?,
    val availableChargePointCount: Int?,
    val allChargePointCount: Int?,
    val handicappedAccessible: Boolean?,
    val locationPreview: LocationPreview?,
    val isHiddenWithActiveProfile: Boolean?
) : Serializable
