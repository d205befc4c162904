/*
 * Runs one suspend call on the charging point repository. The queryType fixed at construction
 * picks the repository method, and the untyped input is cast to what that method needs. Codes 0
 * and 1 take a QR string, 4 a start request and 3 a history request, while 2 ignores the input.
 * Any other code treats the input as an EVSE id to stop charging.
 */
package app.charging.query

import app.chargingstations.model.ChargingHistoryRequest
import app.chargingstations.model.StartChargingRequest
import app.ui.helpers.ScreenComposables
import app.charging9.ChargingPointRepository

// Description: Represents a Query ChargingPoint
class ChargingPointQuery(
    private val chargingPointRepository: ChargingPointRepository,
    private val queryType: Int
) : ScreenComposables() {

    override suspend fun executeSuspend(input: Any?): Any? {
        // No type check comes before the casts, so a null or wrongly typed input for the chosen
        // code makes the cast throw.
        return when (queryType) {
            0 -> {
                val qrCode = input as String

                chargingPointRepository.checkChargePoint(qrCode)
            }

            1 -> {
                val qrCodeValue = input as String

                chargingPointRepository.checkChargePointFromQr(qrCodeValue)
            }

            4 -> {
                val startChargingRequest = input as StartChargingRequest
                val plugTypeGroup = startChargingRequest.currentPlugTypeGroup
                val evseId = startChargingRequest.currentEvseId

                chargingPointRepository.startCharging(plugTypeGroup, evseId)
            }

            2 -> {
                chargingPointRepository.fetchActiveChargingSessions()
            }

            3 -> {
                val historyRequest = input as ChargingHistoryRequest
                val offset = historyRequest.offset // Pass limit explicitly

                // History is fetched in pages of 10 starting at the request's offset. The page
                // size never comes from the request.
                chargingPointRepository.fetchChargingHistory(offset, 10)
            }

            else -> {
                // Every code outside 0 to 4 lands here, so for example 5 or -1 both stop charging
                // for the EVSE id given as input.
                val chargingEvseId = input as String

                chargingPointRepository.stopCharging(chargingEvseId)
            }
        }
    }

}
