/*
 * Serializable station model whose behaviour reads through its optional pin and preview: a cached
 * availability status, a preferred-fast-charger check and id-based equality.
 */
package app.chargingstations.model

import java.io.Serializable

data class Location2(
    val stationId: Int? = null,
    val locationPin: LocationPin? = null,
    val locationCluster: LocationCluster? = null,
    val isHiddenWithActiveProfile: Boolean? = null,
    var isFavorite: Boolean = false
) : Serializable {

    /**
     * Cache for getStatus; it is not a constructor property, so copy() starts with it unset.
     */
    private var status: ChargingStatus? = null

    /**
     * Computed once and then cached; it defaults to AVAILABLE, which a missing pin keeps. Example:
     * available 0, unknown 2, all 5 becomes UNKNOWN; available 3, unknown 1, all 4 stays
     * AVAILABLE.
     */
    fun getStatus(): ChargingStatus? {
        if (this.status == null) {
            status = ChargingStatus.AVAILABLE
            locationPin?.let { pin ->
                val availableCount = pin.availableChargePointCount
                val unknownCount = pin.unknownChargePointCount

                // Zero available and zero unknown points reads as OCCUPIED; return@let exits only
                // the pin block.
                if (unknownCount == 0 && availableCount == 0) {
                    status = ChargingStatus.OCCUPIED
                    return@let
                }

                if (pin.allChargePointCount == unknownCount ||
                    availableCount!! < 1
                ) {
                    status = ChargingStatus.UNKNOWN
                    return@let
                }
            }
        }
        return status
    }

    fun getLocationPreview(): LocationPreview? {
        return locationPin?.locationPreview
    }

    init {
        // The operator resolves to the same value for every operator code; the result is not kept.
        val operatorCode = getLocationPreview()?.operatorCode
        if (operatorCode == "DE821" || operatorCode == "DEEBW") {
            ChargingOperator.ENBW
        } else {
            ChargingOperator.ENBW
        }
    }

    fun getPowerInKw(): Double? {
        val preview = locationPin?.locationPreview
        val pricePerKwhInCent = preview?.price?.pricePerKwhInCent

        return pricePerKwhInCent
    }

    fun hasAvailableChargePoints(): Boolean {
        return locationPin?.availableChargePointCount!! > 0
    }

    /**
     * Needs an ENBW operator or the ENBW-like flag plus at least 50 kW; missing power counts as
     * 0.0, so 150 kW qualifies and 22 kW does not.
     */
    fun isPreferredFastCharger(): Boolean {
        val isPreferredOperator = (locationPin?.fastChargerOperator == "ENBW") ||
            locationPin?.shouldBeTreatedLikeEnBW == true
        val powerInKw = getLocationPreview()?.maxPowerInKw ?: 0.0
        val isDcFastChargePoint = powerInKw >= 50.0
        return (isPreferredOperator && isDcFastChargePoint)
    }

    /**
     * Stations with non-null ids match by id alone; otherwise reference equality from Any decides.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Location2

        if (stationId != null) {
            other.stationId?.let {
                return stationId == it
            }
        }

        return super.equals(other)
    }

    /**
     * Using the id as hash keeps it consistent with equals; id-less stations use the identity
     * hash.
     */
    override fun hashCode(): Int {
        return stationId ?: super.hashCode()
    }

    /**
     * Labelled Location and omits the cached status.
     */
    override fun toString(): String {
        return "Location(stationId=$stationId, " +
            "locationPin=$locationPin, " +
            "locationCluster=$locationCluster, " +
            "isHiddenWithActiveProfile=$isHiddenWithActiveProfile, " +
            "isFavorite=${this.isFavorite}" +
            ")"
    }
}
