/*
 * Immutable display state for one station entry, bundling identity, texts, price, plug types,
 * coordinates and point-of-interest categories. Id, title, address and coordinates may be null,
 * while distance and price are always present.
 */
package app.station.ui

import app.chargingstations.model.PointOfInterestCategory

import android.text.SpannableString

data class StationUiState(
    val stationId: String?,
    val isEnbw: Boolean,
    val stationTitle: String?,
    val maxPowerText: SpannableString?,
    val distance: String,
    val address: String?,
    val price: String,
    val plugTypes: List<String?>,
    val lat: Double?,
    val lon: Double?,
    val isBestPrice: Boolean,
    val pointOfInterests: List<PointOfInterestCategory>,
) {
    /**
     * The custom text labels the value UiState rather than using the class name, and lists every
     * field in declaration order.
     */
    override fun toString(): String =
        "UiState(stationId=$stationId, isEnbw=$isEnbw, stationTitle=$stationTitle, maxPowerText=$maxPowerText, " +
            "distance=$distance, address=$address, price=$price, plugTypes=$plugTypes, lat=$lat, lon=$lon, " +
            "isBestPrice=$isBestPrice, pointOfInterests=$pointOfInterests)"
}
