package app.connection

import app.auth2.Auth0Login
import auth.Auth0User
import kotlin.coroutines.cancellation.CancellationException

/**
 * Connection of the signed-in account to the permission system: the system shows up in the
 * user's business systems once the credentials are renewed.
 */
object ChargingAvailability {

    /**
     * Renews the credentials (a forced token refresh) so the business systems are read anew. A
     * failure is returned, not thrown; cancellation still propagates.
     */
    suspend fun fetchPermissionConnectResult(): Result<Auth0User?> =
        try {
            Result.success(Auth0Login.getCredentials(true))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
}
