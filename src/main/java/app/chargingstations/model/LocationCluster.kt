/*
 * Serializable cluster data: maximum power, total point count, operator hints, the viewport to
 * focus and the pin position.
 */
package app.chargingstations.model

import java.io.Serializable

data class LocationCluster(
    val maxPowerInKw: Double?,
    val allChargePointCount: Int?,
    val fastChargeOperator: String?,
    val shouldBeTreatedLikeEnBW: Boolean?,
    val mapFocusViewPort: ViewPort?,
    val pinLocation: GeoLocation?
) : Serializable
