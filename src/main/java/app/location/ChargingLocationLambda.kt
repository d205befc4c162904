/*
 * Returns, depending on mode, either a flow of charging location details or the result of a
 * consent update. The receiver's type must match the mode.
 */
package app.location

import app.sellator.ChargingLocationDetailsProducer
import app.consent.ConsentDao
import kotlinx.coroutines.flow.channelFlow

internal class ChargingLocationLambda(val receiver: Any, val count: Int, val mode: Int) :
    suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return when (mode) {
            0 -> {
                // Mode 0 expects a LocationServiceHolder receiver; any other type fails the cast
                // with a ClassCastException.
                val locationService = (receiver as LocationServiceHolder).chargingLocationService
                channelFlow(ChargingLocationDetailsProducer(locationService.repository, count))
            }
            else -> {
                (receiver as ConsentDao).update(count)
                Unit
            }
        }
    }
}
