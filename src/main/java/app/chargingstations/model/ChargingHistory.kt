package app.chargingstations.model

import app.chargingstations.model.PlugType

/**
 * A single entry of the user's charging history.
 *
 * @property authType Type of authentication.
 * @property zendaVoNr Charging card number.
 * @property profileId Profile identifier.
 * @property evseId Electric Vehicle Supply Equipment identifier.
 * @property operator Name of the operator.
 * @property address Address of the charging location.
 * @property location Geographical location.
 * @property startedAt Start time of the charging session.
 * @property stoppedAt Stop time of the charging session.
 * @property durationInSeconds Total duration of the charging session in seconds.
 * @property blockingFeeCostsInEur Blocking fee costs in Euros.
 * @property chargingCostsInEur Cost of the charging session in Euros.
 * @property totalCostsInEur Total cost of the charging session in Euros.
 * @property energyInKwh Amount of energy charged in kilowatt-hours.
 * @property plugTypeGroup Type of the plug connector.
 * @property chargePointType Type of the charging point
 * @property batteryStateOfChargeInPercent State of charge of the battery in percent.
 * @property lastChargingPowerInKw Last charging power in kilowatts.
 * @property transactionId Transaction identifier.
 * @property chargingPricePerKwhInCent Charging price per kWh in cents.
 * @property connectionStartedAt Start time of the connection.
 * @property connectionStoppedAt Stop time of the connection.
 * @property connectionDurationInSeconds Total duration of the connection in seconds.
 */
data class ChargingHistory(
    val authType: AuthMethod?,
    val zendaVoNr: String?,
    val profileId: Long?,
    val evseId: String?,
    val operator: String?,
    val address: String?,
    val location: GeoLocation?,
    val startedAt: Long?,
    val stoppedAt: Long?,
    val durationInSeconds: Long?,
    val blockingFeeCostsInEur: Double?,
    val chargingCostsInEur: Double?,
    val totalCostsInEur: Double?,
    val energyInKwh: Double?,
    val plugTypeGroup: PlugType?,
    val chargePointType: CurrentType?,
    val batteryStateOfChargeInPercent: Int?,
    val lastChargingPowerInKw: Double?,
    val transactionId: String?,
    val chargingPricePerKwhInCent: Double?,
    val connectionStartedAt: Long?,
    val connectionStoppedAt: Long?,
    val connectionDurationInSeconds: Long?
)
