package app.charging9

import app.chargingstations.model.ChargingHistory
import app.chargingstations.model.ChargingPointInfo
import app.misc.TaggedHolder
import com.bravara.lib.data.chargingstation.api.ChargingPointApi
import com.bravara.lib.data.chargingstation.model.StartChargingBody
import com.bravara.lib.data.chargingstation.model.StopChargingBody
import com.bravara.lib.data.commons.base.exceptions.DataError
import com.bravara.lib.domain.chargingstations.model.ChargingSession

/**
 * Repository for charging point related operations such as:
 * - checking charge points (by ID or by QR code)
 * - starting/stopping charging sessions
 * - fetching active sessions and charging history
 *
 * This layer:
 * - calls [ChargingPointApi]
 * - parses responses via [ChargingPointResponseConverter]
 * - maps DTOs to domain models
 * - translates [DataError.AuthException] into a domain error via mapToAuthErrorDomain
 */
class ChargingPointRepository(
    private val api: ChargingPointApi,
    private val responseConverter: TaggedHolder,
    private val authProvider: AppCheckJwtProvider,
) {

    /**
     * Check a charge point by its ID.
     *
     * @param chargePointId ID of the charge point.
     * @return [ChargingPointInfo] or null if there is no data.
     */
    suspend fun checkChargePoint(chargePointId: String): ChargingPointInfo? {
        return try {
            val response = api.checkChargePoint(chargePointId)
            // A null parse result gives null instead of throwing, so callers must handle a missing
            // charge point.
            responseConverter.parseResponse(response, false)?.toChargingPointInfo()
        } catch (authException: DataError.AuthException) {
            // Only DataError.AuthException is translated. Any other exception reaches the caller
            // unchanged.
            throw authException.mapToAuthErrorDomain()
        }
    }

    /**
     * Check a charge point using a QR code.
     *
     * @param qrCode Scanned QR code string.
     * @return [ChargingPointInfo] or null if there is no data.
     */
    suspend fun checkChargePointFromQr(qrCode: String): ChargingPointInfo? {
        return try {
            val response = api.checkChargePointFromQr(qrCode)
            responseConverter.parseResponse(response, false)?.toChargingPointInfo()
        } catch (authException: DataError.AuthException) {
            throw authException.mapToAuthErrorDomain()
        }
    }

    /**
     * Fetch all currently active charging sessions.
     *
     * @return List of [ChargingSession] domain models, or null if there is no data.
     */
    suspend fun fetchActiveChargingSessions(): List<ChargingSession>? {
        return try {
            val response = api.fetchActiveChargingSessions()

            // A null parse result or a null session list gives null, not an empty list. An empty
            // list stays empty.
            responseConverter.parseResponse(response, false)
                ?.activeChargingSessions
                ?.map { it.toChargingSession() }
        } catch (authException: DataError.AuthException) {
            throw authException.mapToAuthErrorDomain()
        }
    }

    /**
     * Fetch paginated charging history.
     *
     * @param page Page index.
     * @param pageSize Number of items per page.
     * @return List of [ChargingHistory] domain models, or null if there is no data.
     */
    suspend fun fetchChargingHistory(page: Int, pageSize: Int): List<ChargingHistory>? {
        return try {
            val response = api.fetchChargingHistory(page, pageSize)
            // page and pageSize go to the API unchecked, so negative or zero values are not
            // rejected here.
            responseConverter.parseResponse(response, false)
                ?.chargingHistoryEntries
                ?.map { it.toChargingEntry() }
        } catch (authException: DataError.AuthException) {
            throw authException.mapToAuthErrorDomain()
        }
    }

    /**
     * Start a charging session on a charging point (EVSE id) for a plug type group.
     * The request is authorized with a JWT obtained from [AppCheckJwtProvider].
     *
     * @param plugTypeGroup Plug type group to charge with.
     * @param evseId ID of the charging point.
     * @return The parsed response, which has no body.
     */
    suspend fun startCharging(
        plugTypeGroup: String?,
        evseId: String?
    ): Void? {
        return try {
            val request = StartChargingBody(
                plugTypeGroup = plugTypeGroup,
                evseId = evseId
            )
            // The JWT is fetched inside the try block, so if getJwt throws DataError.AuthException
            // it is mapped to the domain error like a failed API call. It is fetched only after
            // the request body is built and before the request goes out.
            val jwt = authProvider.getJwt()

            // Only startCharging sends a JWT. stopCharging and the read calls pass none.
            val response = api.startCharging(request, jwt)
            responseConverter.parseResponse(response, false)
        } catch (authException: DataError.AuthException) {
            throw authException.mapToAuthErrorDomain()
        }
    }

    /**
     * Stop an ongoing charging session by its session ID.
     *
     * @param sessionId ID of the charging session to stop.
     * @return The parsed response, which has no body.
     */
    suspend fun stopCharging(sessionId: String): Void? {
        return try {
            val request = StopChargingBody(sessionId)
            // Unlike startCharging, this request carries no JWT from authProvider.
            val response = api.stopCharging(request)
            responseConverter.parseResponse(response, false)
        } catch (authException: DataError.AuthException) {
            throw authException.mapToAuthErrorDomain()
        }
    }
}
