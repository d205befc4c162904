/*
 * Describes one charging point: its EVSE id, plugs, accepted payment methods and current status.
 */
package app.charging

data class ChargingPoint(
    val id: Long,
    val evseId: String,
    val properties: List<ParkingFeature>,
    val chargingPoleNumber: Int?,
    val plugs: List<Plug>,
    val authenticationMethods: List<PaymentMethod>?,
    val availability: ChargerStatus,
    val updatedAt: Long?
)
