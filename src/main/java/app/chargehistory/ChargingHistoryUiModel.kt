/*
 * Holds one charging-history entry ready for display: mostly preformatted strings plus two Price
 * values, with both connection fields nullable.
 */
package app.chargehistory

import app.pricing4.Price

data class ChargingHistoryUiModel (

    val index: Int,
    val address: String,
    val stopDate: String,
    val totalCost: String,
    val chargePricePerKWh: Price,
    val chargingCost: Price,
    val startAndEndDate: String,
    val chargingDuration: String,
    val capacity: String,
    val plugType: String,
    val paymentMethod: String,
    val blockingFee: String,
    val googleMapsUrl: String,
    val operatorAndEvseId: String,
    val connectionStartAndEndDate: String?,
    val connectionDuration: String?
)
