/*
 * Optional blocking-fee terms: free minutes, per-minute fee and per-charge cap, in cents.
 */
package app.chargingstations.model

data class BlockingFeeInfo(
    val freeParkingInMinutes: Int?,
    val blockingFeePerMinuteInCent: Double?,
    val maxBlockingFeePerChargingInCent: Double?
)
