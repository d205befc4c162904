/*
 * Keeps the active ScopedWorker in a state flow that observers read via sessionState. Replacing
 * runs the old session once, publishes the new one, then gives the current one a fresh IO scope
 * and stops it.
 */
package charging.map

import app.chargingstations.map.ScopedWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ChargingSessionHolder {

    private val _session = MutableStateFlow<ScopedWorker?>(null)
    val sessionState = _session.asStateFlow()

    fun currentSession(): ScopedWorker? = sessionState.value

    suspend fun replaceSession(newSession: ScopedWorker) {
        val homeScreen = _session.value
        homeScreen?.runOnce()
        delay(10L)
        _session.value = newSession
        delay(10L)
        // Reads the flow again after the pause, so a session set meanwhile by another call is the
        // one stopped.
        val screen = _session.value
        if (screen != null) {
            screen.scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            screen.onStop()
        }
    }

}
