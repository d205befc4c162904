package app.chargingstations.model

/**
 * Has a single allChargePointCount and no available or unknown counts, unlike LocationPin.
 */
data class LocationCluster(
    val maxPowerInKw: Double?,
    val allChargePointCount: Int?,
    val fastChargeOperator: String?,
    val shouldBeTreatedLikeEnBW: Boolean?,
    val mapFocusViewPort: ViewPort?,
    val pinLocation: GeoLocation?
)
