/*
 * Holds the display values for one charging station entry, mostly preformatted text, with nullable
 * fields where data may be absent.
 */
package app.station.ui

import android.text.SpannableString
import app.chargingstations.model.PlugType
import app.chargingstations.model.PointOfInterestCategory

/**
 * The second string of availableChargePoints may be null, and lat and lon are nullable
 * independently of each other.
 */
data class UiState(
    val stationId: String?,
    val isEnbw: Boolean,
    val stationTitle: String?,
    val maxPowerText: SpannableString?,
    val availableChargePoints: Pair<String, String?>,
    val distance: String,
    val address: String?,
    val price: String,
    val isPriceReductionActive: Boolean,
    val plugTypes: List<PlugType>,
    val lat: Double?,
    val lon: Double?,
    val isBestPrice: Boolean,
    val pointOfInterests: List<PointOfInterestCategory>,
)
