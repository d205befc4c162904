/*
 * Immutable display data for one charging point row.
 */
package app.gardatra

data class ChargingPointItem(
    val iconResId: Int,
    val title: String?,
    val currentStateInformation: String,
    val symbol: String?,
    val useHintColor: Boolean,
)
