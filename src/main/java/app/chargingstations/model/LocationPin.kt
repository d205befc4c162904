/*
 * Serializable per-station pin data; Location2 derives its status and fast-charger check from
 * these counts, operator hints and preview.
 */
package app.chargingstations.model

import java.io.Serializable

data class LocationPin(
    val unknownChargePointCount: Int?,
    val availableChargePointCount: Int?,
    val allChargePointCount: Int?,
    val handicappedAccessible: Boolean?,
    val fastChargerOperator: String?,
    val shouldBeTreatedLikeEnBW: Boolean?,
    val locationPreview: LocationPreview?
) : Serializable
