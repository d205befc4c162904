/*
 * Reads the installation id on a background coroutine at construction and publishes it as
 * accessToken; the two preference fields are only held for callers.
 */
package app.startup

import app.payment2.ChargingAccountIdPreferences
import app.payment2.PreferredInformationPreferences
import app.payment2.InstallationIdProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class StartupSync(
    private val uuidPreferences: InstallationIdProvider,
    val chargingAccountIdPreferences: ChargingAccountIdPreferences,
    val preferredInformationPreferences: PreferredInformationPreferences,
) {
    /**
     * Volatile because a Default-dispatcher thread writes it while other threads may read it; it
     * stays null until the launch finishes.
     */
    @Volatile
    var accessToken: String? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    init {
        scope.launch {
            accessToken = uuidPreferences.getInstallationId()
        }
    }

}
