/*
 * Holds one charging station's location, counts, operator, pricing, opening and detail data as a
 * Java-serializable value. Identity rests only on stationId: equals and hashCode replace the
 * data-class versions, so two stations with the same id match even when other fields differ.
 * operatorType is computed once from operatorCode at construction. detailsSnapshot is declared in
 * the body, so the data-class copy, toString and component functions do not include it.
 */
package app.chargingstations.model

import app.authentication.AuthenticationMethod
import java.io.Serializable

data class ChargingStation(
    val stationId: Int? = null,
    val operator: String? = null,
    val shortAddress: String? = null,
    val location: GeoLocation? = null,
    val totalCount: Int = 0,
    val availableCount: Int = 0,
    val unknownCount: Int = 0,
    val isFavorite: Boolean = false,
    val maxPowerInKw: Double? = null,
    val myDistanceToInKm: Float? = null,
    val authenticationMethods: List<AuthenticationMethod?> = arrayListOf(),
    val restrictions: String? = null,
    val openingTimes: OpeningTimes? = null,
    val additionalInfo: String? = null,
    val chargePointConnectorSummary: List<ChargingConnector> = arrayListOf(),
    val chargingPoles: Int? = 0,
    val supportHotLine: String? = null,
    val operatorCode: String? = null,
    val pricingInfo: PricingInfo? = null,
    val pointsOfInterest: List<ChargingLocationPointsOfInterest> = emptyList(),
    val chargingLocationProperties: ChargingLocationProperties? = null,
    val shouldBeTreatedLikeEnBW: Boolean = true
) : Serializable {

    /**
     * Only the codes "DE821" and "DEEBW" give ENBW; any other code, including null, gives OTHER.
     */
    val operatorType = if (operatorCode == "DE821" || operatorCode == "DEEBW") {
        ChargingOperator.ENBW
    } else {
        ChargingOperator.OTHER
    }

    /**
     * Mutable and outside the constructor, so copy() returns a station with this reset to null.
     */
    var detailsSnapshot: ChargingStatus? = null

    /**
     * Requires a non-null stationId and the exact same runtime class; a station without stationId
     * is unequal to everything, itself included.
     */
    override fun equals(other: Any?): Boolean = if (stationId != null && other != null && this::class.java == other::class.java) {
        (other as? ChargingStation)?.stationId == stationId
    } else {
        false
    }

    // Derived from stationId when set; otherwise the identity hash of Object
    override fun hashCode(): Int = stationId?.hashCode() ?: super.hashCode()
}
