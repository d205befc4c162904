/*
 * Asks the permission system to connect and checks AuthManager afterwards, returning at once if
 * PERMISSION is already present. Each attempt's fetch result is only logged. The function returns
 * normally whether it connects or gives up, so callers cannot tell the two apart.
 */
package app.connection

import auth.BusinessSystem
import kotlinx.coroutines.delay
import timber.log.Timber
import app.auth.AuthManager

class PermissionSync {

    suspend fun syncPermission() {
        if (AuthManager.hasBusinessSystem(BusinessSystem.PERMISSION) == true) {
            return
        }
        // Up to three refresh attempts, two seconds apart, until the permission system is connected.
        repeat(3) { index ->
            val attempt = index + 1
            ChargingAvailability.fetchPermissionConnectResult()
                .onSuccess {
                    Timber.d("PMS sync attempt %d refreshed", attempt)
                }
                .onFailure { throwable ->
                    Timber.e(throwable, "PMS sync attempt %d failed", attempt)
                }
            // Checked even after a failed fetch, because AuthManager decides success, not the
            // fetch result.
            val connected = AuthManager.hasBusinessSystem(BusinessSystem.PERMISSION) == true
            Timber.d("PMS sync attempt %d result: isConnectedToPermission=%s", attempt, connected)
            if (connected) return
            // No wait after the third attempt, so the total delay is at most four seconds.
            if (attempt < 3) {
                delay(2_000)
            }
        }
        Timber.d("PMS sync finished without permission connection after 3 attempts")
    }
}
